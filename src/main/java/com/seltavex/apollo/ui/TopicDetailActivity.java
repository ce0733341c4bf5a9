/*
 * Shows one topic as a list: a header with tribe, title, author avatar, date, like, reply and
 * share counters, and the HTML body in a WebView, followed by the comments and a reply box.
 * onCreate chooses the article, builds the list with that header and a hidden "more" footer, and
 * posts a detail request behind a loading dialog. handleMessage, the Handler.Callback, dismisses
 * the dialog and then renders the topic, shows an error, or inserts a freshly sent reply. The
 * fields replyParentId and commentIndex, set through the static setters, decide whether a sent
 * reply becomes a new comment or a child of an existing one. Counters are mirrored in a per-topic
 * copy in TopicManager.mTopicList, and onResume reads that copy back.
 */
package com.seltavex.apollo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.CommentAdapter;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.model.Topic;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.service.DeleteArticleService;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.service.ShareService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.DetailItemClickListener;
import unnamed.OpenCommentClickListener;
import unnamed.TopicReplyClickListener;
import unnamed.TopicLikeCallback;
import unnamed.ReplyDetailCallback;
import unnamed.TopicDataCallback;
import unnamed.TopicWebViewClient;

public class TopicDetailActivity extends BaseActivity implements Handler.Callback,
        View.OnClickListener {

    /**
     * Message codes switched on in handleMessage; besides these four, a what of -1 is shown as a
     * connection failure.
     */
    private static final int MSG_LOAD_TOPIC = 0x64;
    private static final int MSG_SHOW_ERROR = 0xC8;
    private static final int MSG_REPLY_ADDED = 0x1F4;
    private static final int MSG_REPLY_ERROR = 0x258;

    /**
     * Position in comments of the comment that a child reply targets; handleMessage reads it only
     * when replyParentId is non-zero.
     */
    private int commentIndex;
    /**
     * Sent as parentId with each reply; 0 makes the reply a new comment, any other value makes it
     * a child reply, and tapping the reply layout resets it to 0.
     */
    private int replyParentId = 0;

    /**
     * Starts as the Article from the intent or ConstantUtils.CUR_ARTICLE and is replaced by the
     * loaded Topic; onResume and new replies change its counters in place.
     */
    private Article article;

    private SimpleDateFormat dateFormat;

    private TextView titleView;
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView dateView;
    private TextView tribeNameView;
    private WebView contentWebView;

    private ListView commentListView;
    private View loadMoreView;
    private List<Comment> comments;
    private CommentAdapter commentAdapter;

    private LinearLayout replyLayout;
    private EditText replyEditText;

    private LinearLayout shareLayout;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeCountView;
    private TextView replyCountView;
    private TextView shareCountView;

    /**
     * True once a logged-in user was seen (uid non-zero); onResume uses it to reload the topic
     * exactly once after a login made while this screen was open.
     */
    private boolean userLoaded;

    private UserDao userDao;

    private AlertDialog loadingDialog;

    /**
     * Static accessors that expose private state to helper classes given this activity; the
     * setters return the value they store.
     */
    public static int getCommentPosition(TopicDetailActivity activity) {
        return activity.commentIndex;
    }

    public static int setCommentPosition(TopicDetailActivity activity, int index) {
        activity.commentIndex = index;
        return index;
    }

    /**
     * Same as setCommentPosition; both names write commentIndex.
     */
    public static int setReplyPosition(TopicDetailActivity activity, int index) {
        return setCommentPosition(activity, index);
    }

    public static int setParentId(TopicDetailActivity activity, int parentId) {
        activity.replyParentId = parentId;
        return parentId;
    }

    /**
     * Same as setParentId; both names write replyParentId.
     */
    public static int setReplyId(TopicDetailActivity activity, int parentId) {
        return setParentId(activity, parentId);
    }

    public static List<Comment> getCommentList(TopicDetailActivity activity) {
        return activity.comments;
    }

    public static EditText getInputEdit(TopicDetailActivity activity) {
        return activity.replyEditText;
    }

    public static EditText getReplyInput(TopicDetailActivity activity) {
        return activity.replyEditText;
    }

    public static Article getArticle(TopicDetailActivity activity) {
        return activity.article;
    }

    public static ImageView getLikeIcon(TopicDetailActivity activity) {
        return activity.likeIcon;
    }

    public static TextView getLikeCountView(TopicDetailActivity activity) {
        return activity.likeCountView;
    }

    public static UserDao getCacheDb(TopicDetailActivity activity) {
        return activity.userDao;
    }

    /**
     * Static entry point that runs the image script once the page is loaded.
     */
    public static void onWebPageFinished(TopicDetailActivity activity) {
        activity.injectImageScript();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The article comes from the "article" extra, otherwise from the "guide" extra, and only
        // with neither from the global CUR_ARTICLE, which onDestroy clears.
        if (getIntent().hasExtra("article")) {
            article = (Article) getIntent().getSerializableExtra("article");
        } else if (getIntent().hasExtra("guide")) {
            article = (Article) getIntent().getSerializableExtra("guide");
        } else {
            article = ConstantUtils.CUR_ARTICLE;
        }
        userDao = MyApplication.getDaoSession(this).getUserDao();

        // The loading dialog has a transparent window and ignores outside touches; sendReply and
        // loadTopicDetail show it, and handleMessage dismisses it for every message.
        View loadingView = getLayoutInflater().inflate(R.layout.loading, null);
        loadingDialog = new AlertDialog.Builder(this).setView(loadingView).create();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(android.R.color.transparent)));
        loadingDialog.setCanceledOnTouchOutside(false);

        // bindViews must run here, after setContentView and before addHeaderView, because it looks
        // up commentListView; the header is added as a non-selectable item.
        View header = View.inflate(this, R.layout.activity_topic_detail_header, null);
        bindViews(header);
        commentListView.addHeaderView(header, null, false);
        // The footer starts hidden, and showTopic shows it only when the loaded reply list has 5
        // or more entries.
        loadMoreView = getLayoutInflater().inflate(R.layout.load_more_footer, null);
        loadMoreView.findViewById(R.id.load_more_nocomment_txt).setVisibility(View.GONE);
        ((TextView) loadMoreView.findViewById(R.id.load_more_normal_txt))
                .setText("点击查看更多评论");
        commentListView.addFooterView(loadMoreView);
        loadMoreView.setVisibility(View.GONE);
        loadMoreView.setOnClickListener(new OpenCommentClickListener(this));
        comments = new ArrayList<>();
        commentAdapter = new CommentAdapter(this, comments);
        commentAdapter.setOnReplyClickListener(new TopicReplyClickListener(this));
        commentListView.setAdapter(commentAdapter);
        // The request goes out before userLoaded is set; with no logged-in user here, onResume
        // loads again once a user appears.
        loadTopicDetail();
        if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0) {
            userLoaded = false;
        } else {
            userLoaded = true;
        }
    }

    /**
     * Header views are looked up in the inflated header, while the list, the reply input and the
     * send button belong to the activity layout; every clickable view is routed to onClick.
     */
    private void bindViews(View header) {
        tribeNameView = (TextView) header.findViewById(R.id.tribe_name_txt);
        titleView = (TextView) header.findViewById(R.id.title_txt);
        avatarView = (CircleImageView) header.findViewById(R.id.avatar_img);
        nicknameView = (TextView) header.findViewById(R.id.nickname_txt);
        dateView = (TextView) header.findViewById(R.id.date_txt);
        contentWebView = (WebView) header.findViewById(R.id.article_content_webview);
        likeLayout = (LinearLayout) header.findViewById(R.id.topic_like_layout);
        likeCountView = (TextView) header.findViewById(R.id.topic_like_count_txt);
        likeIcon = (ImageView) header.findViewById(R.id.topic_like_icon);
        replyLayout = (LinearLayout) header.findViewById(R.id.topic_reply_layout);
        replyCountView = (TextView) header.findViewById(R.id.topic_comment_count_txt);
        shareLayout = (LinearLayout) header.findViewById(R.id.topic_share_layout);
        shareCountView = (TextView) header.findViewById(R.id.topic_share_count_txt);
        LinearLayout tribeLayout = (LinearLayout) header.findViewById(R.id.tribe_layout);

        commentListView = (ListView) findViewById(R.id.comment_listview);
        replyEditText = (EditText) findViewById(R.id.topic_reply_edittext);
        ImageButton replyButton = (ImageButton) findViewById(R.id.comment_send_imgbtn);

        likeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        replyLayout.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        tribeLayout.setOnClickListener(this);

        commentListView.setOnItemClickListener(new DetailItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_like_layout:
                // A like is sent only when isLike is not 1, so a second tap on a liked topic does
                // nothing.
                if (article.getIsLike() != 1) {
                    LikeService likeService = new LikeService(this, article);
                    likeService.likeArtcle();
                    likeService.setOnLikeCallBackListener(new TopicLikeCallback(this));
                }
                break;
            case R.id.topic_share_layout:
                ShareService shareService = new ShareService(this, article);
                shareService.showShare();
                break;
            case R.id.topic_reply_layout:
                // Tapping the reply area targets the topic itself: it clears replyParentId, resets
                // the hint, focuses the input and opens the soft keyboard.
                replyParentId = 0;
                replyEditText.setHint("评论原文");
                replyEditText.setFocusable(true);
                replyEditText.setFocusableInTouchMode(true);
                replyEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) replyEditText
                        .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(replyEditText, 0);
                break;
            case R.id.comment_send_imgbtn:
                sendReply();
                break;
            case R.id.tribe_layout:
                // Builds a Tribe from the tribe fields carried on the article and opens its detail
                // screen.
                Tribe tribe = new Tribe(article.getTribeId(), article.getTribeName(),
                        article.getTribeIsJoin(), article.getTribeIntroduce(),
                        article.getTribeMemberCount(), article.getTribeIsPrivate(),
                        article.getTribeIsOwner(), article.getTribePostCount(),
                        article.getTribeUpdateDate());
                Intent i = new Intent(this, TribeDetailActivity.class);
                i.putExtra("tribe", tribe);
                startActivity(i);
                break;
        }
    }

    private void sendReply() {
        // A missing user or uid 0 counts as logged out and opens the login screen instead of
        // posting.
        if (ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0) {
            Intent i = new Intent(TopicDetailActivity.this, LoginActivity.class);
            startActivity(i);
            return;
        }

        String content = replyEditText.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text counts as empty and is rejected.
        if (content.equals("")) {
            ToastUtil.showToast(this, "评论不能为空");
            return;
        }

        // The dialog stays up until handleMessage runs; parentId carries replyParentId, so 0 posts
        // a new comment.
        loadingDialog.show();
        HttpUtils.post(UrlUtils.Topic.replyTopic,
                new ReplyDetailCallback(this),
                new BasicNameValuePair("tribePostId", article.getId() + ""),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
                new BasicNameValuePair("parentId", replyParentId + ""),
                new BasicNameValuePair("content", content));
    }

    /**
     * Requests the topic with the current user's id and token; the response is handled by
     * TopicDataCallback.
     */
    private void loadTopicDetail() {
        loadingDialog.show();
        HttpUtils.post(UrlUtils.Topic.topicDetail, new TopicDataCallback(this),
                new BasicNameValuePair("topicId", article.getId() + ""),
                new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
                new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
    }

    /**
     * A null topic leaves the screen as it is.
     */
    private void showTopic(Topic topic) {
        if (topic == null) {
            return;
        }
        
        //先加图片
        String avatarUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
                topic.getCreateUserId(), topic.getCreateUserId());
        Glide.with(this).load(avatarUrl).asBitmap()
                .signature(new StringSignature(
                        UserManager.mUserList.get(topic.getCreateUserId()).getSignature()))
                .placeholder(R.mipmap.default_avartar)
                .error(R.mipmap.default_avartar)
                .into(avatarView);
        tribeNameView.setText(topic.getTribeName());
        titleView.setText(topic.getTitle());
        nicknameView.setText(topic.getCreateUserNickName());
        // createDate is read as epoch milliseconds, formatted with the yyyy-MM-dd HH:mm:ss pattern
        // and handed to DateUtil for the text shown.
        Date date = new Date(topic.getCreateDate());
        String dateString = DateUtil.formatDateStr2Desc(dateFormat.format(date), "yyyy-MM-dd");
        dateView.setText(dateString);
        replyCountView.setText(topic.getReplyCount() + "");
        likeCountView.setText(topic.getLikeCount() + "");
        shareCountView.setText(topic.getShareCount() + "");
        if (topic.getIsLike() == 1) {
            likeIcon.setColorFilter(getResources().getColor(R.color.zj_red));
        }
        // comments now points at the topic's own reply list, so later inserts in handleMessage
        // change that list.
        comments = topic.getReplyList();
        commentAdapter.changeAdapter(comments);
        if (comments.size() >= 5) {
            loadMoreView.setVisibility(View.VISIBLE);
        }

        // The topic content goes unescaped into a dark-background body; the
        // Content-Security-Policy blocks everything by default except images, media, fonts and
        // styles, including inline styles.
        String html = "<html>\n" +
                "<head>\n" +
                "\t<meta http-equiv=\"Content-Type\" content=\"text/html;charset=utf-8\">\n" +
                "\t<meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; " +
                "img-src * data:; media-src *; font-src * data:; style-src * 'unsafe-inline'\">\n" +
                "\t<title>123</title>\n" +
                "</head>\n" +
                "<body style='background:#242424; color:white; width:100%;'>\n" +
                topic.getContent() + "</body>\n</html>";
        contentWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        contentWebView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        contentWebView.setVerticalScrollBarEnabled(false);
        contentWebView.setVerticalScrollbarOverlay(false);
        contentWebView.setHorizontalScrollBarEnabled(false);
        contentWebView.setHorizontalScrollbarOverlay(false);
        // JavaScript is enabled and the bridge is registered as "imagelistner", the name the
        // script in injectImageScript calls.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.addJavascriptInterface(new TopicDetailJavascriptInterface(this, this),
                "imagelistner");
        contentWebView.setWebViewClient(new TopicWebViewClient(this, null));
    }

    String[] imageUrls;

    /**
     * Collects the src of every img outside the emoticon plugin path and passes them to initImage.
     * Those images are then stretched to full width and given a click handler that calls openImage
     * with the list, a counter and the clicked src.
     */
    private void injectImageScript() {
        contentWebView.loadUrl(
                "javascript:" +
                        "(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); var srcs = [];\n" +
                        "var index = 0;" +
                        "for (var i = 0; i < objs.length; i++) {\n" +
                        "    if(objs[i].src.indexOf('kindedit/plugins/emoticons/images') < 0) {" +
                        "        srcs.push(objs[i].src);\n" +
                        "    }" +
                        "};" +
                        "\twindow.imagelistner.initImage(srcs);\n" +
                        "for(var i = 0; i < objs.length; i++) {" +
                        "     if(objs[i].src.indexOf('kindedit/plugins/emoticons/images') < 0) {" +
                        "        objs[i].style.width = '100%';" +
                        "         objs[i].onclick = function() {" +
                        "             window.imagelistner.openImage(srcs,index,this.src);" +
                        "              index++; " +
                        "         } " +
                        "     }" +
                        "}" +
                        "})()");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dismissing first means every message, error codes included, ends the loading state.
        loadingDialog.dismiss();
        switch (msg.what) {
            case MSG_LOAD_TOPIC:
                Topic topic = (Topic) msg.obj;
                // The loaded Topic is assigned to article, so later counter updates change the
                // Topic.
                article = topic;
                // 缓存一份拷贝：点赞后缓存记服务器的数，本页显示自己的数加一，不能是同一个对象
                TopicManager.mTopicList.put(topic.getId(), GsonUtils.<Article>parse(GsonUtils.toJson(topic), Article.class));
                showTopic(topic);
                break;
            case MSG_SHOW_ERROR:
                ToastUtil.showToast(this, (String) msg.obj);
                break;
            // -1 marks a failed connection and shows a fixed string resource instead of a server
            // message.
            case -1:
                ToastUtil.showToast(this, R.string.connect_failed);
                break;
            case MSG_REPLY_ADDED:
                replyEditText.setText("");
                Reply reply = (Reply) msg.obj;
                // With parentId 0 the reply is copied into a new Comment and put at the top of the
                // list.
                if (replyParentId == 0) {
                    Comment comment = new Comment();
                    comment.setId(reply.getId());
                    comment.setContent(reply.getContent());
                    comment.setFromUserNickName(reply.getFromUserNickName());
                    comment.setFromUserId(reply.getFromUserId());
                    comment.setCreateDate(reply.getCreateDate());
                    comments.add(0, comment);
                } else {
                    LogUtils.d(commentIndex + "");
                    // A child reply is put first in the child list of the comment at commentIndex;
                    // a null child list is created and attached before the insert.
                    Comment comment = comments.get(commentIndex);
                    List<Reply> replyList = comment.getChildReply();
                    if (replyList == null) {
                        replyList = new ArrayList<>();
                        comment.setChildReply(replyList);
                    }
                    replyList.add(0, reply);
                }
                commentAdapter.changeAdapter(comments);
                // The reply count goes up by one both on screen and in the cached copy, so other
                // screens that read the cache see the new count.
                article.setReplyCount(article.getReplyCount() + 1);
                replyCountView.setText(article.getReplyCount() + "");
                Article article1 = TopicManager.mTopicList.get(article.getId());
                if (article1 != null) {
                    article1.setReplyCount(article.getReplyCount());
                }
                break;
            case MSG_REPLY_ERROR:
                ToastUtil.showToast(this, (String) msg.obj);
                break;
        }

        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_topic_detail, menu);
        //不是作者时隐藏
        if (!ConstantUtils.CUR_USER.getUid().equals(article.getCreateUserId())) {
            menu.findItem(R.id.topic_manage).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.detail_share:
                ShareService shareService = new ShareService(this, article);
                shareService.showShare();
                break;
            case R.id.topic_delete:
                DeleteArticleService deleteArticleService = new DeleteArticleService(this);
                deleteArticleService.showDelDiolog(article);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName()); //统计页面
        MobclickAgent.onResume(this);

        // Like, reply and share state is copied from the cached entry, which other screens may
        // have changed, and then shown; Integer.valueOf(1).equals treats a null isLike as not
        // liked.
        Article temp = TopicManager.mTopicList.get(article.getId());
        if (temp != null) {
            article.setIsLike(temp.getIsLike());
            article.setLikeCount(temp.getLikeCount());
            article.setReplyCount(temp.getReplyCount());
            article.setIsShare(temp.getIsShare());
            article.setShareCount(temp.getShareCount());
        }
        replyCountView.setText(article.getReplyCount() + "");
        likeCountView.setText(article.getLikeCount() + "");
        shareCountView.setText(article.getShareCount() + "");
        if (Integer.valueOf(1).equals(article.getIsLike())) {
            likeIcon.setColorFilter(getResources().getColor(R.color.zj_red));
        }

        // Reloads only on the first resume after a login, and sets userLoaded first so the reload
        // runs once.
        if (userLoaded == false && ConstantUtils.CUR_USER != null
                && ConstantUtils.CUR_USER.getUid() != 0) {
            userLoaded = true;
            loadTopicDetail();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the global keeps onCreate from falling back to this article later.
        ConstantUtils.CUR_ARTICLE = null;
    }
}
