/*
 * Loads the next page of home articles while the list is scrolled up; a downward pre-scroll does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.melnykov.fab.PreScrollDirectionListener;
import com.seltavex.apollo.ui.MainHomePageFragment;

public class HomePreScrollListener implements PreScrollDirectionListener {
    final MainHomePageFragment fragment;

    public HomePreScrollListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreScrollDown(final int i, final int i2, final int i3) {

    }

    @Override
    public void onPreScrollUp(final int i, final int i2, final int i3) {
        // load the next page once past two thirds of the list
        if (MainHomePageFragment.getListView(fragment).getLastVisiblePosition() > i3 / 3 * 2 && i3 > 0
                && MainHomePageFragment.getCurrentPage(fragment) < MainHomePageFragment.getPageCount(fragment)
                && MainHomePageFragment.isLoadFinished(fragment)) {
            // With integer division, i3 = 10 gives 10 / 3 * 2 = 6, so a last visible position of 7
            // or more triggers a load. This happens only while i3 > 0, currentPage < pageCount and
            // loadFinished is true. Clearing loadFinished blocks further triggers until
            // HomeArticlesCallback sets it back.
            MainHomePageFragment.setLoadFinished(fragment, false);
            MainHomePageFragment.getLoadingView(fragment).setVisibility(View.VISIBLE);
            // The page counter is raised before loadArticles is called.
            MainHomePageFragment.increasePage(fragment);
            MainHomePageFragment.loadArticles(fragment);
        }
    }
}
