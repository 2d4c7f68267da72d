/*
 * Fills six equal rounded squares in two rows of three on a 48-by-48 unit grid, scaled to the
 * width and height passed to draw. All squares go into one path and are filled with a single
 * drawPath call using the shared mFillPaint. The matrix and paths are inherited fields reused on
 * every call, so they are reset before use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class GridIcon2 extends VectorIcon {

    /**
     * Intrinsic size is dip2px of 48, matching the 48-unit grid used in draw.
     */
    public GridIcon2(final Context context) {
        super(context);
        mAlpha = 1.f;
        mWidth = this.dip2px(48.f);
        mHeight = this.dip2px(48.f);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter filter) {
        final float viewportWidth = 48.f;
        final float viewportHeight = 48.f;
        // Example: a 96-pixel width and height give ratios of 2, so the top-left square, x 6 to 15
        // and y 13 to 22, covers pixels 12 to 30 by 26 to 44.
        final float ratioX = (float) width / viewportWidth;
        final float ratioY = (float) height / viewportHeight;
        mPath.reset();
        mScaledPath.reset();
        // Identity values, reapplied so postScale always starts from an unscaled matrix.
        final float[] values = new float[] { 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f };
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // Bottom-left square of the lower row, x 6 to 15 and y 26 to 35, with corner radius 1; the
        // 0.5523 offsets are the handle lengths for quarter-circle corners of that radius.
        mPath.moveTo(14f, 26f);
        mPath.cubicTo(14.5523f, 26f, 15f, 26.4477f, 15f, 27f);
        mPath.lineTo(15f, 34f);
        mPath.cubicTo(15f, 34.5523f, 14.5523f, 35f, 14f, 35f);
        mPath.lineTo(7f, 35f);
        mPath.cubicTo(6.4477f, 35f, 6f, 34.5523f, 6f, 34f);
        mPath.lineTo(6f, 27f);
        mPath.cubicTo(6f, 26.4477f, 6.4477f, 26f, 7f, 26f);
        mPath.lineTo(14f, 26f);
        mPath.close();
        mPath.moveTo(14f, 26f);
        // Columns start at x 6, 20 and 34, each 9 units wide with 5-unit gaps between them.
        mPath.moveTo(28f, 26f);
        mPath.cubicTo(28.5523f, 26f, 29f, 26.4477f, 29f, 27f);
        mPath.lineTo(29f, 34f);
        mPath.cubicTo(29f, 34.5523f, 28.5523f, 35f, 28f, 35f);
        mPath.lineTo(21f, 35f);
        mPath.cubicTo(20.4477f, 35f, 20f, 34.5523f, 20f, 34f);
        mPath.lineTo(20f, 27f);
        mPath.cubicTo(20f, 26.4477f, 20.4477f, 26f, 21f, 26f);
        mPath.lineTo(28f, 26f);
        mPath.close();
        mPath.moveTo(28f, 26f);
        mPath.moveTo(42f, 26f);
        mPath.cubicTo(42.5523f, 26f, 43f, 26.4477f, 43f, 27f);
        mPath.lineTo(43f, 34f);
        mPath.cubicTo(43f, 34.5523f, 42.5523f, 35f, 42f, 35f);
        mPath.lineTo(35f, 35f);
        mPath.cubicTo(34.4477f, 35f, 34f, 34.5523f, 34f, 34f);
        mPath.lineTo(34f, 27f);
        mPath.cubicTo(34f, 26.4477f, 34.4477f, 26f, 35f, 26f);
        mPath.lineTo(42f, 26f);
        mPath.close();
        mPath.moveTo(42f, 26f);
        // The upper row repeats the three columns at y 13 to 22, leaving a 4-unit gap above the
        // lower row.
        mPath.moveTo(14f, 13f);
        mPath.cubicTo(14.5523f, 13f, 15f, 13.4477f, 15f, 14f);
        mPath.lineTo(15f, 21f);
        mPath.cubicTo(15f, 21.5523f, 14.5523f, 22f, 14f, 22f);
        mPath.lineTo(7f, 22f);
        mPath.cubicTo(6.4477f, 22f, 6f, 21.5523f, 6f, 21f);
        mPath.lineTo(6f, 14f);
        mPath.cubicTo(6f, 13.4477f, 6.4477f, 13f, 7f, 13f);
        mPath.lineTo(14f, 13f);
        mPath.close();
        mPath.moveTo(14f, 13f);
        mPath.moveTo(28f, 13f);
        mPath.cubicTo(28.5523f, 13f, 29f, 13.4477f, 29f, 14f);
        mPath.lineTo(29f, 21f);
        mPath.cubicTo(29f, 21.5523f, 28.5523f, 22f, 28f, 22f);
        mPath.lineTo(21f, 22f);
        mPath.cubicTo(20.4477f, 22f, 20f, 21.5523f, 20f, 21f);
        mPath.lineTo(20f, 14f);
        mPath.cubicTo(20f, 13.4477f, 20.4477f, 13f, 21f, 13f);
        mPath.lineTo(28f, 13f);
        mPath.close();
        mPath.moveTo(28f, 13f);
        mPath.moveTo(42f, 13f);
        mPath.cubicTo(42.5523f, 13f, 43f, 13.4477f, 43f, 14f);
        mPath.lineTo(43f, 21f);
        mPath.cubicTo(43f, 21.5523f, 42.5523f, 22f, 42f, 22f);
        mPath.lineTo(35f, 22f);
        mPath.cubicTo(34.4477f, 22f, 34f, 21.5523f, 34f, 21f);
        mPath.lineTo(34f, 14f);
        mPath.cubicTo(34f, 13.4477f, 34.4477f, 13f, 35f, 13f);
        mPath.lineTo(42f, 13f);
        mPath.close();
        mPath.moveTo(42f, 13f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // The squares never overlap, so even-odd fills each one fully; an overlap would instead
        // leave an unfilled hole.
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Created on the first draw only and reused afterwards.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(-7893860, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
