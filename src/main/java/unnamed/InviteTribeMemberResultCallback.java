/*
 * Handles the reply to an invite request for InviteTribeMemberActivity and sends one UIHandler
 * message per outcome. It sends MSG_INVITE_SUCCESS when the result succeeds, MSG_SHOW_MESSAGE
 * carrying the server message when it does not, and what -1 when the request itself fails.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.InviteTribeMemberActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

/**
 * 邀请成员请求回调
 */
public class InviteTribeMemberResultCallback extends RequestCallBack<String> {
    final InviteTribeMemberActivity activity;

    public InviteTribeMemberResultCallback(InviteTribeMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw ResultSet type is enough here, because only the success flag and the message are
        // read.
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new InviteTribeMemberResultType(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            UIHandler.sendEmptyMessage(InviteTribeMemberActivity.MSG_INVITE_SUCCESS, activity);
        } else {
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = InviteTribeMemberActivity.MSG_SHOW_MESSAGE;
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // No named constant is used here; the activity receives the literal -1.
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
