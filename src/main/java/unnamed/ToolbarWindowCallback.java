/*
 * Wraps a window callback for a ToolbarActionBar, passing every call to the wrapped callback and
 * adding steps to two of them. onPreparePanel calls into the action bar after a successful
 * prepare. onCreatePanelView builds the options panel from the action bar's menu when both prepare
 * and open succeed.
 */
package unnamed;

import android.support.v7.internal.app.ToolbarActionBar;
import android.support.v7.internal.view.WindowCallbackWrapper;
import android.view.Menu;
import android.view.View;
import android.view.Window;

public class ToolbarWindowCallback extends WindowCallbackWrapper {
    final ToolbarActionBar actionBar;

    public ToolbarWindowCallback(ToolbarActionBar actionBar, Window.Callback callback) {
        super(callback);
        this.actionBar = actionBar;
    }

    @Override
    public boolean onPreparePanel(int featureId, View v, Menu menu) {
        boolean result = super.onPreparePanel(featureId, v, menu);
        // The extra step runs only when the wrapped prepare returned true and ToolbarActionBar.b
        // returns false. The wrapped callback's result is returned unchanged in every case.
        if (result && !ToolbarActionBar.b(actionBar)) {
            ToolbarActionBar.c(actionBar).setMenuPrepared();
            ToolbarActionBar.a(actionBar, true);
        }
        return result;
    }

    @Override
    public View onCreatePanelView(int featureId) {
        switch (featureId) {
            case Window.FEATURE_OPTIONS_PANEL:
                Menu menu = ToolbarActionBar.c(actionBar).getMenu();
                // onPreparePanel runs first, and the && skips onMenuOpened when prepare fails; a
                // null view is passed because none exists yet.
                if (onPreparePanel(featureId, null, menu)
                    && onMenuOpened(featureId, menu)) {
                    return ToolbarActionBar.a(actionBar, menu);
                }
            // When either check fails, the options case falls through here and the wrapped
            // callback creates the view.
            default:
                return super.onCreatePanelView(featureId);
        }
    }
}
