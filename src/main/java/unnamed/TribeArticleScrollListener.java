/*
 * Loads the next page of tribe articles as the list scrolls. It loads only when the list is
 * non-empty, the last visible row passes two thirds of the items, the current page is below the
 * page count and loading is enabled.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltavex.apollo.ui.TribeDetailActivity;

public class TribeArticleScrollListener implements AbsListView.OnScrollListener {

    final TribeDetailActivity activity;

    public TribeArticleScrollListener(TribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Load the next page once two thirds of the list have been scrolled
        if (TribeDetailActivity.getListView(activity).getLastVisiblePosition() > (totalItemCount / 3) * 2 && totalItemCount > 0
                && TribeDetailActivity.getCurrentPage(activity) < TribeDetailActivity.getPageCount(activity)
                && TribeDetailActivity.isLoadMoreEnabled(activity)) {

            // With 9 items, 9/3*2 = 6, so row 7 must be visible. Loading is disabled first, so the
            // frequent onScroll calls during a fling skip this branch until it is enabled again.
            TribeDetailActivity.setLoadMoreEnabled(activity, false);

            TribeDetailActivity.getLoadingView(activity).setVisibility(View.VISIBLE);

            // The page is increased before loadArticles runs, so that call sees the new page.
            TribeDetailActivity.increaseCurrentPage(activity);

            TribeDetailActivity.loadArticles(activity);

        }

    }

}
