/*
 * Handles a second request from FindPwdActivity1. On success it stores the ResultSet's data string
 * as the activity's token and posts code 1. On rejection it posts code 4 with the server message.
 * On network failure it posts -1, the same code the step-one callback sends.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.FindPwdActivity1;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class FindPwdStep1CodeCallBack extends RequestCallBack<String> {
    final FindPwdActivity1 activity;

    public FindPwdStep1CodeCallBack(FindPwdActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<String> resultSet = GsonUtils.parse(responseInfo.result, new FindPwdStep1CodeTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            // The token is stored before the message is posted, so whatever handles code 1 already
            // sees the new value.
            FindPwdActivity1.setToken(activity, resultSet.getData());
            UIHandler.sendEmptyMessage(1, activity);
        } else {
            Message msg = new Message();
            msg.obj = resultSet.getMessage();
            msg.what = 4;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
