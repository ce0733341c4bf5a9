/*
 * On each frame of a view property animation, invalidates the parent of the view returned by
 * WindowDecorActionBar.c for the held action bar, so that parent redraws.
 */
package unnamed;

import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.support.v7.internal.app.WindowDecorActionBar;
import android.view.View;

public class ActionBarAnimationListener2 implements ViewPropertyAnimatorUpdateListener {
    final WindowDecorActionBar actionBar;

    public ActionBarAnimationListener2(WindowDecorActionBar actionBar){
        this.actionBar = actionBar;
    }

    @Override
    public void onAnimationUpdate(View view) {

        ((View) WindowDecorActionBar.c(actionBar).getParent()).invalidate();
    }
}
