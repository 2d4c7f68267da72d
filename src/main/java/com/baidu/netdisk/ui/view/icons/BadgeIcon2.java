/*
 * Draws a vector glyph in two filled layers, both defined in a 20 × 20 unit viewport and scaled to
 * the requested width and height. Each layer rebuilds the inherited mPath, maps it through
 * transformMatrix into transformedPath, and fills it with mFillPaint and the caller's ColorFilter.
 * These objects are shared fields, so each layer resets them first, and the layers must run in
 * this order because only the first one creates the paint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class BadgeIcon2 extends VectorIcon {

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filterColor) {
        // Each axis scales on its own: at width 60 and height 40, scaleX is 3 and scaleY is 2, so
        // viewport point (10, 10) lands at (30, 20).
        float scaleX = width / 20f;
        float scaleY = height / 20f;
        // Both paths persist across calls and addPath appends, so without these resets the
        // previous frame's contours would be drawn again.
        mPath.reset();
        transformedPath.reset();
        // The matrix goes back to identity before postScale because postScale multiplies onto the
        // current matrix, which would otherwise compound the scale from the last layer or call.
        transformMatrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        transformMatrix.postScale(scaleX, scaleY);
        mPath.moveTo(0f, 0f);
        mPath.rLineTo(20f, 0f);
        mPath.rLineTo(0f, 20f);
        mPath.rLineTo(-20f, 0f);
        mPath.close();
        mPath.moveTo(0f, 0f);
        transformedPath.addPath(mPath, transformMatrix);
        transformedPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created once and kept; the second layer uses mFillPaint with no null check
        // and relies on this block having run earlier in the same call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The first layer is a rectangle over the full viewport, drawn with an alpha factor of 0.0
        // rather than the 1.0 used below.
        mFillPaint.setColor(applyAlpha(0xFFFFFFFF, 0.0f)); // FFFFFF
        // The filter is set again on each layer because the caller may pass a different one on
        // each draw; null clears any filter left from an earlier call.
        mFillPaint.setColorFilter(filterColor);
        canvas.drawPath(transformedPath, mFillPaint);
        
        mPath.reset();
        transformedPath.reset();
        transformMatrix.setValues(new float[]{
            1, 0, 0,
            0, 1, 0,
            0, 0, 1
        });
        transformMatrix.postScale(scaleX, scaleY);
        // A single closed contour of curves and lines that spans nearly the full width but only
        // about y 5 to 15.
        mPath.moveTo(3.2871f, 5.8113f);
        mPath.cubicTo(4.3681f, 8.6547f, 7.0122f, 10.7347f, 9.888f, 10.7347f);
        mPath.cubicTo(12.9871f, 10.7347f, 15.2664f, 9.0579f, 16.575f, 6.1162f);
        mPath.cubicTo(16.7995f, 5.6116f, 17.3905f, 5.3845f, 17.8951f, 5.609f);
        mPath.cubicTo(18.3997f, 5.8335f, 18.6268f, 6.4245f, 18.4023f, 6.9291f);
        mPath.cubicTo(18.1642f, 7.4643f, 17.8967f, 7.968f, 17.601f, 8.4379f);
        mPath.lineTo(19.2967f, 9.8124f);
        mPath.cubicTo(19.7256f, 10.1604f, 19.7912f, 10.7901f, 19.4432f, 11.219f);
        mPath.cubicTo(19.122f, 11.6149f, 18.5607f, 11.7013f, 18.139f, 11.4386f);
        mPath.lineTo(18.0366f, 11.3656f);
        mPath.lineTo(16.3776f, 10.0203f);
        mPath.cubicTo(15.7528f, 10.6776f, 15.0491f, 11.2263f, 14.2726f, 11.6544f);
        mPath.lineTo(15.1966f, 13.3557f);
        mPath.cubicTo(15.4603f, 13.8409f, 15.2809f, 14.4481f, 14.7956f, 14.7119f);
        mPath.cubicTo(14.3451f, 14.9568f, 13.7894f, 14.8196f, 13.5011f, 14.4102f);
        mPath.lineTo(13.4394f, 14.311f);
        mPath.lineTo(12.4065f, 12.4087f);
        mPath.cubicTo(11.6198f, 12.6232f, 10.7789f, 12.7347f, 9.888f, 12.7347f);
        mPath.cubicTo(9.1849f, 12.7347f, 8.4962f, 12.6426f, 7.8322f, 12.4694f);
        mPath.lineTo(6.8472f, 14.3061f);
        mPath.cubicTo(6.5861f, 14.7927f, 5.98f, 14.9756f, 5.4933f, 14.7145f);
        mPath.cubicTo(5.0414f, 14.4721f, 4.8514f, 13.9321f, 5.0356f, 13.4666f);
        mPath.lineTo(5.0848f, 13.3606f);
        mPath.lineTo(5.9566f, 11.7351f);
        mPath.cubicTo(5.1026f, 11.2814f, 4.3178f, 10.6881f, 3.6311f, 9.9863f);
        mPath.lineTo(1.9709f, 11.3597f);
        mPath.cubicTo(1.5454f, 11.7118f, 0.9151f, 11.6524f, 0.5629f, 11.2269f);
        mPath.cubicTo(0.2379f, 10.8342f, 0.2636f, 10.2668f, 0.6041f, 9.9049f);
        mPath.lineTo(0.6958f, 9.8189f);
        mPath.lineTo(2.3818f, 8.4234f);
        mPath.cubicTo(1.9975f, 7.8302f, 1.6726f, 7.1927f, 1.4176f, 6.5221f);
        mPath.cubicTo(1.2213f, 6.0058f, 1.4807f, 5.4282f, 1.9969f, 5.2319f);
        mPath.cubicTo(2.5132f, 5.0357f, 3.0908f, 5.295f, 3.2871f, 5.8113f);
        mPath.close();
        mPath.moveTo(3.2871f, 5.8113f);
        transformedPath.addPath(mPath, transformMatrix);
        // With one contour, WINDING and EVEN_ODD fill the same; the rule matters only if more
        // contours are added to this layer.
        transformedPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(applyAlpha(0xFF030B1A, 1.0f)); // 030B1A
        mFillPaint.setColorFilter(filterColor);
        canvas.drawPath(transformedPath, mFillPaint);
    }

    public BadgeIcon2(Context context) {
        super(context);
        // The intrinsic size comes from the same 20 × 20 viewport that draw divides by, so both
        // axes get the same scale at that size.
        mAlpha = 1f;
        mWidth = dip2px(20f);
        mHeight = dip2px(20f);
    }
}
