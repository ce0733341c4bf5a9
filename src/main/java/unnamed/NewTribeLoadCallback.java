/*
 * Receives the new-tribe list for the main activity. On success it replaces the stored new tribes,
 * keeps the list on the activity, asks the tribe fragment to update, then caches each tribe
 * through TribeManager. An empty list is not skipped.
 */
package unnamed;

import com.seltavex.apollo.db.NewTribe;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.HttpUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.ToastUtil;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class NewTribeLoadCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public NewTribeLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ResultSet<List<NewTribe>> deserialized = GsonUtils.parse(responseInfo.result, new NewTribeListType(this).getType());
        LogUtils.d(deserialized.toString());
        // A successful empty result still clears every stored new tribe and gives the fragment an
        // empty list.
        if (deserialized.isSuccess()) {
            MainActivity.getNewTribeDao(activity).deleteAll();
            activity.mNewTribeList = deserialized.getData();
            MainActivity.getNewTribeDao(activity).insertOrReplaceInTx(activity.mNewTribeList);
            // The fragment is told to update before the TribeManager caching loop runs.
            activity.mMainTribeFragment1.updateNewTribe();
            for (NewTribe newTribe : activity.mNewTribeList) {
                TribeManager.cacheTribe(newTribe.getTid(), newTribe.getName(), newTribe.getIsJoin(), newTribe.getIntroduce(), newTribe.getMemberCount(), newTribe.getIsPrivate(), newTribe.getIsOwner(), newTribe.getPostCount(), newTribe.getTribeUpdateDate());
            }
        } else if (HttpUtils.checkLogin(deserialized.getMessage(), activity)) {
            ToastUtil.showToast(activity, deserialized.getMessage());
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        LogUtils.d(s);
    }
}
