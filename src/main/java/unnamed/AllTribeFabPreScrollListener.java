/*
 * Drives paging of the tribe list from scroll events, reading and changing paging state through
 * MainTribeFragment1's static accessors; downward pre-scrolls are ignored.
 */
package unnamed;

import android.view.View;

import com.melnykov.fab.PreScrollDirectionListener;
import com.seltavex.apollo.ui.MainTribeFragment1;

public class AllTribeFabPreScrollListener implements PreScrollDirectionListener {
    final MainTribeFragment1 fragment;

    public AllTribeFabPreScrollListener(MainTribeFragment1 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPreScrollDown(int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Integer division sets the threshold: with 30 rows it is 30 / 3 * 2 = 20, so loading starts
     * once the last visible position passes 20.
     */
    @Override
    public void onPreScrollUp(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // load the next page once two thirds of the list have been scrolled past
        if( MainTribeFragment1.getListView(fragment).getLastVisiblePosition() > (totalItemCount / 3 * 2)
                && totalItemCount > 0
                && MainTribeFragment1.getCurrentPage(fragment) < MainTribeFragment1.getPageCount(fragment)
                && MainTribeFragment1.canLoadMore(fragment)){
            // Cleared first so further scroll events fail the check until the flag is set true
            // again, keeping one page from loading twice.
            MainTribeFragment1.setCanLoadMore(fragment, false);
            MainTribeFragment1.getFab(fragment).setVisibility(View.VISIBLE);
            MainTribeFragment1.hideFabBeforeLoad(fragment);
            MainTribeFragment1.loadTribePage(fragment);
        }
    }
}
