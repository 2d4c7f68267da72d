/*
 * Draws an upward arrow as two filled layers on an 8 by 8 unit grid: a rounded bar running from y
 * 1 to y 8, and a chevron whose tip sits near (4, 0.07). Each layer resets the shared inherited
 * path, outline and matrix, rebuilds its contour, scales it into outlinePath and fills it with the
 * one shared paint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class ArrowUpIcon extends VectorIcon {

    public ArrowUpIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(8f);
        mHeight = dip2px(8f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Each unit maps to width/8 pixels. For a 16-pixel-wide canvas, sx is 2, so the bar's
        // bottom point (4, 8) maps to (8, 16).
        float sx = width / 8f;
        float sy = height / 8f;

        mPath.reset();
        outlinePath.reset();
        // Resetting to identity before postScale keeps the scale from multiplying onto the scale
        // left by the previous layer or the previous call.
        scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        scaleMatrix.postScale(sx, sy);
        mPath.moveTo(4, 8);
        mPath.cubicTo(3.44772f, 8, 3, 7.55228f, 3, 7);
        mPath.lineTo(3, 2);
        mPath.cubicTo(3, 1.44772f, 3.44772f, 1, 4, 1);
        mPath.cubicTo(4.55228f, 1, 5, 1.44772f, 5, 2);
        mPath.lineTo(5, 7);
        mPath.cubicTo(5, 7.55228f, 4.55228f, 8, 4, 8);
        mPath.close();
        mPath.moveTo(4, 8);
        outlinePath.addPath(mPath, scaleMatrix);
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        // This lazy creation sits only in the first layer. The chevron layer reuses the paint
        // without checking it for null.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xff06a7ff, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outlinePath, mFillPaint);

        // Clearing both paths here stops the bar's contour from being filled a second time with
        // the chevron.
        mPath.reset();
        outlinePath.reset();
        scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        scaleMatrix.postScale(sx, sy);
        mPath.moveTo(5.92989f, 3.95059f);
        mPath.lineTo(5.90449f, 3.92522f);
        mPath.lineTo(5.90449f, 3.92522f);
        mPath.lineTo(4.00196f, 1.93097f);
        mPath.lineTo(2.10445f, 3.92445f);
        mPath.lineTo(2.10445f, 3.92445f);
        mPath.lineTo(2.07836f, 3.95056f);
        mPath.cubicTo(1.7795f, 4.23514f, 1.30653f, 4.22356f, 1.02195f, 3.9247f);
        mPath.cubicTo(0.71873f, 3.60626f, 0.71862f, 3.10594f, 1.0217f, 2.78736f);
        mPath.lineTo(1.0217f, 2.78736f);
        mPath.lineTo(3.3932f, 0.29461f);
        mPath.lineTo(3.3932f, 0.29461f);
        mPath.lineTo(3.41929f, 0.26851f);
        mPath.cubicTo(3.581f, 0.11453f, 3.79368f, 0.04725f, 3.99991f, 0.06528f);
        mPath.cubicTo(4.20657f, 0.04668f, 4.41999f, 0.11401f, 4.5822f, 0.26847f);
        mPath.lineTo(4.6076f, 0.29385f);
        mPath.lineTo(4.6076f, 0.29385f);
        mPath.lineTo(6.98724f, 2.78813f);
        mPath.cubicTo(7.29065f, 3.10615f, 7.29089f, 3.60638f, 6.98779f, 3.9247f);
        mPath.cubicTo(6.70281f, 4.22398f, 6.22917f, 4.23557f, 5.92989f, 3.95059f);
        mPath.close();
        mPath.moveTo(5.92989f, 3.95059f);
        outlinePath.addPath(mPath, scaleMatrix);
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        // The filter is applied again on every draw, so a null argument replaces any filter set by
        // an earlier call.
        mFillPaint.setColor(colorWithAlpha(0xff06a7ff, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outlinePath, mFillPaint);
    }
}
