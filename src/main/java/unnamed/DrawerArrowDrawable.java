/*
 * Draws a three-bar menu icon that morphs into a back arrow as the progress goes from 0 to 1. The
 * constructor reads sizes, stroke and colour from the theme once. draw() then interpolates every
 * length, angle and rotation from mProgress, builds a single path around the origin, and rotates
 * the canvas about the icon's centre. Subclasses supply the layout direction, which reverses the
 * spin and, when spinning is off, turns the arrow half a turn.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.appcompat.R;

abstract class DrawerArrowDrawable extends Drawable {
    /**
     * The arrow heads open to 45 degrees, and both the head rotation and the stroke-end offset are
     * derived from this angle.
     */
    private static final float ARROW_HEAD_ANGLE = (float) Math.toRadians(45);

    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();

    private final int mSize;
    private final float mThickness;
    private final float mTopBottomArrowSize;
    private final float mBarSize;
    private final float mMiddleArrowSize;
    private final float mBarGap;
    private final boolean mSpin;
    private float mProgress;
    private float mVerticalMirrorValue;
    private boolean mFlipped = false;

    private float mArrowOffset;

    DrawerArrowDrawable(final Context context) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(null,
                R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle,
                R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        mPaint.setAntiAlias(true);
        mPaint.setColor(typedArray.getColor(R.styleable.DrawerArrowToggle_color, 0));
        mSize = typedArray.getDimensionPixelSize(R.styleable.DrawerArrowToggle_drawableSize, 0);
        // Bar, arrowhead and gap lengths are rounded to whole pixels, while thickness and shaft
        // length keep their fractional values.
        mBarSize = (float) Math.round(
                typedArray.getDimension(R.styleable.DrawerArrowToggle_barLength, 0));
        mTopBottomArrowSize = (float) Math.round(
                typedArray.getDimension(R.styleable.DrawerArrowToggle_arrowHeadLength, 0));
        mThickness = typedArray.getDimension(R.styleable.DrawerArrowToggle_thickness, 0);
        mBarGap = (float) Math.round(
                typedArray.getDimension(R.styleable.DrawerArrowToggle_gapBetweenBars, 0));
        mSpin = typedArray.getBoolean(R.styleable.DrawerArrowToggle_spinBars, true);
        mMiddleArrowSize = typedArray.getDimension(R.styleable.DrawerArrowToggle_arrowShaftLength, 0);

        // This is the vertical centre of the icon, and the int cast truncates the leftover space
        // before the division. For example, size 24, thickness 2 and gap 3 give 24-6-6 = 12, then
        // 12/4*2 = 6, plus 3+3 = 12, the middle of the box. With size 25 the leftover is 13, and
        // 13/4 truncates to 3, so the result is still 6.
        mVerticalMirrorValue = (int) (mSize - 3 * mThickness - 2 * mBarGap) / 4 * 2;
        mVerticalMirrorValue += mThickness * 1.5 + mBarGap;

        typedArray.recycle();

        // initial values
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPaint.setStrokeCap(Paint.Cap.BUTT);
        mPaint.setStrokeWidth(mThickness);

        // This is half the stroke width projected at 45 degrees, about 0.707 px for thickness 2;
        // it trims the middle bar and draws the heads together at full progress.
        mArrowOffset = (float) (mThickness / 2f * Math.cos(ARROW_HEAD_ANGLE));
    }

    protected void setFlipped(boolean flipped) {
        mFlipped = flipped;
    }

    abstract boolean isLayoutRtl();

    /**
     * @return A float between 0 and 1 representing the current progress.
     */
    public float getProgress() {
        return mProgress;
    }

    /**
     * Set the progress of the drawable.
     *
     * @param progress A value between 0 and 1.
     */
    public void setProgress(float progress) {
        // The value is not clamped, so anything outside 0..1 extrapolates every lerp in draw().
        mProgress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final boolean rtl = isLayoutRtl();
        // Each length moves from its bar value to its arrow value; for example, bar 18 and
        // arrowhead 10 at progress 0.5 give 14.
        final float arrowSize = lerp(mBarSize, mTopBottomArrowSize, mProgress);
        final float middleBarSize = lerp(mBarSize, mMiddleArrowSize, mProgress);
        final float middleBarCut = Math.round(lerp(0, mArrowOffset, mProgress));
        final float rotation = lerp(0, ARROW_HEAD_ANGLE, mProgress);
        // In LTR the canvas turns from -180 to 0 degrees, and in RTL from 0 to 180, so at progress
        // 1 the arrow points toward the layout's start side.
        final float canvasRotate = lerp(rtl ? 0 : -180, rtl ? 180 : 0, mProgress);

        final float arrowWidth = Math.round(arrowSize * Math.cos(rotation));
        final float arrowHeight = Math.round(arrowSize * Math.sin(rotation));
        mPath.rewind();
        // At progress 0 the outer bars sit one gap plus one stroke above and below the middle bar.
        // At progress 1 the offset becomes -mArrowOffset, so the heads overlap at the tip.
        final float topBottomBarOffset = lerp(mBarGap + mThickness, -mArrowOffset, mProgress);
        final float arrowEdge = -middleBarSize / 2f;

        // draw middle bar
        mPath.moveTo(arrowEdge + middleBarCut, 0f);
        mPath.rLineTo(middleBarSize - middleBarCut * 2, 0f);
        mPath.moveTo(arrowEdge, topBottomBarOffset);
        mPath.rLineTo(arrowWidth, arrowHeight);
        mPath.moveTo(arrowEdge, -topBottomBarOffset);
        mPath.rLineTo(arrowWidth, -arrowHeight);
        mPath.close();
        canvas.save();
        // The path was built around (0,0), so the canvas is moved to the horizontal centre of the
        // bounds and to the precomputed vertical centre.
        canvas.translate(bounds.centerX(), mVerticalMirrorValue);
        if (mSpin) {
            // The spin direction reverses when exactly one of mFlipped and RTL is true; without
            // spin, RTL simply turns the icon by 180 degrees.
            canvas.rotate((mFlipped ^ rtl ? -1 : 1) * canvasRotate);
        } else if (rtl) {
            canvas.rotate(180);
        }
        canvas.drawPath(mPath, mPaint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public boolean isAutoMirrored() {
        return true;
    }

    @Override
    public int getIntrinsicHeight() {
        return mSize;
    }

    @Override
    public int getIntrinsicWidth() {
        return mSize;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Simple linear interpolation between a start and stop value.
     *
     * @param start The value to return when progress = 0.
     * @param stop  The value to return when progress = 1.
     * @return The interpolated value between start and stop.
     */
    private static float lerp(float start, float stop, float amount) {
        return start + (stop - start) * amount;
    }
}
