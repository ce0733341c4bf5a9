/*
 * Tab-click handler that returns true for every tab position, without reading either the position
 * or the activity it holds.
 */
package unnamed;

import com.seltavex.apollo.common.view.SlidingTabLayout;
import com.seltavex.apollo.ui.MainSearchActivity;

public class SearchTabTwoClickListener implements SlidingTabLayout.OnTabClickListener {
    final MainSearchActivity activity;

    public SearchTabTwoClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTabClick(int position) {
        return true;
    }
}
