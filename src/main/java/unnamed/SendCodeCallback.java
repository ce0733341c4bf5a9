/*
 * Handles the reply to the verification code request of BindTelephoneActivity2. On a successful
 * result, parsed through SendCodeResultToken, the returned string is stored on the activity as its
 * check code. A failed result changes nothing, and a transport failure posts -1 to the activity
 * through UIHandler.
 */
package unnamed;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.BindTelephoneActivity2;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class SendCodeCallback extends RequestCallBack<String> {
    final BindTelephoneActivity2 activity;

    public SendCodeCallback(BindTelephoneActivity2 activity) {
        this.activity=activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<String> fromJson = GsonUtils.parse(responseInfo.result,
                new SendCodeResultToken(this).getType());
        LogUtils.d(fromJson.toString());
        if (fromJson.isSuccess()) {
            BindTelephoneActivity2.setCheckCode(activity,fromJson.getData());
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
