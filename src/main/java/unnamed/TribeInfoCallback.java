/*
 * Parses a tribe info response for CreateTribeActivity into a ResultSet<Tribe>, logs it, and posts
 * the result through UIHandler. Success posts code 1 with the Tribe in obj, and rejection posts
 * code 2 with the server message. A transport failure logs the error text and posts -1, the same
 * failure code the tribe detail and update callbacks use.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.CreateTribeActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribeInfoCallback extends RequestCallBack<String> {
    final CreateTribeActivity activity;

    public TribeInfoCallback(final CreateTribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Tribe> resultSet = GsonUtils.parse(responseInfo.result, new TribeInfoTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if(resultSet.isSuccess()){
            Tribe tribe = resultSet.getData();
            Message message = new Message();
            // Codes 1 and 2 belong to this request alone, while the detail callback posts 3 and 4
            // to the same activity, so its handler can tell the two Tribe replies apart.
            message.what = 1;
            message.obj = tribe;
            UIHandler.sendMessage(message, this.activity);
        }else{
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = 2;
            UIHandler.sendMessage(message, this.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d("msg:" + msg);
        UIHandler.sendEmptyMessage(-1, this.activity);
    }
}
