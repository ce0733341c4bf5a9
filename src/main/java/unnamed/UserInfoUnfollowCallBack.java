/*
 * After an unfollow request reports success, marks both the member and the activity as not
 * following (value 0), then refreshes the follow button once both are set. A failed request
 * changes nothing.
 */
package unnamed;

import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.ui.UserInfoActivity;

public class UserInfoUnfollowCallBack implements FriendService.OnUnFollowCallBackListener {
    final UserInfoActivity activity;

    public UserInfoUnfollowCallBack(UserInfoActivity userInfoActivity) {
       activity = userInfoActivity;
    }

    @Override
    public void onCallBack(boolean isSuccess) {
        if (isSuccess) {
            UserInfoActivity.getMember(activity).setIsFollow(0);
            UserInfoActivity.setIsFollow(activity, 0);
            UserInfoActivity.setFollowButtonState(activity);
        }
    }
}
