/*
 * Updates the detail screen after a like call. The like icon takes the liked tint, the count shows
 * one more than the value this listener was built with, and the activity is marked liked.
 */
package unnamed;

import com.seltavex.apollo.R;
import com.seltavex.apollo.service.LikeService.OnLikeCallBackListener;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;

public class LikeCallBackListener implements OnLikeCallBackListener
{
	final ActivitiesDetailActivity activity;
	
	final int likeCount;

	public LikeCallBackListener(ActivitiesDetailActivity activity, int likeCount)
	{
		this.activity = activity;
		this.likeCount = likeCount;
	}
	
	@Override
	public void onCallBack(boolean success)
	{
		ActivitiesDetailActivity.getLikeImage(activity).setColorFilter(activity.getResources().getColor(R.color.color_like_image));
		
		// Concatenating with "" makes a String; passing the int alone would make setText treat it
		// as a resource id. With likeCount 4 the text reads 5.
		ActivitiesDetailActivity.getLikeCountText(activity).setText((likeCount + 1) + "");
		
		ActivitiesDetailActivity.getActivities(activity).setIsLike(1);
	}
}
