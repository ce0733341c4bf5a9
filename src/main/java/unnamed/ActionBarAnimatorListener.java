/*
 * Runs when a view property animation on the given WindowDecorActionBar ends, and puts the objects
 * it reads from the bar back into a resting state. Translation is zeroed only when a flag from the
 * bar holds and a target is non-null. One object is hidden only when a mode value equals 1.
 * Another is always hidden and has transitioning turned off. After that, a stored value is
 * cleared, bar.a() is called, and insets are requested again.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.internal.app.WindowDecorActionBar;
import android.view.View;

public class ActionBarAnimatorListener extends
        ViewPropertyAnimatorListenerAdapter {

    final WindowDecorActionBar bar;

    public ActionBarAnimatorListener(WindowDecorActionBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(View view) {
        if (WindowDecorActionBar.a(bar)
                && WindowDecorActionBar.b(bar)
                != null) {
            ViewCompat.setTranslationY(WindowDecorActionBar.b(bar), 0);
            ViewCompat.setTranslationY(
                    WindowDecorActionBar.c(bar),
                    0);
        }
        if (WindowDecorActionBar.d(bar)
                != null
                && WindowDecorActionBar.e(bar)
                == 1) {
            WindowDecorActionBar.d(bar)
                    .setVisibility(View.GONE);
        }
        WindowDecorActionBar.c(bar).setVisibility(View.GONE);
        WindowDecorActionBar.c(bar)
                .setTransitioning(false);
        WindowDecorActionBar.a(bar, null);
        bar.a();
        // Insets are requested only when this object exists, so a null one skips the call.
        if (WindowDecorActionBar.f(bar) != null) {
            ViewCompat
                    .requestApplyInsets(WindowDecorActionBar.f(bar));
        }
    }

}
