/*
 * Turns touch gestures into wheel motion through AbWheelView's static helpers. A touch during a
 * fling stops the fling, a drag scrolls the wheel directly, and a fling starts the scroller from
 * the wheel's absolute position. Cyclic wheels may fling without bounds, while other wheels stay
 * within their item range.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.seltavex.apollo.common.view.wheel.AbWheelView;

public class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
    final AbWheelView wheelView;

    public WheelGestureListener(AbWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The event is consumed only when it interrupts a fling: the scroller is stopped and a
        // scroll start is reported. Otherwise it returns false.
        if (AbWheelView.isFlinging(wheelView)) {
            AbWheelView.getScroller(wheelView).forceFinished(true);
            AbWheelView.notifyScrollStart(wheelView);
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        AbWheelView.startScrolling(wheelView);
        // GestureDetector reports distance as previous position minus current, so negating it
        // makes the wheel follow the finger.
        AbWheelView.scrollBy(wheelView, (int) -distanceY);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        // Resets the offset to the absolute position, index times item height plus remainder.
        // Example: index 3, height 40 and remainder 10 give 130.
        AbWheelView.setScrollOffset(wheelView, AbWheelView.getCurrentIndex(wheelView)
                * AbWheelView.getItemHeight(wheelView) + AbWheelView.getScrollOffsetRemainder(wheelView));
        int maxY = Integer.MAX_VALUE;
        int minY = 0;
        // A non-cyclic wheel flings between 0 and item count times height, so 10 items of 40 give
        // 400. A cyclic wheel uses ±Integer.MAX_VALUE.
        if (!wheelView.isCyclic) {
            maxY = AbWheelView.getAdapter(wheelView).getItemsCount()
                    * AbWheelView.getItemHeight(wheelView);
        } else {
            minY = -maxY;
        }
        // The fling starts at the last scroll Y with half the negated vertical velocity, so it
        // moves with the finger at reduced speed.
        AbWheelView.getScroller(wheelView).fling(0, AbWheelView.getLastScrollY(wheelView),
                0, (int) -velocityY / 2, 0, 0, minY, maxY);
        AbWheelView.setScrollState(wheelView, 0);
        return true;
    }
}
