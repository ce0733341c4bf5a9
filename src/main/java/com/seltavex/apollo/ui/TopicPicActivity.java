/*
 * Shows a topic's pictures in a pager that opens on the tapped picture, with the author's avatar
 * and name, a plain-text excerpt of the content, and like, comment and share controls. onCreate
 * reads the intent before binding views, because the pager's start page and the author fields come
 * from those extras, and creates the ShareService last, once the article is known. Likes go
 * through LikeService with TopicPicLikeCallback; the comment control opens TopicCommentActivity.
 * onResume copies counters and like state from TopicManager.mTopicList so the bar matches other
 * screens.
 */
package com.seltavex.apollo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.umeng.analytics.MobclickAgent;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.service.ShareService;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.TopicPicLikeCallback;
import unnamed.TopicPicPagerAdapter;

public class TopicPicActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager imagePager;

    private CircleImageView avatarView;

    private LinearLayout bottomBar;
    private LinearLayout likeLayout;
    private ImageView likeIcon;
    private TextView likeCountView;
    private LinearLayout commentLayout;
    private ImageView commentIcon;
    private TextView commentCountView;
    private LinearLayout shareLayout;
    private ImageView shareIcon;
    private TextView shareCountView;

    private RelativeLayout authorLayout;
    private CircleImageView authorAvatarView;
    private TextView authorNameView;
    private TextView contentView;

    private Article article;

    private ShareService shareService;

    /**
     * The picture URLs from the "picArray" extra; the pager adapter reads them through getPicUrls.
     */
    private String[] picUrls;

    /**
     * Pager page to open first; stays 0 unless the "image" extra matches an entry.
     */
    private int startIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_pic);

        loadIntentExtras();
        bindViews();

        shareService = new ShareService(this, article);
    }

    /**
     * When the tapped URL appears more than once, the loop keeps going, so the last matching index
     * wins; for ["a","b","a"] and "a" the start index is 2.
     */
    private void loadIntentExtras() {
        picUrls = getIntent().getStringArrayExtra("picArray");
        String currPicUrl = getIntent().getStringExtra("image");
        article = (Article) getIntent().getSerializableExtra("article");
        for (int i = 0; i < picUrls.length; i++) {
            if (currPicUrl.equals(picUrls[i])) {
                startIndex = i;
            }
        }
    }

    private void bindViews() {
        imagePager = (ViewPager) findViewById(R.id.image_pager);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        likeLayout = (LinearLayout) findViewById(R.id.topic_like_layout);
        likeIcon = (ImageView) findViewById(R.id.topic_like_icon);
        likeCountView = (TextView) findViewById(R.id.topic_like_count_txt);
        commentLayout = (LinearLayout) findViewById(R.id.topic_reply_layout);
        commentIcon = (ImageView) findViewById(R.id.topic_reply_icon);
        commentCountView = (TextView) findViewById(R.id.topic_comment_count_txt);
        shareLayout = (LinearLayout) findViewById(R.id.topic_share_layout);
        shareIcon = (ImageView) findViewById(R.id.topic_share_icon);
        shareCountView = (TextView) findViewById(R.id.topic_share_count_txt);
        authorLayout = (RelativeLayout) findViewById(R.id.topic_pic_author_layout);
        authorAvatarView = (CircleImageView) findViewById(R.id.avatar_img);
        authorNameView = (TextView) findViewById(R.id.nickname_txt);
        contentView = (TextView) findViewById(R.id.topic_content_txt);

        imagePager = (ViewPager) findViewById(R.id.image_pager);
        imagePager.setAdapter(new TopicPicPagerAdapter(this));
        // Must follow setAdapter so the pager has pages to move to.
        imagePager.setCurrentItem(startIndex);

        likeLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);

        // Same avatar URL scheme as the topic detail screen: creator 42 gives BASE_URL +
        // "/user/head/42/42_M.png", with the user's signature as the Glide cache key.
        String avatarUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png",
                article.getCreateUserId(), article.getCreateUserId());
        Glide.with(this).load(avatarUrl).asBitmap()
                .signature(new StringSignature(
                        UserManager.mUserList.get(article.getCreateUserId()).getSignature()))
                .placeholder(R.mipmap.default_avartar)
                .error(R.mipmap.default_avartar)
                .into(authorAvatarView);
        authorNameView.setText(article.getCreateUserNickName());
        contentView.setText(removeHtml(article.getContent()));
    }

    /**
     * Strips every tag by deleting each <...> run, trims, and keeps at most 300 characters; "<p>Hi
     * <b>you</b></p>" becomes "Hi you", a 450-character result is cut to its first 300, and null
     * gives "".
     */
    public String removeHtml(String string) {
        if (string == null) return "";
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式
        Pattern p_html = Pattern.compile(regEx_html);
        Matcher m_html = p_html.matcher(string);
        string = m_html.replaceAll(""); //过滤html标签

        string = string.trim();

        if (string.length() >= 300) {
            string = string.substring(0, 300);
        }
        return string;
    }

    /**
     * Static accessors that expose private state to helper classes given this activity.
     */
    public static TextView getLikeCountView(TopicPicActivity activity) {
        return activity.likeCountView;
    }

    public static Article getArticle(TopicPicActivity activity) {
        return activity.article;
    }

    public static ImageView getLikeIcon(TopicPicActivity activity) {
        return activity.likeIcon;
    }

    public static String[] getPicUrls(TopicPicActivity activity) {
        return activity.picUrls;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topic_like_layout:
                // A like is sent only when isLike is not 1; repeated taps on a liked topic do
                // nothing.
                if (article.getIsLike() != 1) {
                    LikeService likeService = new LikeService(this, article);
                    likeService.likeArtcle();
                    likeService.setOnLikeCallBackListener(new TopicPicLikeCallback(this));
                }
                break;
            case R.id.topic_share_layout:
                shareService.showShare();
                break;
            case R.id.topic_reply_layout:
                // Comments are not shown on this screen; the article is handed to
                // TopicCommentActivity.
                Intent i = new Intent(this, TopicCommentActivity.class);
                i.putExtra("article", article);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getLocalClassName()); //统计页面
        MobclickAgent.onResume(this);

        // The cached entry, when present, overrides the intent's counters and like state, and the
        // bar then shows them with a red tint when liked.
        Article temp = TopicManager.mTopicList.get(article.getId());
        if (temp != null) {
            article.setIsLike(temp.getIsLike());
            article.setLikeCount(temp.getLikeCount());
            article.setReplyCount(temp.getReplyCount());
            article.setIsShare(temp.getIsShare());
            article.setShareCount(temp.getShareCount());
        }
        commentCountView.setText(article.getReplyCount() + "");
        likeCountView.setText(article.getLikeCount() + "");
        shareCountView.setText(article.getShareCount() + "");
        if (article.getIsLike() == 1) {
            likeIcon.setColorFilter(getResources().getColor(R.color.zj_red));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getLocalClassName());
        MobclickAgent.onPause(this);
    }
}
