/*
 * Keeps a crop rectangle in image pixels (mCropRect) and its view-pixel form (mDrawRect), which is
 * derived through mMatrix. The host view rewrites mMatrix and then calls invalidate. setup must
 * run before draw, getHit or handleMotion, because they read the matrix and rectangles it sets.
 * getHit classifies a touch as edge flags or MOVE. handleMotion turns view-pixel drags into
 * image-pixel changes for moveBy or growBy. Both keep the rectangle inside the image, refresh
 * mDrawRect and invalidate the host.
 */
package com.seltavex.apollo.common.view.cropimage;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * 裁剪框: the crop rectangle in image coordinates, drawn over the image with the outside dimmed.
 * It can be moved, and grown or shrunk by its edges, within the image.
 */
public class HighlightView {
    /**
     * These are bit flags, and edges combine at corners. Because getHit starts from GROW_NONE, bit
     * 0 stays set beside any edge bits; for example, a left-edge hit returns 3. The bit tests in
     * handleMotion ignore that bit.
     */
    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 1 << 1;
    public static final int GROW_RIGHT_EDGE = 1 << 2;
    public static final int GROW_TOP_EDGE = 1 << 3;
    public static final int GROW_BOTTOM_EDGE = 1 << 4;
    public static final int MOVE = 1 << 5;

    /**
     * The host view, used for its size when drawing and invalidated after each change.
     */
    private final View mContext;
    /**
     * Maps image to view pixels; CropViewBase.applyMatrix overwrites it whenever the image moves.
     */
    Matrix mMatrix;
    /**
     * setup stores the caller's RectF itself, so moves and resizes change that object.
     */
    RectF mCropRect;
    /**
     * Read by CropViewBase to choose the zoom after a drag.
     */
    Rect mDrawRect;
    private RectF mImageRect;
    private boolean mMaintainAspectRatio;
    /**
     * Width over height at setup, kept by growBy when the aspect ratio is locked.
     */
    private float mInitialAspectRatio;
    private boolean mIsFocused;
    private final Paint mOutsidePaint = new Paint();
    private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightView(View context) {
        mContext = context;
    }

    /**
     * m maps image to view coordinates; cropRect lies within imageRect. circle is not drawn
     * differently.
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle, boolean maintainAspectRatio) {
        mMatrix = new Matrix(m);
        mCropRect = cropRect;
        mImageRect = new RectF(imageRect);
        mMaintainAspectRatio = maintainAspectRatio;
        // The centred square from CropViewBase.resetView gives a ratio of 1.
        mInitialAspectRatio = cropRect.width() / cropRect.height();
        mDrawRect = computeLayout();
        // Alpha 125 of 255 dims the image outside the crop about halfway.
        mOutsidePaint.setARGB(125, 50, 50, 50);
        mOutlinePaint.setStyle(Paint.Style.STROKE);
        mOutlinePaint.setStrokeWidth(3F);
        mOutlinePaint.setColor(0xFFFF8A00);
    }

    public void setFocus(boolean f) {
        mIsFocused = f;
    }

    public void draw(Canvas canvas) {
        int w = mContext.getWidth();
        int h = mContext.getHeight();
        // There are four bands. The top and bottom bands span the full width. The left and right
        // bands span only between the top and bottom, so they never overlap and the crop area
        // stays undimmed.
        canvas.drawRect(0, 0, w, mDrawRect.top, mOutsidePaint);
        canvas.drawRect(0, mDrawRect.bottom, w, h, mOutsidePaint);
        canvas.drawRect(0, mDrawRect.top, mDrawRect.left, mDrawRect.bottom, mOutsidePaint);
        canvas.drawRect(mDrawRect.right, mDrawRect.top, w, mDrawRect.bottom, mOutsidePaint);
        canvas.drawRect(mDrawRect, mOutlinePaint);
        if (mIsFocused) {
            float r = 12F;
            canvas.drawCircle(mDrawRect.left, mDrawRect.exactCenterY(), r, mOutlinePaint);
            canvas.drawCircle(mDrawRect.right, mDrawRect.exactCenterY(), r, mOutlinePaint);
            canvas.drawCircle(mDrawRect.exactCenterX(), mDrawRect.top, r, mOutlinePaint);
            canvas.drawCircle(mDrawRect.exactCenterX(), mDrawRect.bottom, r, mOutlinePaint);
        }
    }

    /**
     * Which part is under the view point (x, y): edges within 20 px, else MOVE inside, else
     * GROW_NONE.
     */
    public int getHit(float x, float y) {
        // The rectangle is recomputed from the current matrix instead of reading mDrawRect.
        Rect r = computeLayout();
        final float hysteresis = 20F;
        int retval = GROW_NONE;
        // An edge counts only within the rectangle's span widened by 20 px, so touches far along
        // an edge's line do not count.
        boolean verticalCheck = (y >= r.top - hysteresis) && (y < r.bottom + hysteresis);
        boolean horizCheck = (x >= r.left - hysteresis) && (x < r.right + hysteresis);
        // Example: for the rectangle (100, 100, 300, 300), a touch at (110, 105) is near both the
        // left and top edges and returns 1 | 2 | 8 = 11. A touch at (200, 200) is near no edge and
        // returns MOVE.
        if ((Math.abs(r.left - x) < hysteresis) && verticalCheck) {
            retval |= GROW_LEFT_EDGE;
        }
        if ((Math.abs(r.right - x) < hysteresis) && verticalCheck) {
            retval |= GROW_RIGHT_EDGE;
        }
        if ((Math.abs(r.top - y) < hysteresis) && horizCheck) {
            retval |= GROW_TOP_EDGE;
        }
        if ((Math.abs(r.bottom - y) < hysteresis) && horizCheck) {
            retval |= GROW_BOTTOM_EDGE;
        }
        // contains takes the point truncated to integers.
        if (retval == GROW_NONE && r.contains((int) x, (int) y)) {
            retval = MOVE;
        }
        return retval;
    }

