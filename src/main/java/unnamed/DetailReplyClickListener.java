/*
 * Implements the comment adapter's reply-click callback for the detail screen and keeps its
 * activity; OnClick takes no action with the position and reply it receives.
 */
package unnamed;

import com.seltavex.apollo.common.adapter.CommentAdapter.OnReplyClickListener;
import com.seltavex.apollo.model.Reply;
import com.seltavex.apollo.ui.ActivitiesDetailActivity;

public class DetailReplyClickListener implements OnReplyClickListener
{
	final ActivitiesDetailActivity activity;

	public DetailReplyClickListener(ActivitiesDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void OnClick(int pos, Reply reply)
	{
	}
}
