/*
 * Handles a password-recovery response for FindPwdActivity by parsing the body as
 * ResultSet<String>. On success it stores the returned data string as the activity's token and
 * then posts MSG_SUCCESS. A rejected result posts MSG_ERROR carrying the server message, and a
 * network failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.FindPwdActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class FindPwdCallBack extends RequestCallBack<String> {
    final FindPwdActivity activity;

    public FindPwdCallBack(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<String> resultSet = GsonUtils.parse(responseInfo.result, new FindPwdTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            // The token is set before the success message is queued, so the activity's handler can
            // already read it when MSG_SUCCESS is processed.
            FindPwdActivity.setToken(activity, resultSet.getData());
            UIHandler.sendEmptyMessage(FindPwdActivity.MSG_SUCCESS, activity);
        } else {
            Message msg = new Message();
            msg.obj = resultSet.getMessage();
            msg.what = FindPwdActivity.MSG_ERROR;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
