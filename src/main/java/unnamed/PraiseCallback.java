/*
 * Handles the HTTP response to a tribe praise request: the JSON body is parsed into a
 * ResultSet<Integer> through PraiseResultType, a success shows a toast with the returned count,
 * and a server refusal or a network failure is forwarded to TribeDetailActivity as a UIHandler
 * message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.TribeDetailActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class PraiseCallback extends RequestCallBack<String> {

    final TribeDetailActivity activity;

    public PraiseCallback(TribeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        ResultSet<Integer> rs = (ResultSet<Integer>) GsonUtils.parse(responseInfo.result,
                new PraiseResultType(this).getType());

        LogUtils.d(rs.toString());

        if (rs.isSuccess()) {

            Integer praiseNum = rs.getData();

            // The toast text embeds the count from the response, e.g. data 5 puts 5 in the
            // message.
            ToastUtil.showToast(activity, "部落点赞成功，目前已有 " + praiseNum + " 人点赞");


        } else {
            String msgStr = rs.getMessage();

            Message msg = new Message();
            msg.obj = msgStr;
            msg.what = TribeDetailActivity.MSG_SERVER_ERROR;
            UIHandler.sendMessage(msg, activity);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport failure sends only the code, with no text.
        UIHandler.sendEmptyMessage(TribeDetailActivity.MSG_NETWORK_ERROR, activity);
    }

}
