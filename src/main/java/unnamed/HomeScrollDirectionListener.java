/*
 * Ties the host activity's action bar to list scrolling: a downward scroll shows it and an upward
 * scroll hides it. Both calls go through the fragment's host activity.
 */
package unnamed;

import com.melnykov.fab.ScrollDirectionListener;
import com.seltavex.apollo.ui.MainHomePageFragment;

public class HomeScrollDirectionListener implements ScrollDirectionListener {
    final MainHomePageFragment fragment;

    public HomeScrollDirectionListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDown() {
        MainHomePageFragment.getHostActivity(fragment).showActionBar();
    }

    @Override
    public void onScrollUp() {
        MainHomePageFragment.getHostActivity(fragment).hideActionBar();
    }
}
