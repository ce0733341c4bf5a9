/*
 * Opens PrivateMessageDetailActivity for a tapped private message, passing it as the
 * "privateMessage" extra. Taps are ignored while message type 1 is active, which
 * MessageTypeCheckListener sets for the notification list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.ui.MessageActivity;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;

/**
 * 私信项点击事件
 */
public class PrivateMessageClickListener implements AdapterView.OnItemClickListener {
    final MessageActivity activity;

    public PrivateMessageClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //If current "Message Type" is "NOTIFY_LIST"
        //Click will not trigger other events
        if (MessageActivity.getMessageType(activity) == 1)
            return;
        Intent intent = new Intent(activity, PrivateMessageDetailActivity.class);
        // The position indexes MessageActivity's private message list, so that list must be in the
        // same order as the adapter's rows.
        intent.putExtra("privateMessage", (PrivateMessage) MessageActivity.getPrivateMessages(activity).get(position));
        activity.startActivity(intent);
    }
}
