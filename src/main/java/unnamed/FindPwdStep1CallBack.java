/*
 * Handles the response to one request from FindPwdActivity1 and reports it with literal what
 * codes. It sends 2 when the ResultSet reports success, 3 with the server message as obj when it
 * does not, and -1 on network failure. Unlike the code callback for the same screen, it stores
 * nothing from the response data.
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

public class FindPwdStep1CallBack extends RequestCallBack<String> {
    final FindPwdActivity1 activity;

    public FindPwdStep1CallBack(FindPwdActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<String> resultSet = GsonUtils.parse(responseInfo.result, new FindPwdStep1TypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()) {
            // Codes 2 and 3 differ from the 1 and 4 used by the other callback on this screen, so
            // the activity can tell the two requests apart.
            UIHandler.sendEmptyMessage(2, activity);
        } else {
            Message msg = new Message();
            msg.obj = resultSet.getMessage();
            msg.what = 3;
            UIHandler.sendMessage(msg, activity);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, activity);
    }
}
