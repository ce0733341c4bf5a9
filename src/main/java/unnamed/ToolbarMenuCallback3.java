/*
 * Relays menu presenter events to whatever ToolbarActionBar.a returns for the bar, passing 0 as
 * the first argument of each forwarded call.
 */
package unnamed;

import android.support.v7.internal.app.ToolbarActionBar;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.view.menu.MenuPresenter;

public final class ToolbarMenuCallback3 implements MenuPresenter.Callback {
    final ToolbarActionBar bar;

    private ToolbarMenuCallback3(ToolbarActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onCloseMenu(MenuBuilder menubuilder, boolean flag) {
        // Each forward is guarded, so nothing is called while that object is null.
        if (ToolbarActionBar.a(bar) != null) {
            ToolbarActionBar.a(bar).onPanelClosed(0, menubuilder);
        }
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menubuilder) {
        if (menubuilder == null && ToolbarActionBar.a(bar) != null) {
            ToolbarActionBar.a(bar).onMenuOpened(0, menubuilder);
        }
        // Reports the submenu as handled on every call.
        return true;
    }

}
