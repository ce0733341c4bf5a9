/*
 * Applies a successful unfollow to the detail screen. The button gets the follow label and
 * not-followed background, and the user's follow flag, set to 0, is saved through the activity's
 * user DAO; nothing changes when the call fails.
 */
package unnamed;

import com.seltavex.apollo.R;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.service.FriendService.OnUnFollowCallBackListener;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;

public class UnFollowCallBackListener implements OnUnFollowCallBackListener
{
	final ActivitiesDetailActivity activity;
	
	final User user;

	public UnFollowCallBackListener(ActivitiesDetailActivity activity, User user)
	{
		this.activity = activity;
		this.user = user;
	}
	
	@Override
	public void onCallBack(boolean success)
	{
		if(success)
		{
			ActivitiesDetailActivity.getFollowButton(activity).setText("加关注");
			// Changed before the DAO update so the stored row holds 0.
			user.setIsFollow(0);
			
			ActivitiesDetailActivity.setFollowBackground(activity, ActivitiesDetailActivity.getFollowButton(activity), 
					R.drawable.not_follow_background);
			activity.mUserDao.update(user);
		}
	}
}
