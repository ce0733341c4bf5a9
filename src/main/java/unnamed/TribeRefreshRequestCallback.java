/*
 * Handles the reply that refreshes MainTribeFragment1's grid tribes. A successful result is stored
 * on the fragment. An empty or null list then signals code 800, while a non-empty one signals 600
 * and is cached through TribeManager. A failed result sends 700 with its message, and a transport
 * failure sends -1.
 */
package unnamed;

import android.os.Message;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment1;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class TribeRefreshRequestCallback extends RequestCallBack<String> {
    //the target fragment
    final MainTribeFragment1 fragment;

    public TribeRefreshRequestCallback(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<List<Tribe>> resultSet =
                GsonUtils.parse(responseInfo.result,
                        new TribeRefreshTypeToken(this).getType());
        LogUtils.d(resultSet.toString());

        if(resultSet.isSuccess()){
            // The list is stored before the check, so an empty or null result also replaces the
            // previous grid tribes.
            MainTribeFragment1.setGridTribes(fragment, resultSet.getData());
            if(MainTribeFragment1.getGridTribes(fragment) == null ||
                    MainTribeFragment1.getGridTribes(fragment).size() <= 0){
                UIHandler.sendEmptyMessage(800, fragment);
            } else {
                // The message is queued before the tribes are cached.
                UIHandler.sendEmptyMessage(600, fragment);
                TribeManager.cacheTribe(MainTribeFragment1.getGridTribes(fragment));
            }
        } else {
            // No toast or login check happens on this path, only the coded message with the
            // server's text.
            Message msg = new Message();
            msg.what = 700;
            msg.obj = resultSet.getMessage();
            UIHandler.sendMessage(msg, fragment);
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(-1, fragment);
    }
}
