/*
 * Lets an OnNavigationListener be driven by an AdapterView's item-selection events, so the same
 * handler can work without ActionBar list navigation. Whatever boolean the navigation listener
 * returns is ignored.
 */
package unnamed;

import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards AdapterView selections to an ActionBar navigation listener as position and id.
 */
public class ActionBarNavigationListenerAdapter implements AdapterView.OnItemSelectedListener {

    private final ActionBar.OnNavigationListener navigationListener;

    public ActionBarNavigationListenerAdapter(ActionBar.OnNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A null listener is accepted at construction, and selections are then dropped.
        if (navigationListener != null) {
            navigationListener.onNavigationItemSelected(position, id);
        }
    }

    /**
     * Losing the selection is not passed on, because the navigation listener has no matching
     * callback.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
