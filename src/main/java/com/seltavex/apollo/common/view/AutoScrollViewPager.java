/*
 * Pages on a Handler bound to the thread that built the view, where one Runnable reposts itself
 * every interval. Detaching drops the pending run but leaves autoScroll set, so reattaching
 * restarts it.
 */
package com.seltavex.apollo.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that moves to the next page every interval milliseconds once startAutoScroll has run,
 * wrapping from the last page to the first. A touch holds the scrolling until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Read at every post, so setInterval takes effect from the next tick.
     */
    private long interval = 1500;
    private boolean autoScroll = false;
    private final Handler handler = new Handler();
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Wraps with modulo, e.g. with 3 pages page 2 goes to 0; with fewer than two pages it
            // only reposts, so it keeps checking.
            int count = getAdapter().getCount();
            if (count > 1) {
                setCurrentItem((getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated calls from queuing a second task.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            // Every touch event cancels the pending tick, and only lifting or cancelling posts a
            // fresh one, so paging resumes a full interval after release.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
