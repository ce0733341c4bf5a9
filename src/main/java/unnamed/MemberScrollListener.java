/*
 * Starts loading the next page of search members once the member list is scrolled past two thirds
 * of its items, and ignores scroll-state changes.
 */
package unnamed;

import android.widget.AbsListView;

import com.seltavex.apollo.ui.MainSearchActivity;

class MemberScrollListener implements AbsListView.OnScrollListener {


    final SearchPagerAdapter pagerAdapter;
    final MainSearchActivity activity;

    MemberScrollListener(SearchPagerAdapter pagerAdapter, MainSearchActivity activity) {
        this.pagerAdapter = pagerAdapter;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Integer division sets the threshold: with 10 items, 10 / 3 * 2 = 6, so loading starts
        // once position 7 is visible. The totalItemCount > 0 test keeps an empty list from
        // triggering.
        if (this.pagerAdapter.activity.mMemberListView.getLastVisiblePosition() > (totalItemCount / 3) * 2 && totalItemCount > 0) {
            if (this.pagerAdapter.activity.mMemberPageIndex < this.pagerAdapter.activity.mMemberTotalPage && this.pagerAdapter.activity.mIsMemberLoadingDone) {

                // Clearing the flag before loadMember() makes later scroll events skip loading
                // while it stays false.
                this.pagerAdapter.activity.mIsMemberLoadingDone = false;
                this.pagerAdapter.activity.mMemberPageIndex++;
                this.pagerAdapter.activity.loadMember();
            }
        }
    }
}
