/*
 * Tab-click listener that brings the action bar back into view and returns true for every
 * position.
 */
package unnamed;

import com.seltavex.apollo.common.view.SlidingTabLayout;
import com.seltavex.apollo.ui.MainActivity;

public class ThirdTabClickListener implements SlidingTabLayout.OnTabClickListener {
    final MainActivity activity;

    public ThirdTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabClick(int position) {
        activity.showActionBar();
        return true;
    }
}
