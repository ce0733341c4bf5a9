/*
 * Handles the response to an order confirmation request and reports the result to
 * ConfirmOrderActivity as UIHandler message codes. A response body is parsed into a
 * ResultSet<Void> through ConfirmOrderResultTypeToken. A rejection from the server passes the
 * server's message in obj, and a transport failure sends an empty message.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.ConfirmOrderActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class ConfirmOrderCallback extends RequestCallBack<String> {
    final ConfirmOrderActivity activity;

    public ConfirmOrderCallback(final ConfirmOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<Void> resultSet = GsonUtils.parse(responseInfo.result, new ConfirmOrderResultTypeToken(this).getType());
        if(resultSet.isSuccess()){
            // Code 1 means confirmed, 2 means rejected with the text in obj, and -1 (from
            // onFailure) means the request itself failed; the activity's handler must use these
            // same numbers.
            UIHandler.sendEmptyMessage(1, this.activity);
        }else{
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = 2;
            UIHandler.sendMessage(message, this.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, this.activity);
    }
}
