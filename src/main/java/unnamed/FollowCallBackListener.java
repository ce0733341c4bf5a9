/*
 * Applies a successful follow to the detail screen. The button shows the unfollow label and
 * followed background, and the user's follow flag, set to 1, is saved through the activity's user
 * DAO; a failed call changes nothing.
 */
package unnamed;

import com.seltavex.apollo.R;
import com.seltavex.apollo.db.User;
import com.seltavex.apollo.service.FriendService.OnFollowCallBackListener;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;

public class FollowCallBackListener implements OnFollowCallBackListener
{
	final ActivitiesDetailActivity activity;
	
	final User user;

	public FollowCallBackListener(ActivitiesDetailActivity activity, User user)
	{
		this.activity = activity;
		this.user = user;
	}
	
	@Override
	public void onCallBack(boolean success)
	{
		if(success)
		{
			ActivitiesDetailActivity.getFollowButton(activity).setText("取消关注");
			// Set before the DAO update so the saved row carries the new flag.
			user.setIsFollow(1);
			ActivitiesDetailActivity.setFollowBackground(activity, ActivitiesDetailActivity.getFollowButton(activity), 
					R.drawable.is_follow_background);
			
			activity.mUserDao.update(user);
		}
	}
}
