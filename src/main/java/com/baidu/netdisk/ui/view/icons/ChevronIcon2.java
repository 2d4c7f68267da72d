/*
 * Draws a filled chevron in a 7 by 11 unit design space, scaled on each draw to the width and
 * height the caller passes. The constructor sets the intrinsic size from those same 7 and 11
 * units. Each draw rebuilds the inherited path and matrix from scratch, then paints with a fill
 * paint that is created lazily and reused.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 箭头icon2
 *
 */
public class ChevronIcon2 extends VectorIcon {

    public ChevronIcon2(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(7);
        mHeight = dip2px(11);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // Per-axis factors map design units to pixels. With w = 14 and h = 22 both factors are 2,
        // so the inner corner at (4.9253, 5.2508) lands near (9.85, 10.50); a box that is not 7:11
        // stretches the shape.
        float sx = w / 7.0f;
        float sy = h / 11.0f;

        // The path and matrix are fields kept between calls, so they must be cleared first, or
        // each draw would append another copy of the outline.
        mPath.reset();
        mDrawPath.reset();
        // Resetting the matrix to identity before postScale stops the scale from compounding
        // across draws.
        mMatrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        mMatrix.postScale(sx, sy);

        mPath.moveTo(2.4035f, 0.2336f);
        mPath.cubicTo(2.0786f, -0.0913f, 1.5358f, -0.0753f, 1.1911f, 0.2694f);
        mPath.cubicTo(0.8583f, 0.6022f, 0.8318f, 1.1197f, 1.1229f, 1.4475f);
        mPath.lineTo(4.9253f, 5.2508f);
        mPath.lineTo(1.0113f, 9.1642f);
        mPath.cubicTo(0.6722f, 9.5032f, 0.6652f, 10.0459f, 0.9955f, 10.3762f);
        mPath.cubicTo(1.3145f, 10.6952f, 1.8313f, 10.6996f, 2.1718f, 10.3943f);
        mPath.lineTo(6.741f, 5.827f);
        mPath.cubicTo(6.9911f, 5.5769f, 7.0606f, 5.216f, 6.9472f, 4.9113f);
        mPath.cubicTo(6.9144f, 4.803f, 6.859f, 4.7009f, 6.7805f, 4.6125f);
        mPath.lineTo(2.4035f, 0.2336f);
        mPath.close();
        mPath.moveTo(2.4035f, 0.2336f);

        mDrawPath.addPath(mPath, mMatrix);
        // The paint is built on the first draw and kept; only its color and filter are reapplied
        // each time.
        if(mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xFF333333, 1));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }
}
