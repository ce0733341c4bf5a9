/*
 * Sort spinner listener for the activities list: picking an entry sets the fragment's order type
 * and reloads from page 1.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltavex.apollo.ui.MainActivitiesFragment;

public class SortSpinnerListener implements AdapterView.OnItemSelectedListener {
   final MainActivitiesFragment fragment;

   public SortSpinnerListener(MainActivitiesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Position 0 clears the order type, 1 orders by likeCount and 2 by cTime; any other position
      // keeps the previous order type.
      switch(position) {
      case 0:
         MainActivitiesFragment.setOrderType(this.fragment, "");
         break;
      case 1:
         MainActivitiesFragment.setOrderType(this.fragment, "likeCount");
         break;
      case 2:
         MainActivitiesFragment.setOrderType(this.fragment, "cTime");
      }

      // The page is reset to 1 first, so the request starts a fresh list instead of continuing
      // from the current page.
      MainActivitiesFragment.setPage(this.fragment, 1);
      MainActivitiesFragment.loadActivitiesFor(this.fragment);
   }

   @Override
   public void onNothingSelected(AdapterView<?> parent) {
   }
}
