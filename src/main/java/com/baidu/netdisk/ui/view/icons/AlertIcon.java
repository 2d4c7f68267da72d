/*
 * Renders an alert glyph by building contours in a fixed 24-by-24 unit space and scaling them to
 * the requested width and height. draw makes two passes that share the inherited path, scaled
 * path, matrix and paint. The first pass draws the full square with tint argument 0.0f. The second
 * draws the glyph with tint argument 1.0f. Each pass resets both paths and the matrix first, so
 * geometry and scale never leak between passes or calls.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class AlertIcon extends VectorIcon {

    /**
     * Sets full alpha and sizes both dimensions with dip2px(24.0f), the same span the path
     * coordinates use.
     */
    public AlertIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(24.0f);
        this.mHeight = dip2px(24.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        // The casts keep fractional factors, so a width of 36 gives sx 1.5 rather than 1. The two
        // axes scale independently, so a 48-by-24 target stretches the glyph to sx 2, sy 1.
        float sx = (float)width / 24.0f;
        float sy = (float)height / 24.0f;


        this.mPath.reset();
        this.scaledPath.reset();
        // Resetting to identity before postScale stops the scale from compounding across passes
        // and calls.
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        this.mPath.moveTo(0.0f, 0.0f);
        this.mPath.rLineTo(24.0f, 0.0f);
        this.mPath.rLineTo(0.0f, 24.0f);
        this.mPath.rLineTo(-24.0f, 0.0f);
        this.mPath.close();
        this.mPath.moveTo(0.0f, 0.0f);
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        this.scaledPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created lazily on the first draw and reused afterwards, which is why its
        // colour and filter are set again before every drawPath.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        this.mFillPaint.setColor(tintColor(-2565928, 0.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

        this.mPath.reset();
        this.scaledPath.reset();
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        // Outer circle centred at (12, 12) with radius 9.8 (12 minus 2.2), traced clockwise on
        // screen.
        this.mPath.moveTo(12.0f, 2.2f);
        this.mPath.cubicTo(17.4126f, 2.2f, 21.8f, 6.5874f, 21.8f, 12.0f);
        this.mPath.cubicTo(21.8f, 17.4126f, 17.4126f, 21.8f, 12.0f, 21.8f);
        this.mPath.cubicTo(6.5874f, 21.8f, 2.2f, 17.4126f, 2.2f, 12.0f);
        this.mPath.cubicTo(2.2f, 6.5874f, 6.5874f, 2.2f, 12.0f, 2.2f);
        this.mPath.close();
        this.mPath.moveTo(12.0f, 2.2f);
        // Inner circle of radius 8.1423, traced the opposite way. Under WINDING it cancels the
        // outer circle and leaves a ring about 1.66 units thick; reversing its point order would
        // fill the disc solid.
        this.mPath.moveTo(12.0f, 3.8577f);
        this.mPath.cubicTo(7.503f, 3.8577f, 3.8577f, 7.503f, 3.8577f, 12.0f);
        this.mPath.cubicTo(3.8577f, 16.497f, 7.503f, 20.1423f, 12.0f, 20.1423f);
        this.mPath.cubicTo(16.497f, 20.1423f, 20.1423f, 16.497f, 20.1423f, 12.0f);
        this.mPath.cubicTo(20.1423f, 7.503f, 16.497f, 3.8577f, 12.0f, 3.8577f);
        this.mPath.close();
        this.mPath.moveTo(12.0f, 3.8577f);
        // Rounded vertical bar about 1.66 units wide, running from y 10.78 to 17.51 inside the
        // ring.
        this.mPath.moveTo(12.0f, 10.7811f);
        this.mPath.cubicTo(12.4226f, 10.7811f, 12.7713f, 11.0973f, 12.8224f, 11.506f);
        this.mPath.lineTo(12.8289f, 11.61f);
        this.mPath.lineTo(12.8289f, 16.6806f);
        this.mPath.cubicTo(12.8289f, 17.1384f, 12.4578f, 17.5095f, 12.0f, 17.5095f);
        this.mPath.cubicTo(11.5774f, 17.5095f, 11.2287f, 17.1933f, 11.1776f, 16.7846f);
        this.mPath.lineTo(11.1711f, 16.6806f);
        this.mPath.lineTo(11.1711f, 11.61f);
        this.mPath.cubicTo(11.1711f, 11.1522f, 11.5422f, 10.7811f, 12.0f, 10.7811f);
        this.mPath.close();
        this.mPath.moveTo(12.0f, 10.7811f);
        // Small circle centred near (12, 8.65) with radius about 0.975, forming the dot above the
        // bar.
        this.mPath.moveTo(11.9984f, 7.6708f);
        this.mPath.cubicTo(12.537f, 7.6708f, 12.9736f, 8.1074f, 12.9736f, 8.646f);
        this.mPath.cubicTo(12.9736f, 9.1845f, 12.537f, 9.6211f, 11.9984f, 9.6211f);
        this.mPath.cubicTo(11.4599f, 9.6211f, 11.0233f, 9.1845f, 11.0233f, 8.646f);
        this.mPath.cubicTo(11.0233f, 8.1074f, 11.4599f, 7.6708f, 11.9984f, 7.6708f);
        this.mPath.close();
        this.mPath.moveTo(11.9984f, 7.6708f);
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        this.scaledPath.setFillType(Path.FillType.WINDING);

        this.mFillPaint.setColor(tintColor(-16577766, 1.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

    }

}
