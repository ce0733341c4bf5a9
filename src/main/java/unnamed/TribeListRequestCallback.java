/*
 * Handles the server reply for the tribe list that MainTribeFragment holds as its first list. A
 * successful reply is parsed into a ResultSet of tribes, stored on the fragment and announced with
 * MSG_MY_TRIBES_LOADED through UIHandler. A failed result may show its message as a toast, and a
 * transport failure posts MSG_NETWORK_ERROR.
 */
package unnamed;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.model.Tribe;
import com.seltavex.apollo.ui.MainTribeFragment;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class TribeListRequestCallback extends RequestCallBack<String> {
    //the target fragment
    final MainTribeFragment fragment;

    public TribeListRequestCallback(MainTribeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The type token keeps the generic ResultSet<List<Tribe>> type that Gson needs to build
        // the nested list.
        ResultSet<List<Tribe>> resultSet =
                GsonUtils.parse(responseInfo.result,
                        new MyTribeListTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if(resultSet.isSuccess()){
            MainTribeFragment.setFirstTribes(fragment,resultSet.getData());
            UIHandler.sendEmptyMessage(MainTribeFragment.MSG_MY_TRIBES_LOADED, fragment);//更新UI
        } else {
            // The toast appears only when HttpUtils.checkLogin returns true for the message, and
            // no UI message is sent on this path.
            if(HttpUtils.checkLogin(resultSet.getMessage(),MainTribeFragment.getActivity(fragment))){
                ToastUtil.showToast(MainTribeFragment.getActivity(fragment), resultSet.getMessage());
            }
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {
        UIHandler.sendEmptyMessage(MainTribeFragment.MSG_NETWORK_ERROR, fragment);
    }
}
