/*
 * Tab click listener for UserInfoActivity that ignores the tab index and returns true
 * unconditionally. The held activity is never used.
 */
package unnamed;

import com.seltavex.apollo.common.view.SlidingTabLayout;
import com.seltavex.apollo.ui.UserInfoActivity;

public class TabClickListener implements SlidingTabLayout.OnTabClickListener {
    final UserInfoActivity activity;

    public TabClickListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTabClick(int i) {
        return true;
    }
}
