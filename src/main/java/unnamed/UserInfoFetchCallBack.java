/*
 * Handles the response to a request for one member. The JSON body is parsed into a ResultSet of
 * Member. When the success flag is set, the member is stored on the activity and the activity gets
 * a loaded message. A User built from the member is then written through the activity's DAO and
 * put into UserManager's in-memory list. A result whose success flag is false leaves everything
 * unchanged.
 */
package unnamed;

import com.mob.tools.utils.UIHandler;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.model.Member;
import com.seltavex.apollo.model.ResultSet;
import com.seltavex.apollo.ui.UserInfoActivity;
import com.seltavex.apollo.utils.GsonUtils;
import com.seltavex.apollo.utils.LogUtils;
import com.seltavex.apollo.utils.UserManager;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import java.util.UUID;

public class UserInfoFetchCallBack extends RequestCallBack<String> {
    final UserInfoActivity activity;

    public UserInfoFetchCallBack(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponseInfo) {
        ResultSet<Member> resultSet = GsonUtils.parse(stringResponseInfo.result, new MemberResultTypeToken(this).getType());
        LogUtils.d(resultSet.toString());
        if (resultSet.isSuccess()){
            UserInfoActivity.setMember(activity, resultSet.getData());
            // Queued before the database work, so the loaded message goes out even if building or
            // saving the User fails afterwards.
            UIHandler.sendEmptyMessage(UserInfoActivity.MSG_MEMBER_LOADED, activity);

            //插入数据库
            User user = new User(UserInfoActivity.getMember(activity).getUserId(), UserInfoActivity.getMember(activity).getNickName(), UserInfoActivity.getMember(activity).getIsFollow(), UserInfoActivity.getMember(activity).getLastLoginDate(), UUID.randomUUID().toString());
            // The User is built from the member just stored, and its last argument is a new random
            // UUID string on every successful load.
            activity.mUserDao.insertOrReplace(user);

            // The in-memory entry is keyed by the new User's uid.
            UserManager.mUserList.put(user.getUid(), user);
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {

    }
}
