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
		if (activity.mListViewMembers.getLastVisiblePosition() > totalItemCount / 3
				* 2
				&& totalItemCount > 0
				&& activity.mCurrentPage < activity.mTotalPage
				&& activity.isFlag) {
			// With 30 items the threshold is 30 / 3 * 2 = 20. Clearing isFlag stops repeat loads
			// until it is set again. Search mode uses searchMoreMember.
			activity.isFlag = false;
			activity.mCurrentPage++;
			if (!activity.isSearch) {
				activity.loadMoreMember();
				return;
			}
			activity.searchMoreMember();
		}
	}
}
