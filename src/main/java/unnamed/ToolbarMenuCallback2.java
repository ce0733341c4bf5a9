/*
 * A menu callback for a ToolbarActionBar that never consumes item selections. When the menu mode
 * changes, it closes the panel if the overflow menu is showing, and otherwise opens it only after
 * onPreparePanel returns true.
 */
package unnamed;

import android.support.v7.internal.app.ToolbarActionBar;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.view.MenuItem;

public final class ToolbarMenuCallback2 implements MenuBuilder.Callback
{
  final ToolbarActionBar actionBar;

  private ToolbarMenuCallback2(ToolbarActionBar toolbarActionBar)
  {
    this.actionBar = toolbarActionBar;
  }

  public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem)
  {
    // Returning false leaves the selected item unhandled by this callback.
    return false;
  }

  public void onMenuModeChange(MenuBuilder menuBuilder)
  {
    if (ToolbarActionBar.a(this.actionBar) != null)
    {
      if (ToolbarActionBar.c(this.actionBar).isOverflowMenuShowing())
        ToolbarActionBar.a(this.actionBar).onPanelClosed(8, menuBuilder);
      else if (ToolbarActionBar.a(this.actionBar).onPreparePanel(0, null, menuBuilder))
        ToolbarActionBar.a(this.actionBar).onMenuOpened(8, menuBuilder);
    }
  }
}
