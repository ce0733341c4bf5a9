/*
 * Hides the two other menu items while the search action view is expanded and shows them again on
 * collapse.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;

import com.seltavex.apollo.ui.MainActivity;

public class SearchExpandListener implements MenuItemCompat.OnActionExpandListener {
    final MainActivity activity;
    final MenuItem firstItem;
    final MenuItem secondItem;

    public SearchExpandListener(MainActivity activity, MenuItem firstItem, MenuItem secondItem) {
        this.activity = activity;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        firstItem.setVisible(false);
        secondItem.setVisible(false);
        // Returning true lets the expand go ahead; the collapse handler also returns true so the
        // view can close.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        firstItem.setVisible(true);
        secondItem.setVisible(true);
        return true;
    }
}
