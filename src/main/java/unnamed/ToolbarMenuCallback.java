/*
 * Menu presenter callback for a ToolbarActionBar. It forwards submenu openings and menu closings
 * to whatever ToolbarActionBar.a(bar) returns, using the action-bar window feature.
 */
package unnamed;

import android.support.v7.internal.app.ToolbarActionBar;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.view.menu.MenuPresenter;
import android.view.Window;

public final class ToolbarMenuCallback implements MenuPresenter.Callback {
    private boolean menuOpen;

    final ToolbarActionBar bar;

    private ToolbarMenuCallback(ToolbarActionBar bar) {
        this.bar = bar;
    }

    public ToolbarMenuCallback(ToolbarActionBar bar, AccessTag tag) {
        // The public constructor only passes bar on to the private one.
        this(bar);
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        // Returns true only when ToolbarActionBar.a(bar) is non-null and has been told about the
        // submenu; otherwise it returns false.
        if (ToolbarActionBar.a(bar) != null) {
            ToolbarActionBar.a(bar).onMenuOpened(Window.FEATURE_ACTION_BAR, subMenu);
            return true;
        }
        return false;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        // guard against re-entrant calls while popups are being dismissed
        if (!menuOpen) {
            // The flag is raised before dismissPopupMenus and lowered after onPanelClosed, so a
            // nested onCloseMenu arriving in that span returns without doing anything.
            menuOpen = true;
            ToolbarActionBar.c(bar).dismissPopupMenus();
            if (ToolbarActionBar.a(bar) != null) {
                ToolbarActionBar.a(bar).onPanelClosed(Window.FEATURE_ACTION_BAR, menu);
            }
            menuOpen = false;
        }
    }
}
