/*
 * Tab click listener for UserInfoActivity's sliding tabs that accepts every click: onTabClick
 * returns true for any position.
 */
package unnamed;

import com.seltavex.apollo.common.view.SlidingTabLayout;
import com.seltavex.apollo.ui.UserInfoActivity;

public class TabClickAcceptor implements SlidingTabLayout.OnTabClickListener {
    final UserInfoActivity activity;

    public TabClickAcceptor(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public boolean onTabClick(int position) {
        return true;
    }
}
