/*
 * Requests the next participant page once the list is scrolled past two thirds of its items, more
 * pages exist and no load is pending.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.ActivitiesJoinMemberActivity;

public class JoinMemberScrollListener implements AbsListView.OnScrollListener
{
	final ActivitiesJoinMemberActivity activity;

	public JoinMemberScrollListener(ActivitiesJoinMemberActivity activity)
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
		// Integer division: with 9 items, 9 / 3 * 2 is 6, so the last visible position must reach
		// 7. getTotalCount holds the page count stored by JoinMemberCallBack.
		if(ActivitiesJoinMemberActivity.getListView(activity).getLastVisiblePosition() > totalItemCount / 3 *2 && totalItemCount > 0 
				&& ActivitiesJoinMemberActivity.getPage(activity) < ActivitiesJoinMemberActivity.getTotalCount(activity)
				&& ActivitiesJoinMemberActivity.isLoaded(activity))
		{
			ActivitiesJoinMemberActivity.getFooterView(activity).setVisibility(View.VISIBLE);
			
			// Cleared before the request so later scroll events fail the check instead of fetching
			// the same page twice.
			ActivitiesJoinMemberActivity.setLoaded(activity, false);
			
			ActivitiesJoinMemberActivity.nextPage(activity);
			
			activity.getJoinedData();
		}
	}
}
