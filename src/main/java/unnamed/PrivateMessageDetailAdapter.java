/*
 * Renders a private conversation as a list in which each message's type picks the row layout. Type
 * 0 is a timestamp divider. Type 1 is a message from the other user, shown on the left with that
 * user's avatar. Type 2 is the current user's message, shown on the right, with a resend button
 * when its status is 2. The list comes from the activity, and refreshMessages replaces it and
 * redraws. Rows are inflated anew for types 0 to 2, so recycled views are not reused for them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.List;

public class PrivateMessageDetailAdapter extends BaseAdapter {
    final PrivateMessageDetailActivity activity;
    private List<PrivateMessage> messages;

    public PrivateMessageDetailAdapter(PrivateMessageDetailActivity activity, List messages, MessageListLoader loader) {
        this(activity, messages);
    }

    /**
     * Static entry point for the activity: it swaps the list and calls notifyDataSetChanged, so
     * getCount and getView read the new one.
     */
    public static void refreshMessages(PrivateMessageDetailAdapter adapter, List messages) {
        adapter.setMessages(messages);
    }

    private PrivateMessageDetailAdapter(PrivateMessageDetailActivity activity, List messages) {
        this.activity = activity;
        this.messages = messages;
    }

    private void setMessages(List<PrivateMessage> messages) {
        this.messages = messages;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so they shift when older messages are put in front of the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final PrivateMessage message = messages.get(i);

        // Any type other than 0, 1 or 2 falls to default, and the method returns the view it was
        // given, unchanged.
        switch (message.getType()) {
            case 0:
                // Time rows show the date's toString form, while chat rows use the activity's
                // formatTimeOf.
                view = LayoutInflater.from(activity)
                                     .inflate(R.layout.item_message_time, viewGroup, false);
                ((TextView) ViewHolderUtil.get(view, R.id.item_time))
                    .setText(message.getCreateDate().toString());
                break;
            case 1:
                view = LayoutInflater.from(activity)
                                     .inflate(R.layout.item_session_detail_left, viewGroup, false);
                CircleImageView ivAvatar = ViewHolderUtil.get(view, R.id.iv_avatar);
                // The sender's uid fills both slots, so uid 7 gives BASE_URL +
                // "/user/head/7/7_L.png", the _L image rather than the _M one used in the contact
                // list.
                String avatarUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_L.png", message.getUid(), message.getUid());

                // The cached user's signature is part of Glide's cache key, so a changed signature
                // makes Glide fetch the avatar again.
                Glide.with(activity)
                     .load(avatarUrl)
                     .asBitmap()
                     .signature(new StringSignature(UserManager.mUserList.get(message.getUid()).getSignature()))
                     .placeholder(R.drawable.default_header)
                     .error(R.drawable.default_header)
                     .into(ivAvatar);
                ((TextView) ViewHolderUtil.get(view, R.id.font_content))
                    .setText(message.getContent());
                ((TextView) ViewHolderUtil.get(view, R.id.font_time))
                    .setText(PrivateMessageDetailActivity.formatTimeOf(activity, message.getCreateDate()));
                break;
            case 2:
                view = LayoutInflater.from(activity)
                                     .inflate(R.layout.item_session_detail_right, viewGroup, false);

                CircleImageView avatar = ViewHolderUtil.get(view, R.id.iv_avatar);
                // Outgoing rows show the logged-in user's avatar from ConstantUtils.CUR_USER,
                // whatever uid the message carries.
                String myAvatarUrl = String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_L.png",
                                                           ConstantUtils.CUR_USER.getUid(),
                                                           ConstantUtils.CUR_USER.getUid());

                Glide.with(activity)
                        .load(myAvatarUrl)
                        .asBitmap()
                        .signature(new StringSignature(UserManager.mUserList.get(ConstantUtils.CUR_USER.getUid()).getSignature()))
                        .placeholder(R.drawable.default_header)
                        .error(R.drawable.default_header)
                        .into(avatar);
                ((TextView) ViewHolderUtil.get(view, R.id.font_content))
                    .setText(message.getContent());
                ((TextView) ViewHolderUtil.get(view, R.id.font_time))
                    .setText(PrivateMessageDetailActivity.formatTimeOf(activity, message.getCreateDate()));
                // status 2: sending failed, offer a resend button
                if (message.getStatus().intValue() == 2) {
                    // The listener receives the adapter, this button and this message, so a resend
                    // acts on exactly this row.
                    Button btnReload = ViewHolderUtil.get(view, R.id.font_reload);
                    btnReload.setVisibility(View.VISIBLE);
                    btnReload.setOnClickListener(new ResendMessageClickListener(this, btnReload, message));
                }
                break;
            default:
                break;
        }

        return view;
    }
}
