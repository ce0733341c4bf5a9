/*
 * Draws a pill-shaped track as wide as the view and a round knob whose diameter is the view
 * height. buttonPosition is the knob's left edge, from 0 to width minus height. Touch moves and
 * setChecked send the wanted x as message 0 to SlidingButtonHandler. computeButtonPosition turns
 * an x into a knob position, and static setters write the knob fields of a given button. The track
 * is green once the knob passes the middle of its range.
 */
package com.seltavex.apollo.common.view.sliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.SlidingButtonHandler;

/**
 * 滑动开关: a knob on a track. Dragging moves the knob; on release a tap toggles the switch and
 * a drag leaves it on the side where the knob is. Positions go through SlidingButtonHandler
 * (message 0 with the touch x).
 */
public class AbSlidingButton extends View {
    private boolean isChecked = false;
    /**
     * Written only through setTouchPosition.
     */
    private float touchPosition;
    private float buttonPosition;
    private float downX;
    private final Handler mHandler = new SlidingButtonHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();

    public AbSlidingButton(Context context) {
        super(context);
    }

    public AbSlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        // The x is width or 0, which computeButtonPosition clamps to the right or left end of the
        // track.
        moveTo(checked ? getWidth() : 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once the size is known the knob is placed directly, without a message. For example, w =
        // 100 and h = 40 when checked give min(60, 80) = 60.
        buttonPosition = computeButtonPosition(this, isChecked ? w : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float knob = getHeight();
        track.set(0, 0, getWidth(), knob);
        // The midpoint of the knob's range, e.g. (100 - 40) / 2 = 30, decides green or grey.
        paint.setColor(buttonPosition > (getWidth() - knob) / 2 ? 0xff4cd964 : 0xffcccccc);
        canvas.drawRoundRect(track, knob / 2, knob / 2, paint);
        paint.setColor(0xffffffff);
        // The radius is 2 px smaller so a ring of track shows around the knob.
        canvas.drawCircle(buttonPosition + knob / 2, knob / 2, knob / 2 - 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                // A release less than 10 px from the down position counts as a tap and toggles the
                // state, whatever the knob position.
                if (Math.abs(event.getX() - downX) < 10) {
                    setChecked(!isChecked);
                } else {
                    // After a drag, the state is set by which half of the range the knob ended in.
                    setChecked(buttonPosition > (getWidth() - getHeight()) / 2);
                }
                break;
        }
        return true;
    }

    private void moveTo(float x) {
        // The x travels boxed as the message's obj, with what = 0.
        Message msg = mHandler.obtainMessage(0, x);
        mHandler.sendMessage(msg);
    }

    public static void setButtonPosition(AbSlidingButton button, float position) {
        button.buttonPosition = position;
    }

    /**
     * The knob's left edge for a touch at x: the knob is centred under the finger, within the
     * track.
     */
    public static float computeButtonPosition(AbSlidingButton button, float x) {
        float knob = button.getHeight();
        // The knob is centred under x and clamped to the track. For example, with width 100 and
        // height 40, x = 10 gives 0 and x = 90 gives 60.
        return Math.max(0, Math.min(button.getWidth() - knob, x - knob / 2));
    }

    public static void setTouchPosition(AbSlidingButton button, float position) {
        button.touchPosition = position;
    }
}
