/*
 * Stand-in for dd's CircularProgressButton (the served 1.1.3 lacks setIconIdle and
 * OnButtonChange): a Button with a progress state. 0 is idle (text, idle image as background),
 * 1-99 draws a progress ring instead of the text (spinning in indeterminate mode), 100 is done.
 * OnButtonChange.onStart fires when the progress climbs to 50 (loading begins), onFinish when a
 * running progress ends at 100 (success) or falls back to 0 (failure).
 */
package com.dd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

public class CircularProgressButton extends Button {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int progress;
    private boolean indeterminateProgressMode;
    private int iconIdle;
    private OnButtonChange onButtonChange;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndeterminateProgressMode(boolean indeterminateProgressMode) {
        this.indeterminateProgressMode = indeterminateProgressMode;
    }

    public void setIconIdle(int resId) {
        iconIdle = resId;
        if (progress == 0) {
            setBackgroundResource(resId);
        }
    }

    public void setProgress(int progress) {
        int old = this.progress;
        this.progress = progress;
        if (progress == 0 && iconIdle != 0) {
            setBackgroundResource(iconIdle);
        }
        invalidate();
        if (onButtonChange == null) {
            return;
        }
        if (old < 50 && progress >= 50 && progress < 100) {
            onButtonChange.onStart();
        } else if (old > 0 && old < 100 && (progress == 0 || progress == 100)) {
            onButtonChange.onFinish();
        }
    }

    public void setOnButtonChange(OnButtonChange onButtonChange) {
        this.onButtonChange = onButtonChange;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress <= 0 || progress >= 100) {
            super.onDraw(canvas);
            return;
        }
        float stroke = getResources().getDisplayMetrics().density * 3;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        ring.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(getCurrentTextColor());
        if (indeterminateProgressMode) {
            canvas.drawArc(ring, (SystemClock.uptimeMillis() / 3) % 360, 90, false, paint);
            postInvalidateOnAnimation();
        } else {
            canvas.drawArc(ring, -90, 360f * progress / 100, false, paint);
        }
    }

    public interface OnButtonChange {

        void onStart();

        void onFinish();
    }
}
