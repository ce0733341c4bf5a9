/*
 * Reports the result of sending invitations. A successful response posts MSG_INVITE_SUCCESS, a
 * server refusal posts MSG_SHOW_MESSAGE with the server's text as obj, and a failed request posts
 * message -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.InviteActivitiesMemberActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class InviteMessageRequestCallback extends RequestCallBack<String> {
	private final InviteActivitiesMemberActivity activity;

	public InviteMessageRequestCallback(
			InviteActivitiesMemberActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// Only isSuccess and getMessage are read, so the raw ResultSet type is enough here.
		ResultSet<?> resultSet = (ResultSet<?>) GsonUtils.parse(arg0.result,
				new InviteMessageResultType().getType());
		LogUtils.d(resultSet.toString());
		if (resultSet.isSuccess()) {
			UIHandler.sendEmptyMessage(InviteActivitiesMemberActivity.MSG_INVITE_SUCCESS, activity);
		} else {
			String failureHint = resultSet.getMessage();
			Message message = new Message();
			message.obj = failureHint;
			message.what = InviteActivitiesMemberActivity.MSG_SHOW_MESSAGE;
			UIHandler.sendMessage(message, activity);
		}
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UIHandler.sendEmptyMessage(-1, activity);
	}
}
