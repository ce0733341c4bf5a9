/*
 * Loads the next page of members when the list is scrolled far enough. The activity's isLoaded
 * flag allows one request at a time.
 */
package unnamed;

import android.widget.AbsListView;

import com.seltavex.apollo.ui.InviteActivitiesMemberActivity;

public class InviteActivitiesMemberScrollListener implements
		AbsListView.OnScrollListener {
	private final InviteActivitiesMemberActivity activity;

	public InviteActivitiesMemberScrollListener(InviteActivitiesMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// load the next page once two thirds of the list have been reached
		if (InviteActivitiesMemberActivity.getListView(activity).getLastVisiblePosition() > totalItemCount / 3
				* 2
				&& totalItemCount > 0
				&& InviteActivitiesMemberActivity.getPage(activity) < InviteActivitiesMemberActivity.getTotalPages(activity)
				&& InviteActivitiesMemberActivity.isLoaded(activity)) {
			// Cleared before the request, so further scroll events start no second load until the
			// flag is set again. The page is raised first so the request asks for the next one.
			InviteActivitiesMemberActivity.setLoaded(activity, false);
			InviteActivitiesMemberActivity.incrementPage(activity);
			if (!InviteActivitiesMemberActivity.isSearching(activity)) {
				InviteActivitiesMemberActivity.loadFans(activity);
				return;
			}
			InviteActivitiesMemberActivity.searchFans(activity);
		}
	}
}
