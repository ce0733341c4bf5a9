/*
 * Receives the response to an EditActivitiesActivity update request, logs the raw body, and turns
 * the result into handler messages for that activity. Success posts code 100, and a rejection from
 * the server posts MSG_UPDATE_FAILED with the server message in obj. A transport failure logs the
 * error text and posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.EditActivitiesActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class EditActivitiesCallback extends RequestCallBack<String> {
    final EditActivitiesActivity activity;

    public EditActivitiesCallback(final EditActivitiesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        // EditActivitiesTypeToken captures the raw ResultSet type, so only the success flag and
        // the message are read, not typed data.
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new EditActivitiesTypeToken(this).getType());
        if(resultSet.isSuccess()){
            UIHandler.sendEmptyMessage(100, this.activity);
        }else{
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = EditActivitiesActivity.MSG_UPDATE_FAILED;
            UIHandler.sendMessage(message, this.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("msg:" + msg);
        UIHandler.sendEmptyMessage(-1, this.activity);
    }
}
