/*
 * When a view animation ends on a WindowDecorActionBar, calls the bar's static a with null, then
 * requests a layout on the view that c returns for that bar.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.internal.app.WindowDecorActionBar;
import android.view.View;

public class ActionBarAnimationListener extends ViewPropertyAnimatorListenerAdapter {

    final WindowDecorActionBar actionBar;

    public ActionBarAnimationListener(WindowDecorActionBar windowDecorActionBar) {
        this.actionBar = windowDecorActionBar;
    }

    @Override public void onAnimationEnd(View view) {

        WindowDecorActionBar.a(actionBar, null);
        WindowDecorActionBar.c(actionBar).requestLayout();
    }

}
