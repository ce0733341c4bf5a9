package unnamed;

import android.widget.AbsListView;

import com.seltavex.apollo.ui.InviteTribeMemberActivity;

public class InviteTribeMemberScrollListener implements
		AbsListView.OnScrollListener {
	private final InviteTribeMemberActivity activity;

	public InviteTribeMemberScrollListener(InviteTribeMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// load the next page once two thirds of the list have been reached
		if (InviteTribeMemberActivity.getListView(activity).getLastVisiblePosition() > totalItemCount / 3
				* 2
				&& totalItemCount > 0
				&& InviteTribeMemberActivity.getCurrentPage(activity) < InviteTribeMemberActivity.getTotalPages(activity)
				&& InviteTribeMemberActivity.isLoaded(activity)) {
			// With 30 items the threshold is 30 / 3 * 2 = 20. Clearing isFlag stops repeat loads
			// until it is set again. Search mode uses searchFans.
			InviteTribeMemberActivity.setLoaded(activity, false);
			InviteTribeMemberActivity.incrementPage(activity);
			if (!InviteTribeMemberActivity.isSearching(activity)) {
				InviteTribeMemberActivity.loadFans(activity);
				return;
			}
			InviteTribeMemberActivity.searchFans(activity);
		}
	}
}
