/*
 * Handles the response to saving personal data from EditPersonalDataActivity. It parses a raw
 * ResultSet, then posts MSG_SAVED or MSG_SAVE_ERROR, each with the server message in obj. A failed
 * request posts MSG_NETWORK_ERROR with no payload.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.EditPersonalDataActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class PersonalDataSaveCallBack extends RequestCallBack<String> {
    final EditPersonalDataActivity activity;

    public PersonalDataSaveCallBack(EditPersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new PersonalDataSaveTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            // Unlike the other success paths in these callbacks, this one also forwards the server
            // message, so the MSG_SAVED handler gets text in obj and not null.
            Message message1 = new Message();
            message1.obj = resultSet.getMessage();
            message1.what = EditPersonalDataActivity.MSG_SAVED;
            UIHandler.sendMessage(message1, activity);
        } else {
            String message = resultSet.getMessage();
            Message msg = new Message();
            msg.obj = message;
            msg.what = EditPersonalDataActivity.MSG_SAVE_ERROR;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(EditPersonalDataActivity.MSG_NETWORK_ERROR, activity);
    }
}
