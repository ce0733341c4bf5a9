/*
 * Receives recommended users for the main activity. A successful, non-empty result replaces the
 * stored recommendations and keeps them on the activity. It caches each one as a user through
 * UserManager with the activity's user DAO, then asks the home page fragment to update. Failures
 * are only logged.
 */
package unnamed;

import com.seltavex.apollo.db.RecommendUser;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.MainActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.List;

public class RecommendUserLoadCallback extends RequestCallBack<String> {
    final MainActivity activity;

    public RecommendUserLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.d(responseInfo.result);
        ResultSet<List<RecommendUser>> deserialized = GsonUtils.parse(responseInfo.result, new RecommendUserListType(this).getType());
        // An empty list leaves the previous recommendations in place.
        if (deserialized.isSuccess() && deserialized.getData().size() != 0) {
            activity.mRecommendUserDao.deleteAll();
            activity.mRecommendUserList = deserialized.getData();
            activity.mRecommendUserDao.insertOrReplaceInTx(activity.mRecommendUserList);
            // Each recommended user passes its id, nickname, follow flag and last login date to
            // the shared user cache.
            for (RecommendUser recommendUser : activity.mRecommendUserList) {
                UserManager.cacheUser(recommendUser.getUserId(), recommendUser.getNickName(), recommendUser.getIsFollow(), recommendUser.getLastLoginDate(), activity.mUserDao);
            }
            activity.mMainHomePageFragment.updateRecommendUser();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.d(msg);
    }
}
