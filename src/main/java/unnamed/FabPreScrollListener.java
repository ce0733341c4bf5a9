/*
 * Scroll-direction listener on the fragment's list that drives paging: scrolling down does
 * nothing, while scrolling up may request the next page.
 */
package unnamed;

import android.view.View;

import com.melnykov.fab.PreScrollDirectionListener;
import com.seltavex.apollo.ui.MainActivitiesFragment;

public class FabPreScrollListener implements PreScrollDirectionListener {
   final MainActivitiesFragment fragment;

   public FabPreScrollListener(MainActivitiesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPreScrollDown(int first, int visibleCount, int totalCount) {
   }

   // loads the next page once two thirds of the list have been scrolled past
   @Override
   public void onPreScrollUp(int first, int visibleCount, int totalCount) {
      // This uses integer division: with 20 items, 20 / 3 * 2 is 12, so loading starts once the
      // last visible position reaches 13. It also needs pages left and the load flag open.
      if(MainActivitiesFragment.getListView(this.fragment).getLastVisiblePosition() > totalCount / 3 * 2 && totalCount > 0 && MainActivitiesFragment.getPage(this.fragment) < MainActivitiesFragment.getPageCount(this.fragment) && MainActivitiesFragment.canLoadMore(this.fragment)) {
         // The flag is closed first, so later scroll events fail the check until it is set again.
         MainActivitiesFragment.setCanLoadMore(this.fragment, false);
         MainActivitiesFragment.getFooterView(this.fragment).setVisibility(View.VISIBLE);
         MainActivitiesFragment.nextPage(this.fragment);
         MainActivitiesFragment.loadActivitiesFor(this.fragment);
      }

   }
}
