/*
 * Handles the server reply to a request made from ShareSettingActivity for one Platform. A
 * successful HTTP response is parsed by Gson into a raw ResultSet through PlatformResultType. The
 * outcome reaches the activity through UIHandler: the Platform object on success, the server
 * message on a rejected result, and an empty message with what = -1 when the request itself fails.
 */
package unnamed;

import android.os.Message;

import cn.sharesdk.framework.Platform;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ShareSettingActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class PlatformCallBack extends RequestCallBack<String> {

    final ShareSettingActivity activity;
    final Platform platform;

    public PlatformCallBack(final ShareSettingActivity activity, final Platform platform) {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The raw ResultSet type is enough here because only the success flag and the message are
        // read, never the data.
        ResultSet resultSet = (ResultSet) GsonUtils.parse(responseInfo.result,
                (new PlatformResultType(this)).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            Message message = new Message();
            // The Platform object is sent as obj so the activity's MSG_BIND_SUCCESS handling knows
            // which platform was bound.
            message.obj = platform;
            message.what = ShareSettingActivity.MSG_BIND_SUCCESS;
            UIHandler.sendMessage(message, activity);
        } else {
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = ShareSettingActivity.MSG_SHOW_FAILURE_DIALOG;
            UIHandler.sendMessage(message, activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The HttpException and msg are dropped, so only the code -1 reaches the activity.
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