    /**
     * Applies a drag of (dx, dy) view pixels to the part given by edge.
     */
    public void handleMotion(int edge, float dx, float dy) {
        Rect r = computeLayout();
        if (edge == GROW_NONE) {
            return;
        }
        // Image pixels per view pixel. For example, a 480 px crop shown 240 px wide gives 2, so a
        // 10 px drag becomes 20 image pixels.
        float xScale = mCropRect.width() / r.width();
        float yScale = mCropRect.height() / r.height();
        if (edge == MOVE) {
            moveBy(dx * xScale, dy * yScale);
            return;
        }
        // The axis that no grabbed edge controls is zeroed, so a side-edge drag changes only the
        // width.
        if (((GROW_LEFT_EDGE | GROW_RIGHT_EDGE) & edge) == 0) {
            dx = 0;
        }
        if (((GROW_TOP_EDGE | GROW_BOTTOM_EDGE) & edge) == 0) {
            dy = 0;
        }
        // The sign is flipped for the left and top edges, so dragging them outward grows the box.
        // growBy moves both opposite sides, so a drag of d widens the box by 2d.
        growBy(((edge & GROW_LEFT_EDGE) != 0 ? -1 : 1) * dx * xScale,
                ((edge & GROW_TOP_EDGE) != 0 ? -1 : 1) * dy * yScale);
    }

    private void moveBy(float dx, float dy) {
        mCropRect.offset(dx, dy);
        // The rectangle is pushed right or down if it crossed the left or top image edge, then
        // left or up if it crossed the right or bottom edge.
        mCropRect.offset(Math.max(0, mImageRect.left - mCropRect.left), Math.max(0, mImageRect.top - mCropRect.top));
        mCropRect.offset(Math.min(0, mImageRect.right - mCropRect.right), Math.min(0, mImageRect.bottom - mCropRect.bottom));
        mDrawRect = computeLayout();
        mContext.invalidate();
    }

    /**
     * Grows both sides by dx and dy (shrinks when negative), keeping the aspect ratio if asked,
     * at least 25 image pixels and within the image.
     */
    private void growBy(float dx, float dy) {
        if (mMaintainAspectRatio) {
            // With the ratio locked, the width change decides and the height follows. For example,
            // with ratio 2, dx = 10 gives dy = 5.
            if (dx != 0) {
                dy = dx / mInitialAspectRatio;
            } else if (dy != 0) {
                dx = dy * mInitialAspectRatio;
            }
        }
        RectF r = new RectF(mCropRect);
        // Growth is limited to half the remaining image width, since both sides move.
        if (dx > 0F && r.width() + 2 * dx > mImageRect.width()) {
            dx = (mImageRect.width() - r.width()) / 2F;
            if (mMaintainAspectRatio) {
                dy = dx / mInitialAspectRatio;
            }
        }
        if (dy > 0F && r.height() + 2 * dy > mImageRect.height()) {
            dy = (mImageRect.height() - r.height()) / 2F;
            if (mMaintainAspectRatio) {
                dx = dy * mInitialAspectRatio;
            }
        }
        // A negative inset grows every side by dx and dy.
        r.inset(-dx, -dy);
        final float widthCap = 25F;
        // The width is kept at least 25 image pixels, and with the ratio locked the height minimum
        // follows it. For example, ratio 2 gives 12.5.
        if (r.width() < widthCap) {
            r.inset(-(widthCap - r.width()) / 2F, 0F);
        }
        float heightCap = mMaintainAspectRatio ? (widthCap / mInitialAspectRatio) : widthCap;
        if (r.height() < heightCap) {
            r.inset(0F, -(heightCap - r.height()) / 2F);
        }
        // A rectangle pushed past the image by growing is shifted back inside instead of being
        // cut.
        if (r.left < mImageRect.left) {
            r.offset(mImageRect.left - r.left, 0F);
        } else if (r.right > mImageRect.right) {
            r.offset(-(r.right - mImageRect.right), 0);
        }
        if (r.top < mImageRect.top) {
            r.offset(0F, mImageRect.top - r.top);
        } else if (r.bottom > mImageRect.bottom) {
            r.offset(0F, -(r.bottom - mImageRect.bottom));
        }
        mCropRect.set(r);
        mDrawRect = computeLayout();
        mContext.invalidate();
    }

    /**
     * The crop rectangle in image pixels.
     */
    public Rect getCropRect() {
        // Each coordinate is truncated toward zero by the int cast.
        return new Rect((int) mCropRect.left, (int) mCropRect.top, (int) mCropRect.right, (int) mCropRect.bottom);
    }

    /**
     * The crop rectangle in view pixels.
     */
    private Rect computeLayout() {
        RectF r = new RectF(mCropRect);
        mMatrix.mapRect(r);
        // Each coordinate is rounded to the nearest view pixel.
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    /**
     * Recomputes the view rectangle after mMatrix changed.
     */
    public void invalidate() {
        // Called by CropViewBase.applyMatrix after it copies a new matrix into mMatrix.
        mDrawRect = computeLayout();
    }
}
