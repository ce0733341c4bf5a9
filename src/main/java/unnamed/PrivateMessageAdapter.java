/*
 * Shows private messages as list rows with the sender's avatar, nickname, content and time.
 * getView takes the signed-in user from ConstantUtils.CUR_USER and anyone else from the user DAO,
 * which PrivateMessageCallback fills before it stores messages. The avatar's cache key includes
 * the user's signature from UserManager.mUserList, so Glide loads the image again when that
 * signature changes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.seltavex.apollo.R;
import com.seltavex.apollo.common.view.CircleImageView;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.utils.ConstantUtils;
import com.seltavex.apollo.utils.DateUtil;
import com.seltavex.apollo.utils.UrlUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.ViewHolderUtil;

import java.util.Date;
import java.util.List;

/**
 * 私信列表
 */
public class PrivateMessageAdapter extends BaseAdapter {

    /**
     * Raw list of PrivateMessage objects, cast on each row and replaced only through
     * updateMessages.
     */
    private List messages;
    final MessageActivity activity;

    public PrivateMessageAdapter(MessageActivity activity, List messages, PrivateMessageCallback callback) {
        this(activity, messages);
    }

    private PrivateMessageAdapter(MessageActivity activity, List messages) {
        this.activity = activity;
        this.messages = messages;
    }

    /**
     * Static entry point for MessageActivity to swap the list; the reference is kept rather than
     * copied, and notifyDataSetChanged redraws the rows.
     */
    public static void updateMessages(PrivateMessageAdapter adapter, List messages) {
        adapter.setMessages(messages);
    }

    @SuppressWarnings("unchecked")
    private void setMessages(List messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // Inflates only when no recycled row is offered; all four views are rebound on every
            // call.
            convertView = inflater.inflate(R.layout.item_privatemessage, parent, false);
        }

        CircleImageView imgAvatar = ViewHolderUtil.get(convertView, R.id.img_avatar_privatemessage_item);
        TextView txtNickName = ViewHolderUtil.get(convertView, R.id.txt_name_privatemessage_item);
        TextView txtContent = ViewHolderUtil.get(convertView, R.id.txt_action_privatemessage_item);
        TextView txtDate = ViewHolderUtil.get(convertView, R.id.txt_date_privatemessage_item);

        PrivateMessage message = (PrivateMessage) messages.get(position);
        //Resolve the message's user: the current user, or one loaded from the database
        User user;
        // Uses equals, so a message's uid must be non-null, and CUR_USER must be set before any
        // row is drawn.
        if (message.getUid().equals(ConstantUtils.CUR_USER.getUid())) {
            user = new User(ConstantUtils.CUR_USER.getUid());
            user.setNickName(ConstantUtils.CUR_USER.getNickName());
        } else {
            // Users other than the signed-in one must already be stored here and in
            // UserManager.mUserList, both of which the avatar code below reads.
            user = MessageActivity.getUserDao(activity).load(message.getUid());
        }
        //Display circle avatar
        Glide.with(activity)
                .load(String.format(UrlUtils.BASE_URL + "/user/head/%1$d/%2$d_M.png", user.getUid(), user.getUid()))
                .asBitmap()
                .signature(new StringSignature(UserManager.mUserList.get(user.getUid()).getSignature()))
                .placeholder(R.drawable.n_defalt_user_head_icon)
                .error(R.drawable.n_defalt_user_head_icon)
                .into(imgAvatar);
        //Display user name
        txtNickName.setText(user.getNickName());
        //Display message content
        txtContent.setText(message.getContent());
        //Display message date
        Date date = new Date(message.getCreateDate());
        // Unlike NotifyAdapter, the full date and time string is shown directly, including
        // seconds.
        txtDate.setText(DateUtil.getStringByFormat(date, "yyyy-MM-dd HH:mm:ss"));
        return convertView;
    }
}
