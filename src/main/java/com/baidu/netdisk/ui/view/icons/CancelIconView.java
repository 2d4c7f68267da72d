/*
 * Draws a stroked circle and a filled rounded diagonal bar that extends down and right from the
 * circle's edge, both defined in a 37.68 by 37.68 unit box. draw scales that box to the requested
 * w by h through the inherited matrix. It then makes two passes, and each one clears the shared
 * path, combined path and matrix, builds one shape, maps it into combinedPath and paints it. Each
 * pass must begin with those resets because both passes reuse the same objects.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class CancelIconView extends VectorIcon{
    public CancelIconView(Context context) {
        super(context);
        mAlpha = 1.0f;
        // 37.68 is also the divisor in draw, so changing one without the other makes the reported
        // size disagree with the drawing's box.
        mWidth = dip2px(37.68f);
        mHeight = dip2px(37.68f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        float sx = w / 37.68f;
        float sy = h / 37.68f;
        // The stroke width follows the smaller axis scale, so on a non-square target the ring's
        // thickness tracks the narrower side; for w=h=75.36, sx, sy and sf are all 2.
        float sf = Math.min(sx, sy);

        mPath.reset();
        combinedPath.reset();
        // The matrix goes back to identity before postScale because postScale multiplies onto the
        // current matrix, so skipping this would compound the scale on every pass and draw.
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        matrix.postScale(sx, sy);

        // Builds a circle of radius 16 centred at (18,18) from eight cubic arcs running from
        // (2,18) through the top, right and bottom back to (2,18); it is only stroked, never
        // filled.
        mPath.moveTo(18.0f, 18.0f);
        mPath.rMoveTo(-16.0f, 0.0f);
        mPath.cubicTo(2.0f, 13.758163f, 3.6868603f, 9.685722f, 6.6862917f, 6.6862917f);
        mPath.cubicTo(9.685722f, 3.6868603f, 13.758163f, 2.0f, 18.0f, 2.0f);
        mPath.cubicTo(22.241837f, 2.0f, 26.314278f, 3.6868603f, 29.31371f, 6.6862917f);
        mPath.cubicTo(32.31314f, 9.685722f, 34.0f, 13.758163f, 34.0f, 18.0f);
        mPath.cubicTo(34.0f, 22.241837f, 32.31314f, 26.314278f, 29.31371f, 29.31371f);
        mPath.cubicTo(26.314278f, 32.31314f, 22.241837f, 34.0f, 18.0f, 34.0f);
        mPath.cubicTo(13.758163f, 34.0f, 9.685722f, 32.31314f, 6.6862917f, 29.31371f);
        mPath.cubicTo(3.6868603f, 26.314278f, 2.0f, 22.241837f, 2.0f, 18.0f);

        combinedPath.addPath(mPath, matrix);

        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }

        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeMiter(4.0f);

        strokePaint.setColor(withAlpha(0xffafb3bf, 1.0f));
        strokePaint.setColorFilter(filter);
        // The width is 4 icon units times sf, so at sf=2 the line is 8 px; half of it lies outside
        // the radius, putting the ring's outer edge at 0 and 36 units, inside the 37.68 box.
        strokePaint.setStrokeWidth(1.0f * sf * 4.0f);
        canvas.drawPath(combinedPath, strokePaint);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        matrix.postScale(sx, sy);

        // Builds a rounded bar spanning about 28 to 37.7 units on both axes, with two straight
        // 5.66-unit sides joined by round ends; the zero-length rLineTo calls add no length.
        mPath.moveTo(28.6f, 28.6f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(28.848269f, 28.351456f, 29.157692f, 28.172657f, 29.497004f, 28.08167f);
        mPath.cubicTo(29.836315f, 27.990686f, 30.193686f, 27.990686f, 30.532997f, 28.08167f);
        mPath.cubicTo(30.872309f, 28.172657f, 31.181732f, 28.351456f, 31.43f, 28.6f);
        mPath.rLineTo(5.66f, 5.66f);
        mPath.cubicTo(37.338543f, 34.50827f, 37.517345f, 34.817696f, 37.60833f, 35.157005f);
        mPath.cubicTo(37.699314f, 35.49632f, 37.699314f, 35.853687f, 37.60833f, 36.193f);
        mPath.cubicTo(37.517345f, 36.53231f, 37.338543f, 36.841736f, 37.09f, 37.090004f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(36.841732f, 37.338547f, 36.532307f, 37.517345f, 36.192997f, 37.608334f);
        mPath.cubicTo(35.853687f, 37.699318f, 35.496315f, 37.699318f, 35.157005f, 37.608334f);
        mPath.cubicTo(34.817696f, 37.517345f, 34.50827f, 37.338547f, 34.260002f, 37.090004f);
        mPath.rLineTo(-5.66f, -5.66f);
        mPath.cubicTo(28.351458f, 31.181736f, 28.172657f, 30.872313f, 28.08167f, 30.532999f);
        mPath.cubicTo(27.990685f, 30.193687f, 27.990685f, 29.836317f, 28.08167f, 29.497005f);
        mPath.cubicTo(28.172657f, 29.157694f, 28.351456f, 28.848269f, 28.6f, 28.6f);
        mPath.close();
        mPath.moveTo(28.6f, 28.6f);

        combinedPath.addPath(mPath, matrix);
        // This one closed contour fills the same under even-odd, and Path.reset leaves the fill
        // type in place for later draws of this instance.
        combinedPath.setFillType(Path.FillType.EVEN_ODD);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(withAlpha(0xffafb3bf, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
