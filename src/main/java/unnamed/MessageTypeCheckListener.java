/*
 * Switches the message screen between its two lists when a radio button is checked. The first
 * button selects type 0 with the private message adapter, and the second selects type 1 with the
 * notification adapter, each with its own empty-list text.
 */
package unnamed;

import android.widget.RadioGroup;

import com.seltavex.apollo.R;
import com.seltavex.apollo.ui.MessageActivity;

/**
 * 两种消息类型的切换
 */
public class MessageTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MessageActivity activity;

	public MessageTypeCheckListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_msg_type1:
			MessageActivity.setMessageType(activity, 0);
			MessageActivity.getListView(activity).setAdapter(MessageActivity.getPrivateMessageAdapter(activity));
	        MessageActivity.getEmptyTextView(activity).setText("暂时还没有收到私信");
			break;
		case R.id.rb_msg_type2:
			MessageActivity.setMessageType(activity, 1);
			MessageActivity.getListView(activity).setAdapter(MessageActivity.getNotifyAdapter(activity));
	        MessageActivity.getEmptyTextView(activity).setText("暂时还没有收到通知");
			break;
		}
		// Runs even when checkedId matches neither button, such as -1 after the group is cleared,
		// and the type then stays as it was.
		MessageActivity.onMessageTypeChanged(activity, MessageActivity.getMessageType(activity));
	}
}
