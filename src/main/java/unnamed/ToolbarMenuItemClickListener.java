/*
 * Forwards a toolbar menu click, as an options-panel selection, to the object returned by
 * ToolbarActionBar.a(actionBar). The result of that call is returned as the handled flag.
 */
package unnamed;

import android.support.v7.internal.app.ToolbarActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;

public class ToolbarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    final ToolbarActionBar actionBar;

    public ToolbarMenuItemClickListener(ToolbarActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return ToolbarActionBar.a(actionBar).onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }
}
