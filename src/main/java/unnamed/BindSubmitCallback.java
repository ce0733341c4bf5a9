/*
 * Turns the reply to the phone bind submission of BindTelephoneActivity2 into UIHandler messages.
 * A successful result sends what 1, and a failed result sends what 2 with the server message in
 * obj. If the request itself fails, -1 is sent with no payload. The body is parsed through
 * BindResultToken, so the data field is left untyped.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.BindTelephoneActivity2;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class BindSubmitCallback extends RequestCallBack<String> {
    final BindTelephoneActivity2 activity;

    public BindSubmitCallback(BindTelephoneActivity2 activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet fromJson = GsonUtils.parse(responseInfo.result,
                new BindResultToken(this).getType());
        LogUtils.d(fromJson.toString());
        if (fromJson.isSuccess()) {
            Message msg = new Message();
            msg.what = 1;
            UIHandler.sendMessage(msg, activity);
        } else {
            //bind failed, show result information
            Message msg = new Message();
            msg.obj = fromJson.getMessage();
            msg.what = 2;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A -1 lets the activity tell a transport failure apart from a server rejection, which
        // arrives as 2.
        UIHandler.sendEmptyMessage(-1, activity);

    }
}
