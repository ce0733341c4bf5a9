/*
 * After a follow request reports success, marks both the member and the activity as following
 * (value 1), then refreshes the follow button once both are set. A failed request changes nothing.
 */
package unnamed;

import com.seltavex.apollo.service.FriendService;
import com.seltavex.apollo.ui.UserInfoActivity;

public class UserInfoFollowCallBack implements FriendService.OnFollowCallBackListener {
    final UserInfoActivity activity;

    public UserInfoFollowCallBack(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onCallBack(boolean isSuccess) {
        if (isSuccess) {
            UserInfoActivity.getMember(activity).setIsFollow(1);
            UserInfoActivity.setIsFollow(activity, 1);
            UserInfoActivity.setFollowButtonState(activity);
        }

    }
}
