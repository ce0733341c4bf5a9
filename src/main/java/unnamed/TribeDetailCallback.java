/*
 * Parses the tribe detail response for CreateTribeActivity into a ResultSet<Tribe> and passes the
 * result on as a handler message. Code 3 carries the Tribe in obj, code 4 carries the server's
 * error text, and a transport failure sends -1.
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

public class TribeDetailCallback extends RequestCallBack<String> {
    final CreateTribeActivity activity;

    public TribeDetailCallback(final CreateTribeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<Tribe> resultSet = GsonUtils.parse(responseInfo.result, new TribeDetailTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if(resultSet.isSuccess()){
            Tribe tribe = resultSet.getData();
            Message message = new Message();
            // Codes 3 and 4 keep this reply separate from TribeInfoCallback, which posts 1 and 2
            // to the same activity, and from TribeUpdateCallback, which posts 5 and 6.
            message.what = 3;
            message.obj = tribe;
            UIHandler.sendMessage(message, this.activity);
        }else{
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = 4;
            UIHandler.sendMessage(message, this.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, this.activity);
    }
}
