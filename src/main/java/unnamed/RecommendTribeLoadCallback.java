/*
 * Receives recommended tribes for the main activity. A successful, non-empty result replaces the
 * stored tribes and their joined-user rows and caches every joined user through UserManager and
 * every tribe through TribeManager. It then asks the home page fragment to update. Failures are
 * only logged.
 */
package unnamed;

import com.seltavex.apollo.db.RecommendTribe;
import com.seltavex.apollo.db.RecommendTribeUser;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.TribeManager;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class RecommendTribeLoadCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public RecommendTribeLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<List<RecommendTribe>> deserialized = GsonUtils.parse(responseInfo.result, new RecommendTribeListType(this).getType());
        // An empty list keeps the stored recommendations and their users.
        if (deserialized.isSuccess() && deserialized.getData().size() != 0) {
            MainActivity.getRecommendTribeDao(activity).deleteAll();
            activity.mRecommendTribeList = deserialized.getData();
            MainActivity.getRecommendTribeDao(activity).insertOrReplaceInTx(activity.mRecommendTribeList);
            // All joined-user rows are deleted first and reinserted one by one below, so users of
            // tribes that are no longer recommended disappear.
            MainActivity.getRecommendTribeUserDao(activity).deleteAll();
            for (RecommendTribe recommendTribe : activity.mRecommendTribeList) {
                for (RecommendTribeUser recommendTribeUser : recommendTribe.getJoinUserList()) {
                    // The tribe id is copied onto each joined user before it is inserted, linking
                    // the row to its tribe; users listed under tribe 7 are stored with tid 7.
                    recommendTribeUser.setTid(recommendTribe.getTid());
                    UserManager.cacheUser(recommendTribeUser.getUserId(), recommendTribeUser.getNickName(), recommendTribeUser.getIsFollow(), recommendTribeUser.getLastLoginDate(), activity.mUserDao);
                    MainActivity.getRecommendTribeUserDao(activity).insert(recommendTribeUser);
                }

                TribeManager.cacheTribe(recommendTribe.getTid(), recommendTribe.getName(), recommendTribe.getIsJoin(), recommendTribe.getIntroduce(), recommendTribe.getMemberCount(), recommendTribe.getIsPrivate(), recommendTribe.getIsOwner(), recommendTribe.getPostCount(), recommendTribe.getUpdateDate());
            }
            // Called once, after every tribe and joined user has been stored and cached.
            activity.mMainHomePageFragment.updateRecommendTribe();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg);
    }
}
