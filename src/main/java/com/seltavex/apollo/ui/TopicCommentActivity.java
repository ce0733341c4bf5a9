/*
 * Shows one article's comment thread and lets the user like, share or reply to it. onCreate builds
 * the views, attaches a hidden footer and an adapter over the shared comments list, shows the
 * progress dialog and requests the first page through loadReplyList. handleMessage always
 * dismisses that dialog first, then updates the list, the paging state or the counters according
 * to the message code. The static accessors expose private state (page, totalPages, loadComplete,
 * comments, footer, like views) to listener classes in another package, so paging state is shared
 * between this activity and those objects. onResume copies counters from TopicManager.mTopicList
 * so changes made on other screens appear here.
 */
package com.seltavex.apollo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.common.adapter.CommentAdapter;
import com.seltavex.apollo.db.UserDao;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.service.ShareService;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import unnamed.TopicCommentReplyClickListener;
import unnamed.TopicCommentScrollListener;
import unnamed.CommentItemClickListener;
import unnamed.TopicCommentLikeCallBackListener;
import unnamed.ReplyCallBack;
import unnamed.TopicCommentPageCallBack;

public class TopicCommentActivity extends BaseActivity implements
		Handler.Callback, View.OnClickListener {

	/**
	 * Codes switched on in handleMessage; a code of -1 is handled separately as a network timeout.
	 */
	private final static int MSG_TOAST = 300;
	private final static int MSG_REPLY_SUCCESS = 400;
	private final static int MSG_ERROR_TOAST = 500;
	private final static int MSG_LIST_LOADED = 600;
	private final static int MSG_NO_COMMENTS = 700;
	private final static int MSG_LOAD_ERROR = 800;

	private ListView commentList;
	private EditText inputEdit;
	private LinearLayout commentLayout;
	private LinearLayout shareLayout;
	private LinearLayout likeLayout;
	private TextView replyCountText;
	private TextView likeCountText;
	private ImageView likeIcon;
	private TextView shareCountText;
	/**
	 * 0 means the next reply targets the article itself; any other value is sent as parentId and
	 * makes a successful reply go into the child list of comments.get(commentPosition).
	 */
	public int mParentId;// 回复楼层ID
	/**
	 * Starts at 1; the failure cases in handleMessage step it back by one but never below 1.
	 */
	private int page = 1;// 当前页数
	private View footerView;
	/**
	 * Set true by every load outcome that handleMessage handles.
	 */
	private boolean loadComplete = false;

	private AlertDialog progressDialog;
	private Article article;
	private UserDao userDao;
	private CommentAdapter adapter;
	private List<Comment> comments;
	/**
	 * Index into comments used only when a reply succeeds with a non-zero mParentId, so it must be
	 * a valid index at that point or comments.get throws.
	 */
	private int commentPosition;

	private int totalPages;

	// 供监听器访问的静态方法
	public static void setCommentPosition(TopicCommentActivity activity, int position) {
		activity.commentPosition = position;
	}

	public static EditText getInputEdit(TopicCommentActivity activity) {
		return activity.inputEdit;
	}

	public static ListView getCommentList(TopicCommentActivity activity) {
		return activity.commentList;
	}

	public static List<Comment> getComments(TopicCommentActivity activity) {
		return activity.comments;
	}

	public static void setComments(TopicCommentActivity activity, List<Comment> comments) {
		activity.comments = comments;
	}

	public static int getPage(TopicCommentActivity activity) {
		return activity.page;
	}

	public static void setPage(TopicCommentActivity activity, int page) {
		activity.page = page;
	}

	/**
	 * Returns the page before incrementing, e.g. page 2 returns 2 and leaves page at 3.
	 */
	public static int getAndIncrementPage(TopicCommentActivity activity) {
		return activity.page++;
	}

	public static int getTotalPages(TopicCommentActivity activity) {
		return activity.totalPages;
	}

	public static void setTotalPages(TopicCommentActivity activity, int totalPages) {
		activity.totalPages = totalPages;
	}

	public static boolean isLoadComplete(TopicCommentActivity activity) {
		return activity.loadComplete;
	}

	public static void setLoadComplete(TopicCommentActivity activity, boolean loadComplete) {
		activity.loadComplete = loadComplete;
	}

	public static View getFooterView(TopicCommentActivity activity) {
		return activity.footerView;
	}

	/**
	 * Reloads using whatever page value is current, so callers set page first.
	 */
	public static void reloadReplyList(TopicCommentActivity activity) {
		activity.loadReplyList();
	}

	public static ImageView getLikeIcon(TopicCommentActivity activity) {
		return activity.likeIcon;
	}

	public static TextView getLikeCountText(TopicCommentActivity activity) {
		return activity.likeCountText;
	}

	public static Article getArticle(TopicCommentActivity activity) {
		return activity.article;
	}

	public static UserDao getUserDao11(TopicCommentActivity activity) {
		return activity.userDao;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_comment);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		View progressView = getLayoutInflater().inflate(R.layout.custom_progress_dialog, null);
		progressDialog = new AlertDialog.Builder(this).setView(progressView).create();
		// The transparent background leaves only the custom progress layout visible.
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		progressDialog.setCanceledOnTouchOutside(false);

		// Uses the article passed in the intent when present, otherwise falls back to
		// ConstantUtils.CUR_ARTICLE.
		if(getIntent().hasExtra("article")){
			article = (Article) getIntent().getSerializableExtra("article");
		}else{
			article = ConstantUtils.CUR_ARTICLE;
		}
		userDao = MyApplication.getDaoSession(this).getUserDao();

		initViews();
		// Runs after initViews because commentList must already be found; the footer stays hidden
		// and unclickable until something shows it.
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		commentList.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		footerView.setClickable(false);
		// The adapter receives this same list instance, and handleMessage mutates it and then
		// calls changeAdapter.
		comments = new ArrayList<Comment>();

		adapter = new CommentAdapter(this, comments);
		adapter.setOnReplyClickListener(new TopicCommentReplyClickListener(this));

		commentList.setAdapter(adapter);
		commentList.setOnScrollListener(new TopicCommentScrollListener(this));

		// Shown before the request; it is dismissed when any message reaches handleMessage.
		progressDialog.show();
		loadReplyList();
	}

	private void initViews() {
		commentList = (ListView) findViewById(R.id.comment_list);
		inputEdit = (EditText) findViewById(R.id.input_edit);
		likeLayout = (LinearLayout) findViewById(R.id.linear_layout);
		likeCountText = (TextView) findViewById(R.id.like_count);
		likeIcon = (ImageView) findViewById(R.id.like_icon);
		commentLayout = (LinearLayout) findViewById(R.id.comments_layout);
		replyCountText = (TextView) findViewById(R.id.reply_count);
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		shareCountText = (TextView) findViewById(R.id.share_count);
		ImageButton inputBtn = (ImageButton) findViewById(R.id.input_btn);

		likeLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		inputBtn.setOnClickListener(this);
		commentList.setOnItemClickListener(new CommentItemClickListener(this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_btn:// 发送回复
			sendReply();
			break;
		case R.id.linear_layout:// 点赞
			// Liking is only started when isLike is not 1, so an already liked article ignores the
			// tap.
			if(article.getIsLike() != 1){
				LikeService ls = new LikeService(this, article);
				ls.likeArtcle();
				ls.setOnLikeCallBackListener(new TopicCommentLikeCallBackListener(this));
			}
			break;
		case R.id.comments_layout:// 评论
			// Resetting to 0 makes the next send a comment on the article itself, and the hint
			// shows that target.
			mParentId = 0;
			inputEdit.setHint("评论原文");
			inputEdit.setFocusable(true);
			inputEdit.setFocusableInTouchMode(true);
			inputEdit.requestFocus();
			InputMethodManager inputManager =
					(InputMethodManager)inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(inputEdit, 0);
			
			break;
		case R.id.share_layout:// 分享
			ShareService shareObj = new ShareService(TopicCommentActivity.this, article);
			shareObj.showShare();
			break;

		default:
			break;
		}
	}

	/**
	 * 发送回复
	 */
	private void sendReply(){
		// With no user or a uid of 0 the login screen opens instead of posting.
		if(ConstantUtils.CUR_USER == null || ConstantUtils.CUR_USER.getUid() == 0){
			Intent i = new Intent(TopicCommentActivity.this, LoginActivity.class);
			startActivity(i);
		}else{
			String inputText = inputEdit.getText().toString().trim();
			// The text is trimmed first, so input of only spaces is rejected as empty.
			if(inputText.equals("")){
				ToastUtil.showToast(this, "评论不能为空");
			}else{
				progressDialog.show();
				// parentId carries mParentId, which selects a top-level comment or a reply to an
				// existing comment.
				HttpUtils.post(UrlUtils.Topic.replyTopic, new ReplyCallBack(this),
						new BasicNameValuePair("tribePostId", article.getId() + ""),
						new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
						new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()),
						new BasicNameValuePair("parentId", mParentId + ""),
						new BasicNameValuePair("content", inputText));
			}
		}
	}

	/**
	 * 加载回复列表
	 */
	private void loadReplyList(){
		// Requests the current page for this article; TopicCommentPageCallBack receives the
		// response.
		HttpUtils.post(UrlUtils.Topic.topicReplyList,
				new TopicCommentPageCallBack(this),
				new BasicNameValuePair("topicId", article.getId() + ""),
				new BasicNameValuePair("page", page + ""),
				new BasicNameValuePair("userId", ConstantUtils.CUR_USER.getUid() + ""),
				new BasicNameValuePair("token", ConstantUtils.CUR_USER.getToken()));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Dismissed for every code, including codes that match no case.
		progressDialog.dismiss();
		switch (msg.what) {
		case -1:
			ToastUtil.showToast(this, R.string.network__time_out);
			break;
		case MSG_TOAST:
			ToastUtil.showToast(this, (String) msg.obj);
			break;
		case MSG_REPLY_SUCCESS:
			inputEdit.setText("");
			Reply reply = (Reply) msg.obj;
			// The reply's fields are copied into a new Comment and inserted at index 0, so the
			// newest comment shows first.
			if(mParentId == 0){//评论原文
				Comment comment = new Comment();
				comment.setId(reply.getId());
				comment.setContent(reply.getContent());
				comment.setFromUserId(reply.getFromUserId());
				comment.setFromUserNickName(reply.getFromUserNickName());
				comment.setCreateDate(reply.getCreateDate());
				comments.add(0, comment);
			}else{//评论楼层
				// The child list is created on first use and the reply goes to its front.
				Comment c = comments.get(commentPosition);
				List<Reply> childReplys = c.getChildReply();
				if(childReplys == null){
					childReplys = new ArrayList<Reply>();
					c.setChildReply(childReplys);
				}
				childReplys.add(0, reply);
			}
			adapter.changeAdapter(comments);
			
			// The local count goes up by one (e.g. 5 to 6) and is mirrored into the TopicManager
			// entry when present, so onResume and other screens read the same value.
			article.setReplyCount(article.getReplyCount() + 1);
			replyCountText.setText(article.getReplyCount() + "");
			Article newArticle = TopicManager.mTopicList.get(article.getId());
			if(newArticle != null){
				newArticle.setReplyCount(article.getReplyCount());
			}
			break;

		// Failure cases hide the footer, mark loading done and step page back so the failed page
		// can be requested again; e.g. a failed page 3 leaves page at 2, while page 1 stays 1.
		case MSG_ERROR_TOAST:
			footerView.setVisibility(View.GONE);
			loadComplete = true;
			ToastUtil.showToast(this, (String) msg.obj);
			if (page > 1) {
				page--;
			}
			break;
		case MSG_LIST_LOADED:
			footerView.setVisibility(View.GONE);
			loadComplete = true;
			adapter.changeAdapter(comments);
			break;
		case MSG_NO_COMMENTS:
			footerView.setVisibility(View.GONE);
			loadComplete = true;
			ToastUtil.showToast(this, "没有评论");
			if (page > 1) {
				page--;
			}
			break;
		case MSG_LOAD_ERROR:
			footerView.setVisibility(View.GONE);
			loadComplete = true;
			if (page > 1) {
				page--;
			}
			ToastUtil.showToast(this, R.string.network__time_out);
			break;
		}
		// Returning false reports the message as not consumed by this callback.
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getLocalClassName());
		MobclickAgent.onResume(this);

		// 更新点赞、评论、分享数
		Article newArticle = TopicManager.mTopicList.get(article.getId());
		if (newArticle != null) {
			article.setIsLike(newArticle.getIsLike());
			article.setLikeCount(newArticle.getLikeCount());
			article.setReplyCount(newArticle.getReplyCount());
			article.setIsShare(newArticle.getIsShare());
			article.setShareCount(newArticle.getShareCount());
		}
		replyCountText.setText(article.getReplyCount() + "");
		likeCountText.setText(article.getLikeCount() + "");
		shareCountText.setText(article.getShareCount() + "");
		// The tint is only applied when liked; nothing here clears it when the article is not
		// liked.
		if (article.getIsLike() == 1) {
			likeIcon.setColorFilter(getResources().getColor(
					R.color.main_color));
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart and onResume above so the analytics page timing is closed.
		MobclickAgent.onPageEnd(getLocalClassName());
		MobclickAgent.onPause(this);
		
	}

}
