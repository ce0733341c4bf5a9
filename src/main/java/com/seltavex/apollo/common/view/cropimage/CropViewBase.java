/*
 * Shows a bitmap through two matrices. mBaseMatrix fits the bitmap, rotation included, into the
 * view. mSuppMatrix adds zoom and pan on top. Their product becomes the image matrix, and
 * applyMatrix copies it into every HighlightView so their view rectangles follow the image. A
 * bitmap set before the view has a width is held and applied on the next onLayout. A touch-down
 * picks the highlight under the finger, moves pass it drag deltas, and up or cancel starts an
 * animated zoom toward it.
 */
package com.seltavex.apollo.common.view.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

import unnamed.RotateBitmapUpdate;
import unnamed.ZoomAnimation;

/**
 * 裁剪图片的View: shows the bitmap fitted to the view (at most doubled) and the crop highlights
 * over it. Dragging a highlight moves it, dragging its edges resizes it; when the finger lifts the
 * image zooms so that the highlight fills about 60% of the view.
 */
public class CropViewBase extends ImageView {
    /**
     * Handler() with no arguments binds to the looper of the thread that constructs the view; zoom
     * animation steps are posted here.
     */
    public Handler mHandler = new Handler();
    /**
     * Highlights are drawn and hit-tested in list order, and on touch-down the first one that
     * reports a hit takes the gesture.
     */
    public ArrayList<HighlightView> mHighlightViews = new ArrayList<HighlightView>();
    /** Fits the bitmap to the view. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The zoom and pan on top of the base matrix. */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix that getImageViewMatrix overwrites on each call.
     */
    private final Matrix mDisplayMatrix = new Matrix();
    /**
     * Starts with a null bitmap, so onLayout and center do nothing until a bitmap is set.
     */
    private RotateBitmap mBitmapDisplayed = new RotateBitmap(null);
    /**
     * Holds a deferred setImageRotateBitmapResetBase call made while the view had no width; run
     * once on the next layout.
     */
    private Runnable mOnLayoutRunnable;
    /**
     * Upper limit for zoomTo, computed in setImageRotateBitmapResetBase.
     */
    private float mMaxZoom;
    /**
     * Non-null only while a drag that started on a highlight is in progress; mMotionEdge holds the
     * getHit flags for that drag.
     */
    private HighlightView mMotionHighlightView;
    private int mMotionEdge;
    /**
     * Previous touch position, so each move passes only the delta since the last event.
     */
    private float mLastX;
    private float mLastY;

    public CropViewBase(Context context) {
        super(context);
        // MATRIX scale type is needed for setImageMatrix to position the image.
        setScaleType(ScaleType.MATRIX);
    }

