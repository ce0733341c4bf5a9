/*
 * Renders topic rows into recycled list views, first refreshing each article's like, reply and
 * share figures from the shared TopicManager cache. Author avatars load through Glide from a
 * per-user URL, keyed on that user's signature from UserManager. The tribe, author and like areas
 * get click listeners built with this adapter. Those listeners receive only the adapter, so the
 * static accessors give them the context, article list, current article and like service. The
 * hideTribe flag, fixed at construction, decides whether the tribe area shows at all.
 */
package com.seltavex.apollo.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.model.Article;
import com.seltavex.apollo.service.LikeService;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.TopicManager;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.NoOpClickListener;
import unnamed.TopicActionClickListener;
import unnamed.TribeDetailClickListener;
import unnamed.UserInfoClickListener;

/**
 * 话题列表Adapter
 */
public class TopicListAdapter extends BaseAdapter {
    private List<Article> articles;
    private Context context;
    private LayoutInflater inflater;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private boolean hideTribe;

    private LikeService likeService;
    /**
     * One listener shared by all rows; it finds the right article through the tag set on the like
     * area.
     */
    private View.OnClickListener likeClickListener = new TopicActionClickListener(this);

    /**
     * Read and written only through the static accessors; getView never touches it.
     */
    private Article currentArticle;

    // 供监听器访问的静态方法
    public static Context getContext(TopicListAdapter adapter) {
        return adapter.context;
    }

    /**
     * Returns the stored value so a caller can assign and use it in one expression.
     */
    public static Article setCurrentArticle(TopicListAdapter adapter, Article article) {
        adapter.currentArticle = article;
        return article;
    }

    public static LikeService setLikeService(TopicListAdapter adapter, LikeService likeService) {
        adapter.likeService = likeService;
        return likeService;
    }

    public static Article getCurrentArticle(TopicListAdapter adapter) {
        return adapter.currentArticle;
    }

    public static LikeService getLikeService(TopicListAdapter adapter) {
        return adapter.likeService;
    }

    public static List getArticles(TopicListAdapter adapter) {
        return adapter.articles;
    }

    /**
     * 构造方法
     *
     * @param context
     * @param articles
     * @param hideTribe
     */
    public TopicListAdapter(Context context, List<Article> articles, boolean hideTribe) {
        this.context = context;
        this.articles = articles;
        // The inflater is fetched once and reused for every row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.hideTribe = hideTribe;
    }

    public void changeAdapter(List<Article> articles) {
        this.articles = articles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_hot_topic, parent, false);
        }
        /** ******************************* 话题 ***************************** */
        // 要显示的元素
        TextView atInfo = ViewHolderUtil.get(convertView, R.id.atInfo);
        RelativeLayout tribeResult = ViewHolderUtil.get(convertView, R.id.tribeResult);
        TextView tribeName = ViewHolderUtil.get(convertView, R.id.tribeName);
        TextView content = ViewHolderUtil.get(convertView, R.id.content);
        ImageView headIcon = ViewHolderUtil.get(convertView, R.id.headIcon);
        TextView nickname = ViewHolderUtil.get(convertView, R.id.nickname);
        TextView date = ViewHolderUtil.get(convertView, R.id.date);
        TextView info = ViewHolderUtil.get(convertView, R.id.info);
        TextView likeNumberText = ViewHolderUtil.get(convertView, R.id.likeNumber);
        LinearLayout tribeLayout = ViewHolderUtil.get(convertView, R.id.tribeLayout);
        ImageView likeIcon = ViewHolderUtil.get(convertView, R.id.likeIcon);
        LinearLayout linearLayout = ViewHolderUtil.get(convertView, R.id.info2Layout);

        // 从缓存取值
        Article article = articles.get(position);
        // Every displayed article must have an entry in TopicManager.mTopicList under its id; the
        // cached like, reply and share values overwrite the list's own.
        Article articleCache = TopicManager.mTopicList.get(article.getId());
        article.setIsLike(articleCache.getIsLike());
        article.setLikeCount(articleCache.getLikeCount());
        article.setReplyCount(articleCache.getReplyCount());
        article.setIsShare(articleCache.getIsShare());
        article.setShareCount(articleCache.getShareCount());
        // 显示数据
        content.setText(article.getTitle());
        // hideTribe is fixed per adapter, so a recycled row never needs its tribe area made
        // visible again.
        if (hideTribe) {
            tribeLayout.setVisibility(View.GONE);
        } else if (article.getType().equals(1) && article.getTribeName() == null) {
            tribeName.setText("自驾友");
            tribeLayout.setOnClickListener(new NoOpClickListener(this));
        } else {
            tribeName.setText(article.getTribeName());
            tribeLayout.setOnClickListener(new TribeDetailClickListener(this, article));
        }
        nickname.setText(article.getCreateUserNickName());
        // Only 0 and 1 set a tint; any other value keeps whatever tint the recycled view already
        // had.
        if (article.getIsLike() == 0) {
            likeIcon.setColorFilter(context.getResources().getColor(R.color.gray));
        } else if (article.getIsLike() == 1) {
            likeIcon.setColorFilter(context.getResources().getColor(R.color.main_anti_color));
        }
        Date createDate = new Date(article.getCreateDate());
        // The millis are formatted with the full pattern, then DateUtil receives that string plus
        // the day-only pattern and returns the text shown.
        date.setText(DateUtil.formatDateStr2Desc(dateFormat.format(createDate),"yyyy-MM-dd"));
        info.setText(article.getContent());
        likeNumberText.setText("" + article.getLikeCount());

        // Both placeholders take the creator id, so id 42 gives BASE_URL +
        // "/user/head/42/42_M.png".
        String pngUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", article.getCreateUserId(), article.getCreateUserId());
        // The signature from UserManager.mUserList becomes part of the Glide cache key, so a new
        // signature reloads the avatar; the creator must be present in that map.
        Glide.with(context).load(pngUrl).asBitmap()
            .signature(new StringSignature(UserManager.mUserList.get(article.getCreateUserId()).getSignature()))
            .placeholder(R.drawable.user_default_icon).error(R.drawable.user_default_icon).into(headIcon);
        tribeResult.setOnClickListener(new UserInfoClickListener(this, article));

        // atInfo is shown for every article type except 0.
        if (article.getType().equals(0)) {
            atInfo.setVisibility(View.GONE);
        } else {
            atInfo.setVisibility(View.VISIBLE);
        }

        // 赞的效果
        linearLayout.setTag(article);
        linearLayout.setOnClickListener(likeClickListener);

        return convertView;
    }
}
