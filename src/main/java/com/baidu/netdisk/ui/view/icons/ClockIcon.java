/*
 * Draws a two-layer icon on a 42-by-42 unit grid, scaled to the requested width and height: first
 * a ring, then a rounded bent bar inside it. Each layer is built in mPath in grid units, copied
 * into mScaledPath through mScaleMatrix, and filled with mFillPaint. Both layers reuse the same
 * inherited path, matrix and paint fields, so each layer resets them before building its own
 * outline.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class ClockIcon extends VectorIcon {

    /**
     * Sets the intrinsic size from dip2px of 42, the same 42 used as the viewport in draw, and
     * keeps mAlpha at 1.
     */
    public ClockIcon(final Context context) {
        super(context);
        mAlpha = 1.f;
        mWidth = this.dip2px(42.f);
        mHeight = this.dip2px(42.f);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter filter) {
        final float viewportWidth = 42.f;
        final float viewportHeight = 42.f;
        // Scale factors map grid units to pixels, for example width 84 gives ratioX 84 / 42 = 2,
        // so the grid point (21, 6) lands at x 42, y 12.
        final float ratioX = (float) width / viewportWidth;
        final float ratioY = (float) height / viewportHeight;
        // Identity 3x3 values; setValues followed by postScale leaves a pure scale, whatever
        // mScaleMatrix held from an earlier layer or call.
        final float[] values = new float[] { 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f };
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // Outer circle, centre (21, 21) and radius 21, made of four quarter-arcs whose control
        // handles sit 11.598 units from each end point.
        mPath.moveTo(21f, 0f);
        mPath.cubicTo(9.402f, 0f, 0f, 9.402f, 0, 21f);
        mPath.cubicTo(0, 32.598f, 9.402f, 42f, 21f, 42f);
        mPath.cubicTo(32.598f, 42f, 42f, 32.598f, 42f, 21f);
        mPath.cubicTo(42, 9.402f, 32.598f, 0, 21f, 0f);
        mPath.close();
        mPath.moveTo(21, 0);
        // Inner circle, same centre and radius 15, traced in the opposite turning direction to the
        // outer one.
        mPath.moveTo(21f, 6f);
        mPath.cubicTo(29.2843f, 6f, 36f, 12.7157f, 36f, 21f);
        mPath.cubicTo(36f, 29.2843f, 29.2843f, 36f, 21f, 36f);
        mPath.cubicTo(12.7157f, 36f, 6f, 29.2843f, 6f, 21f);
        mPath.cubicTo(6, 12.7157f, 12.7157f, 6, 21f, 6f);
        mPath.close();
        mPath.moveTo(21, 6);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // With the non-zero rule, the opposite directions cancel inside the inner circle, leaving
        // a ring 6 units wide. Reset does not change the fill type, so it is set explicitly here.
        mScaledPath.setFillType(Path.FillType.WINDING);
        // The paint is created only on the first draw and then reused; only its colour and filter
        // change per layer.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(-16340993, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
        // Clear the ring geometry and rebuild the scale before the second layer, otherwise the
        // ring would be added to mScaledPath again.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // A single closed outline: a 6-unit-wide bar with a rounded top near y 11 runs down from y
        // 14, bends toward the lower right, and ends in a rounded tip near (26, 29).
        mPath.moveTo(17.003f, 13.9882f);
        mPath.cubicTo(17.0029f, 13.9911f, 17.0029f, 13.9941f, 17.0029f, 13.997f);
        mPath.lineTo(17.0029f, 22.9682f);
        mPath.cubicTo(16.9676f, 23.8076f, 17.2493f, 24.6577f, 17.8923f, 25.2968f);
        mPath.lineTo(21.6616f, 29.0572f);
        mPath.cubicTo(22.8945f, 30.1872f, 24.7984f, 30.1465f, 25.982f, 28.9649f);
        mPath.cubicTo(27.1648f, 27.7839f, 27.2034f, 25.8794f, 26.0693f, 24.6514f);
        mPath.lineTo(23.0049f, 21.5949f);
        mPath.lineTo(23.0049f, 14f);
        mPath.cubicTo(23.0028f, 12.3433f, 21.6597f, 11.0011f, 20.003f, 11f);
        mPath.cubicTo(18.3493f, 10.9967f, 17.0062f, 12.3346f, 17.003f, 13.9882f);
        mPath.close();
        mPath.moveTo(17.003f, 13.9882f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // This outline never crosses itself, so even-odd fills it completely; the type is set
        // because the ring layer left the path on the non-zero rule.
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(colorWithAlpha(-16340993, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