    public CropViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Runnable r = mOnLayoutRunnable;
        if (r != null) {
            // The field is cleared before the call runs, so the deferred call happens only once.
            mOnLayoutRunnable = null;
            r.run();
        }
        // The view size may have changed, so the base fit is recomputed; the zoom and pan in
        // mSuppMatrix are kept.
        if (mBitmapDisplayed.getBitmap() != null) {
            getProperBaseMatrix(mBitmapDisplayed, mBaseMatrix);
            applyMatrix();
        }
    }

    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageRotateBitmapResetBase(new RotateBitmap(bitmap), resetSupp);
    }

    /**
     * Before the view has a size the call is kept (RotateBitmapUpdate) and run on the first
     * layout.
     */
    public void setImageRotateBitmapResetBase(RotateBitmap bitmap, boolean resetSupp) {
        // The fit scale is derived from the view size, so it cannot be computed before the view
        // has been laid out.
        if (getWidth() <= 0) {
            mOnLayoutRunnable = new RotateBitmapUpdate(this, bitmap, resetSupp);
            return;
        }
        if (bitmap.getBitmap() != null) {
            getProperBaseMatrix(bitmap, mBaseMatrix);
            // The limit is four times the larger ratio of rotated bitmap size to view size, and
            // never below 1. For example, a 2000x1000 bitmap in a 1000x800 view gives ratios 2 and
            // 1.25, so the limit is 8.
            mMaxZoom = Math.max(1F, Math.max((float) bitmap.getWidth() / getWidth(), (float) bitmap.getHeight() / getHeight()) * 4);
        } else {
            // With no bitmap the base becomes the identity.
            mBaseMatrix.reset();
        }
        setImageBitmap(bitmap.getBitmap());
        mBitmapDisplayed = bitmap;
        // With resetSupp false, the current zoom and pan are kept for the new bitmap.
        if (resetSupp) {
            mSuppMatrix.reset();
        }
        applyMatrix();
    }

    /**
     * Shows a new bitmap (e.g. rotated) unzoomed and resets every highlight to the centred square
     * of 4/5 of the shorter side.
     */
    public void resetView(Bitmap b) {
        setImageBitmapResetBase(b, true);
        int w = b.getWidth();
        int h = b.getHeight();
        // Example: for a 1000x600 bitmap, side is 480 and the integer arithmetic gives the crop
        // rectangle (260, 60, 740, 540).
        int side = Math.min(w, h) * 4 / 5;
        for (HighlightView hv : mHighlightViews) {
            hv.setup(getImageMatrix(), new Rect(0, 0, w, h),
                    new RectF((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2), false, true);
        }
        invalidate();
    }

    public void add(HighlightView hv) {
        mHighlightViews.add(hv);
        invalidate();
    }

    /**
     * The zoom on top of the fitted size; 1 is unzoomed.
     */
    public float getScale() {
        // Only the x scale is read: mSuppMatrix gets only uniform postScale and postTranslate, so
        // the x and y scales stay equal.
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Centres the image along an axis where it is smaller than the view, else closes any gap at
     * its edges.
     */
    public void center(boolean horizontal, boolean vertical) {
        Bitmap bitmap = mBitmapDisplayed.getBitmap();
        if (bitmap == null) {
            return;
        }
        // The bitmap bounds are mapped through base and supp, giving where the image currently
        // lies in view pixels.
        RectF rect = new RectF(0, 0, mBitmapDisplayed.getWidth(), mBitmapDisplayed.getHeight());
        getImageViewMatrix().mapRect(rect);
        float deltaX = 0;
        float deltaY = 0;
        if (vertical) {
            if (rect.height() < getHeight()) {
                // Example: an image 400 px tall in an 800 px view with its top at 100 gets deltaY
                // = 200 - 100 = 100, which puts its top at 200.
                deltaY = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                // The image is at least as tall as the view, so any gap above or below is closed
                // instead.
                deltaY = -rect.top;
            } else if (rect.bottom < getHeight()) {
                deltaY = getHeight() - rect.bottom;
            }
        }
        if (horizontal) {
            if (rect.width() < getWidth()) {
                deltaX = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < getWidth()) {
                deltaX = getWidth() - rect.right;
            }
        }
        // The correction goes into the zoom/pan matrix; the base fit is left unchanged.
        mSuppMatrix.postTranslate(deltaX, deltaY);
        applyMatrix();
    }

    public void zoomTo(float scale, float centerX, float centerY) {
        // Only the upper bound is enforced here.
        if (scale > mMaxZoom) {
            scale = mMaxZoom;
        }
        // postScale multiplies the current scale, so the factor is target divided by current. For
        // example, going from 2 to 3 uses a factor of 1.5.
        float deltaScale = scale / getScale();
        mSuppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        applyMatrix();
        // Scaling around a pivot can uncover edges, so the image is re-centred afterwards.
        center(true, true);
    }

    /**
     * Zooms step by step over durationMs (ZoomAnimation on mHandler).
     */
    public void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        // The animation gets its start time, the old scale and the change in scale per
        // millisecond. For example, going from 1 to 2.5 over 300 ms gives 0.005 per millisecond.
        mHandler.post(new ZoomAnimation(this, durationMs, System.currentTimeMillis(), oldScale,
                (scale - oldScale) / durationMs, centerX, centerY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so the highlights and their dimming lie over it.
        super.onDraw(canvas);
        for (HighlightView hv : mHighlightViews) {
            hv.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so actions carrying a pointer index match no case and are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                for (HighlightView hv : mHighlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        mMotionEdge = edge;
                        mMotionHighlightView = hv;
                        mLastX = event.getX();
                        mLastY = event.getY();
                        // This breaks only the highlight loop; the switch case ends at the next
                        // break.
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMotionHighlightView != null) {
                    // Deltas are in view pixels; HighlightView converts them to image pixels.
                    mMotionHighlightView.handleMotion(mMotionEdge, event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mMotionHighlightView != null) {
                    centerBasedOnHighlightView(mMotionHighlightView);
                }
                // Cleared on every up or cancel, so a later move without a new down changes
                // nothing.
                mMotionHighlightView = null;
                break;
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    private void centerBasedOnHighlightView(HighlightView hv) {
        Rect drawRect = hv.mDrawRect;
        // Example: in a 1000x800 view, a 500x200 draw rect gives min(2, 4) × 0.6 = 1.2. The draw
        // rect is measured at the current zoom, so the factor is multiplied by getScale() next.
        float zoom = Math.min(getWidth() / (float) drawRect.width(), getHeight() / (float) drawRect.height()) * .6F;
        // The target is never below 1, so the image is never shown smaller than its fitted size.
        zoom = Math.max(1F, zoom * getScale());
        // The zoom is skipped when the relative change is 10% or less. From 1 to 1.2 the change is
        // 0.2 / 1.2 ≈ 0.17, so it animates.
        if (Math.abs(zoom - getScale()) / zoom > .1) {
            // The crop centre is mapped from image to view pixels to become the zoom pivot.
            float[] coordinates = new float[]{hv.mCropRect.centerX(), hv.mCropRect.centerY()};
            getImageMatrix().mapPoints(coordinates);
            zoomTo(zoom, coordinates[0], coordinates[1], 300F);
        }
    }

    private Matrix getImageViewMatrix() {
        mDisplayMatrix.set(mBaseMatrix);
        // Order matters: the base fit applies first and the zoom/pan second, so pan offsets are in
        // view pixels.
        mDisplayMatrix.postConcat(mSuppMatrix);
        return mDisplayMatrix;
    }

    /**
     * Shows the image with the current matrices and moves the highlights along.
     */
    private void applyMatrix() {
        setImageMatrix(getImageViewMatrix());
        for (HighlightView hv : mHighlightViews) {
            // Each highlight gets the new matrix, and its invalidate recomputes its view
            // rectangle.
            hv.mMatrix.set(getImageMatrix());
            hv.invalidate();
        }
        invalidate();
    }

    /**
     * Fits the bitmap into the view, centred, at most at double size.
     */
    private void getProperBaseMatrix(RotateBitmap bitmap, Matrix matrix) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // Example: a 500x400 bitmap in a 1080x1600 view is capped at 2. A 4000x3000 bitmap gives
        // min(0.27, 0.53) = 0.27.
        float scale = Math.min(Math.min(getWidth() / w, 2.0F), Math.min(getHeight() / h, 2.0F));
        matrix.reset();
        // Rotation is applied first, and RotateBitmap's width and height are the rotated ones, so
        // the fit uses the rotated size.
        matrix.postConcat(bitmap.getRotateMatrix());
        matrix.postScale(scale, scale);
        // This translation centres the scaled image in the view.
        matrix.postTranslate((getWidth() - w * scale) / 2F, (getHeight() - h * scale) / 2F);
    }
}
