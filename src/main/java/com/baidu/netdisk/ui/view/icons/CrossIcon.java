/*
 * Fills three rounded bars in one ARGB color, scaled from a 39 x 39 grid: a vertical bar from (19,
 * 2) to (19, 36) and two diagonal bars that rise outward from its lower end. Each bar is built,
 * scaled and drawn by its own reset-build-draw block, reusing the inherited path, matrix and paint
 * objects, so overlapping ends are painted by more than one drawPath.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * Vector icon with a 39 x 39 design size, drawn as three filled shapes of the same color.
 */
public class CrossIcon extends VectorIcon {

    public CrossIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(39f);
        mHeight = dip2px(39f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        // Computed once and reused by all three blocks; a 78 px square gives a factor of 2 on each
        // axis.
        float scaleWidth = (float) width / 39.0f;
        float scaleHeight = (float) height / 39.0f;
        // Resetting path and matrix keeps the previous draw's outline and scale from carrying into
        // this one.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1f, 0.0f, 0.0f, 0.0f, 1f, 0.0f, 0.0f, 0.0f, 1f});
        mScaleMatrix.postScale(scaleWidth, scaleHeight);
        mPath.moveTo(19.0f, 2.0f);
        mPath.cubicTo(20.6569f, 2.0f, 22.0f, 3.3431f, 22.0f, 5.0f);
        mPath.lineTo(22.0f, 33.0f);
        mPath.cubicTo(22.0f, 34.6569f, 20.6569f, 36.0f, 19.0f, 36.0f);
        mPath.cubicTo(17.3431f, 36.0f, 16.0f, 34.6569f, 16.0f, 33.0f);
        mPath.lineTo(16.0f, 5.0f);
        mPath.cubicTo(16.0f, 3.3431f, 17.3431f, 2.0f, 19.0f, 2.0f);
        mPath.close();
        mPath.moveTo(19.0f, 2.0f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Each contour here is a single loop that does not cross itself, so even-odd filling
        // covers the same area as non-zero.
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Only this first block creates the paint; the other two blocks use it unchecked, so this
        // block must stay first.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mScaledPath, mFillPaint);

        // Second bar, the left diagonal; path and matrix are cleared again so the first bar is not
        // redrawn with it.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1f, 0.0f, 0.0f, 0.0f, 1f, 0.0f, 0.0f, 0.0f, 1f});
        mScaleMatrix.postScale(scaleWidth, scaleHeight);
        mPath.moveTo(8.636f, 23.1213f);
        mPath.cubicTo(9.8076f, 21.9497f, 11.7071f, 21.9497f, 12.8787f, 23.1213f);
        mPath.lineTo(21.364f, 31.6066f);
        mPath.cubicTo(22.5355f, 32.7782f, 22.5355f, 34.6777f, 21.364f, 35.8492f);
        mPath.cubicTo(20.1924f, 37.0208f, 18.2929f, 37.0208f, 17.1213f, 35.8492f);
        mPath.lineTo(8.636f, 27.364f);
        mPath.cubicTo(7.4645f, 26.1924f, 7.4645f, 24.2929f, 8.636f, 23.1213f);
        mPath.close();
        mPath.moveTo(8.636f, 23.1213f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Color and filter are reapplied although unchanged, keeping each block self-contained.
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mScaledPath, mFillPaint);

        // Third bar, the right diagonal, ending at the same lower point as the second.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1f, 0.0f, 0.0f, 0.0f, 1f, 0.0f, 0.0f, 0.0f, 1f});
        mScaleMatrix.postScale(scaleWidth, scaleHeight);
        mPath.moveTo(29.8492f, 23.1213f);
        mPath.cubicTo(28.6777f, 21.9497f, 26.7782f, 21.9497f, 25.6066f, 23.1213f);
        mPath.lineTo(17.1213f, 31.6066f);
        mPath.cubicTo(15.9497f, 32.7782f, 15.9497f, 34.6777f, 17.1213f, 35.8492f);
        mPath.cubicTo(18.2929f, 37.0208f, 20.1924f, 37.0208f, 21.364f, 35.8492f);
        mPath.lineTo(29.8492f, 27.364f);
        mPath.cubicTo(31.0208f, 26.1924f, 31.0208f, 24.2929f, 29.8492f, 23.1213f);
        mPath.close();
        mPath.moveTo(29.8492f, 23.1213f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(applyAlpha(0xFF06A7FF, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mScaledPath, mFillPaint);
    }

}
