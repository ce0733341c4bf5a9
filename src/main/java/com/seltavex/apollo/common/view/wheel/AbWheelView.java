package com.seltavex.apollo.common.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.seltavex.apollo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelGestureListener;
import unnamed.WheelScrollHandler;

/**
 * 滚轮: shows five rows of the adapter, the current one in the middle. Dragging and flinging
 * scroll it (WheelGestureListener, stepped by WheelScrollHandler); when it stops it settles on the
 * nearest row. Each change of the current row is reported to the AbOnWheelChangedListeners.
 */
public class AbWheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    /** Message of the scroller steps of a fling. */
    private static final int MESSAGE_SCROLL = 0;
    /** Message of the scroller steps that settle on a row. */
    private static final int MESSAGE_JUSTIFY = 1;

    /** 是否循环 */
    public boolean isCyclic = false;
    private AbNumericWheelAdapter adapter;
    private int currentItem = 0;
    private int itemHeight;
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private int lastScrollY;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private final Handler animationHandler = new WheelScrollHandler(this);
    private final List<AbOnWheelChangedListener> changingListeners = new ArrayList<AbOnWheelChangedListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint();

    public interface AbOnWheelChangedListener {
        void onChanged(AbWheelView wheel, int oldValue, int newValue);
    }

    public AbWheelView(Context context) {
        this(context, null);
    }

    public AbWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) ViewUtil.dip2px(context, 40);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        textPaint.setTextSize(ViewUtil.sp2px(context, 18));
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0x22000000);
    }

    public AbNumericWheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * A current row past the new adapter's end moves to its last row.
     */
    public void setAdapter(AbNumericWheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= adapter.getItemsCount()) {
            currentItem = adapter.getItemsCount() - 1;
        }
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter wraps on a cyclic wheel and is ignored on a plain one.
     */
    public void setCurrentItem(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index != currentItem) {
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (AbOnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /**
     * Ends a scroll: the offset is dropped and the wheel redrawn on its current row.
     */
    public void onScrollStopped() {
        isScrollingPerformed = false;
        scrollingOffset = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), itemHeight * VISIBLE_ITEMS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int center = getHeight() / 2;
        canvas.drawRect(0, center - itemHeight / 2, getWidth(), center + itemHeight / 2, centerPaint);
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemsCount();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (isCyclic && count > 0) {
                index = (index % count + count) % count;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            int top = center - itemHeight / 2 + i * itemHeight + scrollingOffset;
            textPaint.setColor(i == 0 ? 0xff333333 : 0xff999999);
            canvas.drawText(text, getWidth() / 2, top + (itemHeight - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return true;
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            onScrollFinished(this);
        }
        return true;
    }

    public static boolean isFlinging(AbWheelView view) {
        return view.isScrollingPerformed;
    }

    public static Scroller getScroller(AbWheelView view) {
        return view.scroller;
    }

    /**
     * A new touch takes over: the pending scroller steps are dropped.
     */
    public static void notifyScrollStart(AbWheelView view) {
        view.animationHandler.removeMessages(MESSAGE_SCROLL);
        view.animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    public static void startScrolling(AbWheelView view) {
        view.isScrollingPerformed = true;
    }

    /**
     * Moves the rows by delta pixels; whole rows passed change the current row (within the
     * adapter unless cyclic), the rest stays as the offset.
     */
    public static void scrollBy(AbWheelView view, int delta) {
        view.scrollingOffset += delta;
        int count = view.scrollingOffset / view.itemHeight;
        int pos = view.currentItem - count;
        int items = view.adapter.getItemsCount();
        if (view.isCyclic && items > 0) {
            pos = (pos % items + items) % items;
        } else if (pos < 0) {
            count = view.currentItem;
            pos = 0;
        } else if (pos >= items) {
            count = view.currentItem - items + 1;
            pos = items - 1;
        }
        int offset = view.scrollingOffset;
        view.setCurrentItem(pos);
        view.scrollingOffset = offset - count * view.itemHeight;
        if (view.scrollingOffset > view.getHeight()) {
            view.scrollingOffset = view.scrollingOffset % view.getHeight() + view.getHeight();
        }
        view.invalidate();
    }

    public static void setScrollOffset(AbWheelView view, int lastScrollY) {
        view.lastScrollY = lastScrollY;
    }

    public static int getCurrentIndex(AbWheelView view) {
        return view.currentItem;
    }

    public static int getItemHeight(AbWheelView view) {
        return view.itemHeight;
    }

    public static int getScrollOffsetRemainder(AbWheelView view) {
        return view.scrollingOffset;
    }

    public static AbNumericWheelAdapter getAdapter(AbWheelView view) {
        return view.adapter;
    }

    public static int getLastScrollY(AbWheelView view) {
        return view.lastScrollY;
    }

    /**
     * Drops the pending scroller steps and starts stepping with message (0 fling, 1 settle).
     */
    public static void setScrollState(AbWheelView view, int message) {
        notifyScrollStart(view);
        view.animationHandler.sendEmptyMessage(message);
    }

    public static Handler getHandler(AbWheelView view) {
        return view.animationHandler;
    }

    /**
     * Settles on the nearest row: an offset of more than half a row goes on to the next one.
     */
    public static void onScrollFinished(AbWheelView view) {
        view.lastScrollY = 0;
        int offset = view.scrollingOffset;
        boolean canMove = offset > 0 ? view.currentItem > 0 : view.currentItem < view.adapter.getItemsCount() - 1;
        if ((view.isCyclic || canMove) && Math.abs(offset) > view.itemHeight / 2) {
            offset += offset < 0 ? view.itemHeight : -view.itemHeight;
        }
        if (Math.abs(offset) > 1) {
            view.scroller.startScroll(0, 0, 0, offset, 400);
            setScrollState(view, MESSAGE_JUSTIFY);
        } else {
            view.onScrollStopped();
        }
    }
}
