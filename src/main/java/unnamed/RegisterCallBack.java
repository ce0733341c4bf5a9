/*
 * Handles the response to a verification request from RegisterActivity. The body is parsed as
 * ResultSet<String> through RegisterResultType. On success, the returned string is handed to the
 * activity with setValidateCode. Otherwise, the server message is posted under MSG_ERROR through
 * UIHandler. A transport failure posts an empty message and logs the error text.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.RegisterActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class RegisterCallBack extends RequestCallBack<String> {

    final RegisterActivity activity;

    public RegisterCallBack(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<String> resultSet = (ResultSet<String>) GsonUtils.
                parse(responseInfo.result,
                        (new RegisterResultType(this)).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            // The data string is only stored on the activity here and no message is posted on this
            // path.
            String validate = resultSet.getData();
            RegisterActivity.setValidateCode(activity, validate);
        } else {
            // 失败处理
            String message = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = message;
            msg.what = RegisterActivity.MSG_ERROR;
            UIHandler.sendMessage(msg, activity);

        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // 请求失败
        UIHandler.sendEmptyMessage(RegisterActivity.MSG_SUCCESS, activity);
        LogUtils.d(msg);
    }

}
