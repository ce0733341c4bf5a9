/*
 * Each row is a PickerItem holding its index, text and y, built by setData and moved in two ways:
 * offsetItems shows a temporary displacement while dragging, and applyScroll moves rows for good.
 * On release, touch handling chooses between a flick, handed to a PickerScrollTask on a new
 * thread, and settling, where onScrollFinished hands the nearest row's distance to a
 * PickerFlingTask thread. Redraws always go through handler message 1, so they can be requested
 * from any thread. The static accessors take the picker as an argument and expose its fields to
 * code outside the class.
 */
package com.seltavex.apollo.common.view.citypicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seltavex.apollo.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.PickerFlingTask;
import unnamed.PickerItem;
import unnamed.PickerScrollTask;

/**
 * 滚动选择器: a column of five rows; the row in the middle slot is the selected one. A drag
 * moves the rows, a quick flick runs on for five rows, and on release the nearest row slides
 * into the middle slot and is reported through OnSelectListener.endSelect.
 */
public class ScrollerNumberPicker extends View {
    /**
     * Visible rows; the view is always this many rows tall.
     */
    private static final int ITEM_NUMBER = 5;
    private List<PickerItem> itemList = new ArrayList<PickerItem>();
    private List<String> dataList = new ArrayList<String>();
    private int itemHeight;
    private int controlHeight;
    private int controlWidth;
    private int normalColor = 0xff999999;
    private int selectedColor = 0xff333333;
    private float normalTextSize;
    private float selectedTextSize;
    private OnSelectListener onSelectListener;
    private int downY;
    private long downTime;
    private final Paint linePaint = new Paint();

    /**
     * what 1: redraw. Worker threads move the rows and ask for the redraw here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler was built with no looper argument, so this runs on the thread that built
            // the view, where invalidate is allowed.
            if (msg.what == 1) {
                invalidate();
            }
        }
    };

    public ScrollerNumberPicker(Context context) {
        this(context, null);
    }

    public ScrollerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) ViewUtil.dip2px(context, 40);
        // Height of five rows, e.g. 40 dp rows make a 200 dp control.
        controlHeight = itemHeight * ITEM_NUMBER;
        normalTextSize = ViewUtil.sp2px(context, 14);
        selectedTextSize = ViewUtil.sp2px(context, 18);
        linePaint.setColor(0xffcccccc);
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);

        void selecting(int id, String text);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * Replaces the rows; the first one sits in the middle slot.
     */
    public void setData(List<String> data) {
        List<PickerItem> items = new ArrayList<PickerItem>();
        for (int i = 0; i < data.size(); i++) {
            PickerItem item = new PickerItem(this);
            item.index = i;
            item.text = data.get(i);
            // Row i starts i rows below the top of the middle slot: with 80 px rows and a 400 px
            // control, row 0 sits at 160 and row 1 at 240.
            item.y = i * itemHeight + controlHeight / 2 - itemHeight / 2;
            items.add(item);
        }
        // Both lists are replaced whole, so rows of the old data are dropped.
        dataList = data;
        itemList = items;
        handler.sendEmptyMessage(1);
    }

    /**
     * Moves row index into the middle slot.
     */
    public void setDefault(int index) {
        applyScroll(this, (int) itemList.get(index).getCenterDistance());
    }

    public String getSelectedText() {
        for (PickerItem item : itemList) {
            // The first row that reports itself in the middle range wins; with no data, or no row
            // in range, the result is the empty string.
            if (item.isInCenterRange()) {
                return item.text;
            }
        }
        return "";
    }

    public int getListSize() {
        return dataList.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height ignores the spec and is always five rows; width takes whatever size the parent
        // offers.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), controlHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        controlWidth = w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PickerItem item : itemList) {
            item.draw(canvas);
        }
        // Top and bottom of the middle slot, e.g. 200 − 40 = 160 and 240 with 80 px rows.
        float top = controlHeight / 2.0F - itemHeight / 2;
        canvas.drawLine(0, top, controlWidth, top, linePaint);
        canvas.drawLine(0, top + itemHeight, controlWidth, top + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // y − downY is the total distance since the finger went down, not the step since
                // the last move.
                offsetItems(this, y - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int move = y - downY;
                applyScroll(this, move);
                // A flick is a release within 200 ms of touching down after more than one row of
                // travel, e.g. 150 px in 120 ms with 80 px rows; anything slower or shorter
                // settles at once.
                if (System.currentTimeMillis() - downTime < 200 && Math.abs(move) > itemHeight) {
                    new Thread(new PickerScrollTask(this, move)).start();
                } else {
                    onScrollFinished(this);
                }
                break;
        }
        // Consuming every event keeps the whole gesture here.
        return true;
    }

    public static List<PickerItem> getItemList(ScrollerNumberPicker picker) {
        return picker.itemList;
    }

    public static int getItemHeight(ScrollerNumberPicker picker) {
        return picker.itemHeight;
    }

    public static int getControlHeight(ScrollerNumberPicker picker) {
        return picker.controlHeight;
    }

    public static int getControlWidth(ScrollerNumberPicker picker) {
        return picker.controlWidth;
    }

    public static int getNormalColor(ScrollerNumberPicker picker) {
        return picker.normalColor;
    }

    public static int getSelectedColor(ScrollerNumberPicker picker) {
        return picker.selectedColor;
    }

    public static float getNormalTextSize(ScrollerNumberPicker picker) {
        return picker.normalTextSize;
    }

    public static float getSelectedTextSize(ScrollerNumberPicker picker) {
        return picker.selectedTextSize;
    }

    public static OnSelectListener getOnSelectListener(ScrollerNumberPicker picker) {
        return picker.onSelectListener;
    }

    /**
     * Shows every row displaced by offset without moving it for good.
     */
    public static void offsetItems(ScrollerNumberPicker picker, int offset) {
        for (PickerItem item : picker.itemList) {
            item.setOffset(offset);
        }
        picker.handler.sendEmptyMessage(1);
    }

    /**
     * Moves every row by distance for good.
     */
    public static void applyScroll(ScrollerNumberPicker picker, int distance) {
        for (PickerItem item : picker.itemList) {
            item.scrollBy(distance);
        }
        picker.handler.sendEmptyMessage(1);
    }

    /**
     * Slides the row nearest to the middle slot into it (so the list cannot be left past either
     * end); PickerFlingTask reports it when it arrives.
     */
    public static void onScrollFinished(ScrollerNumberPicker picker) {
        PickerItem nearest = null;
        for (PickerItem item : picker.itemList) {
            // Strict less-than keeps the earlier row on a tie.
            if (nearest == null || Math.abs(item.getCenterDistance()) < Math.abs(nearest.getCenterDistance())) {
                nearest = item;
            }
        }
        // The slide runs on a new thread, so this returns at once.
        new Thread(new PickerFlingTask(picker, (int) nearest.getCenterDistance())).start();
    }
}
