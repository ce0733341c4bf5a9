/*
 * Handles the response to the password-change request. Gson parses the JSON body into a ResultSet,
 * and the outcome reaches the activity as a UIHandler message code, with the activity acting as
 * the handler callback. Success sends MSG_SUCCESS. A server rejection sends MSG_ERROR with the
 * server text in obj, and a transport failure sends -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.EditPwdActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class EditPwdCallBack extends RequestCallBack<String> {
    final EditPwdActivity activity;

    public EditPwdCallBack(EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // A new TypeToken subclass is built per call so that Gson gets the ResultSet type at
        // runtime.
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new EditPwdTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            UIHandler.sendEmptyMessage(EditPwdActivity.MSG_SUCCESS, activity);
        } else {
            Message msg = new Message();
            msg.obj = resultSet.getMessage();
            msg.what = EditPwdActivity.MSG_ERROR;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
