/*
 * Draws 27 index letters in equal rows and maps each touch's y to a row. The listener and the
 * overlay text are updated only when the row changes, and lifting or cancelling clears the
 * highlight and hides the overlay.
 */
package com.seltavex.apollo.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seltavex.apollo.utils.ViewUtil;

/**
 * 右侧字母索引条: A-Z and #. Touching or sliding over a letter reports it and shows it in the
 * overlay text view until the finger lifts.
 */
public class SideBar extends View {
    private static final String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Index into b of the highlighted letter, -1 when none.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division, e.g. a 540 px bar gives 20 px rows, and letter i has its baseline at
        // the bottom of row i, 20·(i+1).
        int singleHeight = getHeight() / b.length;
        for (int i = 0; i < b.length; i++) {
            paint.setAntiAlias(true);
            paint.setTextSize(ViewUtil.dip2px(getContext(), 12));
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setFakeBoldText(i == choose);
            float xPos = getWidth() / 2 - paint.measureText(b[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(b[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The row under the finger, e.g. y 100 on a 540 px bar gives 100/540·27 = 5, the letter F;
        // above the top or below the bottom it falls outside 0..26 and is ignored below.
        int c = (int) (event.getY() / getHeight() * b.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            choose = -1;
            invalidate();
            mTextDialog.setVisibility(View.INVISIBLE);
            return true;
        }
        setBackgroundColor(Color.parseColor("#22000000"));
        // Both mTextDialog and the listener are used here, so setTextView and
        // setOnTouchingLetterChangedListener must be called before the bar is touched.
        if (choose != c && c >= 0 && c < b.length) {
            onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
            mTextDialog.setText(b[c]);
            mTextDialog.setVisibility(View.VISIBLE);
            choose = c;
            invalidate();
        }
        // Returning true keeps the whole gesture, so every move reaches this bar.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
