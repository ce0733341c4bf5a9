/*
 * Loads account data for ShareSettingActivity. The body is parsed into ResultSet<Map<String,
 * String>> through ShareMapResultType and logged. On success, the map is stored on the activity
 * and then an empty MSG_LOAD_ACCOUNTS message is posted. On rejection, the server message goes out
 * under MSG_SHOW_ERROR_TOAST, and a transport failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ShareSettingActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.Map;

public class ShareSettingCallBack extends RequestCallBack<String> {

    final ShareSettingActivity activity;

    public ShareSettingCallBack(ShareSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Map<String, String>> resultSet = (ResultSet<Map<String, String>>) GsonUtils.
                parse(responseInfo.result,
                        (new ShareMapResultType(this)).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Map<String, String> map = resultSet.getData();
            // The map is set before the message is sent, so it is already in place when the
            // activity handles MSG_LOAD_ACCOUNTS.
            ShareSettingActivity.setAccountMap(activity, map);
            UIHandler.sendEmptyMessage(ShareSettingActivity.MSG_LOAD_ACCOUNTS, activity);
        } else {
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = ShareSettingActivity.MSG_SHOW_ERROR_TOAST;
            UIHandler.sendMessage(message, activity);

        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
