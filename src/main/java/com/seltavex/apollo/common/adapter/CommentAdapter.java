/*
 * Renders a list of comments. Each row shows the author's avatar, nickname, HTML content and a
 * date text, followed by the comment's child replies built as nested rows inside it. Avatar and
 * nickname views get click listeners that carry that user's id, nickname and follow flag.
 * openUserInfo turns these into a Member placed in ConstantUtils.CUR_MEMBER and then starts
 * UserInfoActivity. Reply rows get a ReplyItemClickListener holding the outer comment position,
 * and callers can register an OnReplyClickListener through the public field.
 */
package com.seltavex.apollo.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.model.Comment;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.CommentHeadClickListener;
import unnamed.HtmlImageGetter;
import unnamed.ReplyItemClickListener;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<Comment> comments;
    private SimpleDateFormat dateFormat;

    // 供监听器访问的静态方法
    public static Context getContext(CommentAdapter adapter) {
        // Static helpers take the adapter explicitly, so separate listener classes can reach the
        // private context and the private openUserInfo without holding a reference to an inner
        // class.
        return adapter.context;
    }

    public static void openUserInfo(CommentAdapter adapter, long userId, String nickName, int isFollow) {
        adapter.openUserInfo(userId, nickName, isFollow);
    }

    public CommentAdapter(Context context, List<Comment> commentList) {
        this.comments = commentList;
        this.context = context;

        // One pattern serves every row; the millisecond timestamps are turned into strings of this
        // shape before DateUtil receives them.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Replaces the list reference rather than copying it, so later changes to the caller's list
     * show up after the next notifyDataSetChanged.
     */
    public void changeAdapter(List<Comment> list) {
        comments = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated without a parent, so the root's layout params come from the list view
        // and not from the XML.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.comment_item, null);
        }
        LinearLayout commemtsContainer = ViewHolderUtil.get(convertView, R.id.commentContainer);
        CircleImageView headImgae = ViewHolderUtil.get(convertView, R.id.head_image);
        TextView nickName = ViewHolderUtil.get(convertView, R.id.nick_name);
        TextView content = ViewHolderUtil.get(convertView, R.id.reply_content);
        TextView createDate = ViewHolderUtil.get(convertView, R.id.message_time);

        Comment comment = comments.get(position);
        // The author id fills both placeholders, e.g. id 7 gives BASE_URL +
        // "/user/head/7/7_M.png".
        String headUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", comment.getFromUserId(), comment.getFromUserId());

        // For a user found in UserManager.mUserList, that user's signature becomes the Glide cache
        // signature, so a changed signature string forces a fresh load while an unchanged one
        // reuses the cache.
        if (UserManager.mUserList.containsKey(comment.getFromUserId())) {
            Glide.with(context)
                    .load(headUrl)
                    .asBitmap()
                    .signature(new StringSignature(UserManager.mUserList.get(comment.getFromUserId()).getSignature()))
                    .placeholder(R.drawable.default_user_logo)
                    .error(R.drawable.default_user_logo)
                    .into(headImgae);
        } else {
            // Unknown users have no signature to key the cache on, so the avatar is not written to
            // disk.
            Glide.with(context)
                    .load(headUrl)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.default_user_logo)
                    .error(R.drawable.default_user_logo)
                    .into(headImgae);
        }

        nickName.setText(comment.getFromUserNickName());
        setHtmlText(comment.getContent(), content);

        Date createDateTime = new Date(comment.getCreateDate());
        // The timestamp is formatted with the adapter's pattern, and the result is handed to
        // DateUtil with a date-only pattern to produce the shown text.
        createDate.setText(DateUtil.formatDateStr2Desc(dateFormat.format(createDateTime), "yyyy-MM-dd"));

        //子回复
        List<Reply> childReply = comment.getChildReply();

        // Rows are recycled, so replies added for a previous comment must be cleared first or they
        // would pile up under this one.
        commemtsContainer.removeAllViews();
        if (childReply != null && childReply.size() > 0) {
            for (Reply reply : childReply) {
                // Each reply reuses the comment_item layout; the nested row's own commentContainer
                // is never filled, so replies nest only one level.
                View itemView = View.inflate(context, R.layout.comment_item, null);

                CircleImageView replyheadImgae = (CircleImageView) itemView.findViewById(R.id.head_image);
                TextView replynickName = (TextView) itemView.findViewById(R.id.nick_name);
                TextView replycontent = (TextView) itemView.findViewById(R.id.reply_content);
                TextView replycreateDate = (TextView) itemView.findViewById(R.id.message_time);

                String replyheadUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", reply.getFromUserId(), reply.getFromUserId());

                if (UserManager.mUserList.containsKey(reply.getFromUserId())) {
                    Glide.with(context)
                            .load(replyheadUrl)
                            .asBitmap()
                            .signature(new StringSignature(UserManager.mUserList.get(reply.getFromUserId()).getSignature()))
                            .placeholder(R.drawable.default_user_logo)
                            .error(R.drawable.default_user_logo)
                            .into(replyheadImgae);
                } else {
                    Glide.with(context)
                            .load(replyheadUrl)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.default_user_logo)
                            .error(R.drawable.default_user_logo)
                            .into(replyheadImgae);
                }

                replynickName.setText(reply.getFromUserNickName());
                // The reply text is prefixed with the target user's nickname, giving a line like
                // "回复Alice:    hello".
                replycontent.setText("回复" + reply.getToUserNickName() + ":    " + reply.getContent());

                Date replycreateDateTime = new Date(reply.getCreateDate());
                replycreateDate.setText(DateUtil.formatDateStr2Desc(dateFormat.format(replycreateDateTime), "yyyy-MM-dd"));
                // The listener gets the outer comment's position, not the reply's index, plus the
                // Reply itself.
                itemView.setOnClickListener(new ReplyItemClickListener(this, position, reply));

                commemtsContainer.addView(itemView);

                long replyFromUserId = reply.getFromUserId();
                String replyFromUserNickName = reply.getFromUserNickName();
                int replyFromUserIsFollow = reply.getFromUserIsFollow();

                // Both the reply avatar and the reply nickname open the replier's profile, each
                // with its own listener instance built from the same values.
                replyheadImgae.setOnClickListener(new CommentHeadClickListener(this, replyFromUserId, replyFromUserNickName, replyFromUserIsFollow));
                replynickName.setOnClickListener(new CommentHeadClickListener(this, replyFromUserId, replyFromUserNickName, replyFromUserIsFollow));
            }
        }

        //评论信息
        long fromUserId = comment.getFromUserId();
        String fromUserNickName = comment.getFromUserNickName();
        int fromUserIsFollow = comment.getFromUserIsFollow();

        // The comment author's listeners are attached after the reply loop but before returning,
        // so recycled rows always carry the current author.
        headImgae.setOnClickListener(new CommentHeadClickListener(this, fromUserId, fromUserNickName, fromUserIsFollow));
        nickName.setOnClickListener(new CommentHeadClickListener(this, fromUserId, fromUserNickName, fromUserIsFollow));
        return convertView;
    }

    /**
     * Builds a minimal Member from the three values the listeners carry; no other fields are set.
     */
    private void openUserInfo(long userId, String nickName, int isFollow) {
        Member member = new Member();
        member.setIsFollow(isFollow);
        member.setUserId(userId);
        member.setNickName(nickName);
        // The intent carries no extras, so this static field is the only way the member reaches
        // the started activity, and it must be set before startActivity.
        ConstantUtils.CUR_MEMBER = member;

        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stays null until setOnReplyClickListener is called; nothing in this adapter checks it before
     * use.
     */
    public OnReplyClickListener replyClickListener;

    public void setOnReplyClickListener(OnReplyClickListener replyClickListener) {
        this.replyClickListener = replyClickListener;
    }

    public interface OnReplyClickListener {
        void OnClick(int position, Reply reply);
    }

    /**
     * 处理html格式数据，img标签交由HtmlImageGetter处理
     *
     * @param htmlStr html内容
     * @param txtDes  显示内容的TextView
     */
    private void setHtmlText(String htmlStr, final TextView txtDes) {
        // The null tag handler means unknown HTML tags are dropped by the default parser.
        Spanned spanned = Html.fromHtml(htmlStr, new HtmlImageGetter(this), null);
        txtDes.setText(spanned);
    }
}
