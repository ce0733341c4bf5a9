/*
 * Handles the server reply for sending a new private message from the detail screen. On success
 * the returned message is parsed, marked type 2 and status 1, and inserted through the activity's
 * message DAO. On an unsuccessful result or a transport failure, the local message passed in is
 * marked status 2, a toast is shown, and MSG_REFRESH_SCROLL is sent to the activity through
 * UIHandler.
 */
package unnamed;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.db.PrivateMessage;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.PrivateMessageDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class SendMessageCallBack extends RequestCallBack<String> {
    final PrivateMessageDetailActivity activity;
    final PrivateMessage message;

    public SendMessageCallBack(PrivateMessageDetailActivity activity, PrivateMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<PrivateMessage> result = GsonUtils.parse(responseInfo.result, new SendMessageTypeToken(this).getType());
        // On success the local message object is left unchanged; only the server's copy is stored.
        if (result.isSuccess()) {
            PrivateMessage data = result.getData();
            data.setType(2);
            data.setStatus(1);
            PrivateMessageDetailActivity.getMessageDao(activity)
                                        .insert(result.getData());
        } else {
            // The status is set before the handler message is sent, so the activity already sees
            // status 2 when it handles MSG_REFRESH_SCROLL.
            message.setStatus(2);
            ToastUtil.showToast(activity, "发送消息失败。");
            UIHandler.sendEmptyMessage(PrivateMessageDetailActivity.MSG_REFRESH_SCROLL, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d(s);
        ToastUtil.showToast(activity, "发送失败");
        message.setStatus(2);
        UIHandler.sendEmptyMessage(PrivateMessageDetailActivity.MSG_REFRESH_SCROLL, activity);
    }
}
