/*
 * Handles the response to a tribe update from CreateTribeActivity. It keeps the name, introduction
 * and privacy flag that were sent so that a success can be copied into local state. On success it
 * posts code 5 with the server message, then writes those three values into the cached tribe in
 * TribeManager.mTribeMap, looked up by the activity's current tribe id. A rejection posts 6 and a
 * transport failure posts -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.CreateTribeActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

public class TribeUpdateCallback extends RequestCallBack<String> {
    final CreateTribeActivity activity;
    final String name;
    final String introduce;
    /**
     * Kept as a string and converted only on success, so it must hold a decimal integer such as
     * "1", or Integer.valueOf throws NumberFormatException.
     */
    final String isPrivate;

    public TribeUpdateCallback(final CreateTribeActivity activity,
                               final String name,
                               final String introduce,
                               final String isPrivate){
        this.activity = activity;
        this.name = name;
        this.introduce = introduce;
        this.isPrivate = isPrivate;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet resultSet = GsonUtils.parse(responseInfo.result, new TribeUpdateTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if(resultSet.isSuccess()){
            Message message = new Message();
            message.obj = resultSet.getMessage();
            message.what = 5;
            UIHandler.sendMessage(message, this.activity);
            // The cached tribe is looked up again for each field and must exist under the
            // activity's tribe id. Nothing is written to the cache when the server rejects the
            // update.
            TribeManager.mTribeMap.get(CreateTribeActivity.getTribe(activity).getTid()).setName(name);
            TribeManager.mTribeMap.get(CreateTribeActivity.getTribe(activity).getTid()).setIntroduce(introduce);
            TribeManager.mTribeMap.get(CreateTribeActivity.getTribe(activity).getTid()).setIsPrivate(Integer.valueOf(isPrivate));
        }else{
            String msg = resultSet.getMessage();
            Message message = new Message();
            message.obj = msg;
            message.what = 6;
            UIHandler.sendMessage(message, this.activity);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UIHandler.sendEmptyMessage(-1, this.activity);
    }
}
