/*
 * Handles the response to a request from FindPwdActivity2 and reports it with literal what codes.
 * It sends 2 on success, 1 with the server message on rejection, and -1 on network failure. Unlike
 * the other callbacks here, it parses into a raw ResultSet and logs nothing.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.FindPwdActivity2;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class FindPwdStep2CallBack extends RequestCallBack<String> {
    final FindPwdActivity2 activity;

    public FindPwdStep2CallBack(FindPwdActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new FindPwdStep2TypeToken(this).getType());
        if (resultSet.isSuccess()) {
            // Here 1 means rejection, while in the step-one callbacks 1 is a success code. Each
            // activity reads only the codes sent to it.
            UIHandler.sendEmptyMessage(2, activity);
        } else {
            Message msg = new Message();
            msg.obj = resultSet.getMessage();
            msg.what = 1;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
