/*
 * Requests the next comment page once the list is scrolled past two thirds of its items, more
 * pages exist and no load is pending.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.ActivitiesCommentActivity;

public class CommentScrollListener implements AbsListView.OnScrollListener
{
	final ActivitiesCommentActivity activity;

	public CommentScrollListener(ActivitiesCommentActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// Integer division: with 10 items, 10 / 3 * 2 is 6, so the last visible position must
		// reach 7. getCurrentPosition holds the total page count stored by CommentPageCallBack.
		if(ActivitiesCommentActivity.getListView(activity).getLastVisiblePosition() >
				totalItemCount / 3 * 2 && totalItemCount > 0 &&
				ActivitiesCommentActivity.getPage(activity) < ActivitiesCommentActivity.getCurrentPosition(activity) &&
				ActivitiesCommentActivity.isLoaded(activity))
		{
			ActivitiesCommentActivity.getFooterView(activity).setVisibility(View.VISIBLE);
			
			// Cleared before the request so later scroll events fail the check instead of asking
			// for the same page again.
			ActivitiesCommentActivity.setLoaded(activity, false);
			
			ActivitiesCommentActivity.nextPage(activity);

			ActivitiesCommentActivity.loadCommentsFor(activity);
		}
	}
}
