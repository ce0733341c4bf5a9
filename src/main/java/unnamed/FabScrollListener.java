/*
 * Links the list's scroll direction to the main activity's action bar: a downward scroll event
 * shows it, and an upward scroll event hides it.
 */
package unnamed;

import com.melnykov.fab.ScrollDirectionListener;
import com.seltavex.apollo.ui.MainActivitiesFragment;

public class FabScrollListener implements ScrollDirectionListener {
   final MainActivitiesFragment fragment;

   public FabScrollListener(MainActivitiesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onScrollDown() {
      MainActivitiesFragment.getMainActivity(this.fragment).showActionBar();
   }

   @Override
   public void onScrollUp() {
      MainActivitiesFragment.getMainActivity(this.fragment).hideActionBar();
   }
}
