/*
 * Drives the wheel's inertial scroll one step per message. Each message advances the Scroller,
 * scrolls the wheel by the change since the last position, and reposts itself until the Scroller
 * finishes. The final step ends in onScrollFinished for message code 0, or in onScrollStopped for
 * any other code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltavex.apollo.common.view.wheel.AbWheelView;

/**
 * 第一次停留位置惯性滚动计时器
 */
public class WheelScrollHandler extends Handler {

    /** 滚轮的滚动的View. */
    final AbWheelView wheelView;

    /**
     * 第一次停留位置惯性滚动计时器
     *
     * @param wheelView
     */
    public	WheelScrollHandler(AbWheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(final Message msg) {
        AbWheelView.getScroller(wheelView).computeScrollOffset();
        int currY = AbWheelView.getScroller(wheelView).getCurrY();
        // delta is the last scroll Y minus the new Y. The new Y is stored before scrolling, so the
        // next step measures from here.
        int delta = AbWheelView.getLastScrollY(wheelView) - currY;
        AbWheelView.setScrollOffset(wheelView, currY);
        if (delta != 0) {
            AbWheelView.scrollBy(wheelView, delta);
        }
        // Within one pixel of the target, the scroller is forced to finish so the loop ends.
        if (Math.abs(currY - AbWheelView.getScroller(wheelView).getFinalY()) < 1) {
            AbWheelView.getScroller(wheelView).getFinalY();
            AbWheelView.getScroller(wheelView).forceFinished(true);
        }
        if (!AbWheelView.getScroller(wheelView).isFinished()) {
            // Reposting the same what keeps the finishing branch consistent with the way the
            // scroll began.
            AbWheelView.getHandler(wheelView).sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            AbWheelView.onScrollFinished(wheelView);
        } else {
            wheelView.onScrollStopped();
        }
    }

}
