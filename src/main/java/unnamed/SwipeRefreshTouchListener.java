/*
 * Turns the fragment's swipe refresh off while a finger moves over the watched view, and back on
 * when the gesture ends or is cancelled. This keeps drags on that view from starting a refresh.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltavex.apollo.ui.MainHomePageFragment;
import com.seltavex.apollo.utils.LogUtils;

public class SwipeRefreshTouchListener implements View.OnTouchListener {
    final MainHomePageFragment fragment;

    public SwipeRefreshTouchListener(MainHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MOVE:
                MainHomePageFragment.getSwipeRefreshLayout(fragment).setEnabled(false);
                LogUtils.d("swipe refresh layout false");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MainHomePageFragment.getSwipeRefreshLayout(fragment).setEnabled(true);
                LogUtils.d("swipe refresh layout true");
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles its own touch;
        // ACTION_DOWN and other actions change nothing.
        return false;
    }
}
