/*
 * Forwards any click to ActivitiesCommentActivity.sendReplyFor for the activity it was built with;
 * the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.seltavex.apollo.ui.ActivitiesCommentActivity;

public class CommentClickListener implements View.OnClickListener
{
	final ActivitiesCommentActivity activity;

	public CommentClickListener(ActivitiesCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		ActivitiesCommentActivity.sendReplyFor(activity);
	}
}
