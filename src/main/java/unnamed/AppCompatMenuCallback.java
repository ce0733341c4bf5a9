/*
 * Forwards menu-presenter callbacks to an AppCompatDelegateImplV7. When a menu closes, the panel
 * that owns it is looked up, by the root menu if a submenu is closing, and handed to the
 * delegate's static helpers. Opening a submenu always reports the event as handled.
 */
package unnamed;

import android.support.v7.app.AppCompatDelegateImplV7;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.internal.view.menu.MenuPresenter;
import android.view.Menu;
import android.view.Window;

public final class AppCompatMenuCallback implements MenuPresenter.Callback {
    final AppCompatDelegateImplV7 delegate;

    private AppCompatMenuCallback(AppCompatDelegateImplV7 delegate) {
        this.delegate = delegate;
    }

    /**
     * The marker argument is ignored; this overload only forwards to the private constructor.
     */
    public AppCompatMenuCallback(AppCompatDelegateImplV7 delegate, DelegateAccessMarker marker) {
        this(delegate);
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        MenuBuilder rootMenu = menu.getRootMenu();
        // A menu that is not its own root is a submenu, and the panel lookup uses the root menu so
        // that a closing submenu still finds its panel.
        boolean subMenu = rootMenu != menu;
        AppCompatDelegateImplV7.PanelFeatureState panel = AppCompatDelegateImplV7.a(delegate, subMenu?(Menu) rootMenu:(Menu)menu);
        if(panel != null) {
            // A submenu close makes both helper calls and passes true whatever allMenusAreClosing
            // says, while a root-menu close passes the caller's flag through.
            if(subMenu) {
                AppCompatDelegateImplV7.a(delegate, panel.a, panel, rootMenu);
                AppCompatDelegateImplV7.a(delegate, panel, true);
            } else {
                AppCompatDelegateImplV7.a(delegate, panel, allMenusAreClosing);
            }
        }

    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder subMenu) {
        if(subMenu == null && delegate.f) {
            Window.Callback cb = delegate.e();
            if(cb != null && !delegate.d()) {
                cb.onMenuOpened(8, subMenu);
            }
        }

        // True is returned whether or not the Window callback was notified.
        return true;
    }
}
