/*
 * Handles the server reply to a request made from SettingActivity. The body is parsed into a raw
 * ResultSet through SettingResultType. Success posts an empty MSG_LOGOUT message, a rejected
 * result posts its message under MSG_ERROR, and a transport failure posts -1, each through
 * UIHandler to the activity.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.SettingActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class SettingCallBack extends RequestCallBack<String> {

    final SettingActivity activity;

    public SettingCallBack(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = (ResultSet) GsonUtils.parse(responseInfo.result,
                (new SettingResultType(this)).getType());
        // Only the success flag is checked; no data is read from the result.
        if (resultSet.isSuccess()) {
            UIHandler.sendEmptyMessage(SettingActivity.MSG_LOGOUT, activity);
        } else {
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = SettingActivity.MSG_ERROR;
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
