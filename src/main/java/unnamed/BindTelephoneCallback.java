/*
 * Handles the reply to the request sent from BindTelephoneActivity1, which is parsed as a
 * ResultSet of String through StringResultToken. Each outcome becomes one UIHandler message to the
 * activity. What 2 carries the returned data string on success, and what 3 carries the server
 * message on failure. What 1 carries the failure text from the HTTP layer.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.BindTelephoneActivity1;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class BindTelephoneCallback extends RequestCallBack<String> {

    final BindTelephoneActivity1 activity;

    public BindTelephoneCallback(BindTelephoneActivity1 activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<String> fromJson = GsonUtils.parse(responseInfo.result,
                new StringResultToken(this).getType());
        LogUtils.d(fromJson.toString());
        if (fromJson.isSuccess()) {
            // The data string of a successful result is what reaches the activity as msg.obj.
            String error = fromJson.getData();
            Message msg = new Message();
            msg.obj = error;
            msg.what = 2;
            UIHandler.sendMessage(msg, activity);
        } else {
            //request failed, show result information
            Message msg = new Message();
            msg.obj = fromJson.getMessage();
            msg.what = 3;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // The HTTP layer's failure text s is passed on in obj, so the activity can show it.
        Message msg = new Message();
        msg.obj = s;
        msg.what = 1;
        UIHandler.sendMessage(msg, activity);

    }
}
