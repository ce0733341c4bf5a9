/*
 * Starts loading the next page of search topics once the topic list is scrolled past two thirds of
 * its items, and ignores scroll-state changes.
 */
package unnamed;

import android.widget.AbsListView;

import com.seltavex.apollo.ui.MainSearchActivity;

class TopicScrollListener implements AbsListView.OnScrollListener {


    final SearchPagerAdapter pagerAdapter;
    final MainSearchActivity activity;

    TopicScrollListener(SearchPagerAdapter pagerAdapter, MainSearchActivity activity) {
        this.pagerAdapter = pagerAdapter;
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With 30 items, 30 / 3 * 2 = 20, so loading starts when position 21 becomes the last
        // visible one. An empty list never triggers.
        if (this.pagerAdapter.activity.mTopicListView.getLastVisiblePosition() > (totalItemCount / 3) * 2 && totalItemCount > 0) {
            if (this.pagerAdapter.activity.mTopicPageIndex < this.pagerAdapter.activity.mTopicTotalPage && this.pagerAdapter.activity.mIsTopicLoadingDone) {
                // The flag is cleared before loadTopic(), so further scroll events skip loading
                // while it remains false.
                this.pagerAdapter.activity.mIsTopicLoadingDone = false;
                this.pagerAdapter.activity.mTopicPageIndex++;
                this.pagerAdapter.activity.loadTopic();
            }
        }
    }
}
