/*
 * Paints a light gray ring on a 1024x1024 design grid scaled to the canvas. Both edge circles are
 * built into one path and filled in a single pass with the shared mFillPaint, which is created on
 * first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * Light gray ring, drawn on a 1024x1024 grid.
 */
public class FilledCircleIcon extends VectorIcon {

    public FilledCircleIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(48);
        this.mHeight = dip2px(48);
    }

    @Override
    public void draw(Canvas canvas, int canvasWidth, int canvasHeight, ColorFilter colorFilter) {
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        // On a 48x48 canvas both factors are 48/1024 = 0.046875, so the ring's 128-unit band comes
        // out 6 px wide.
        matrix.postScale(canvasWidth / (float) 1024, canvasHeight / (float) 1024);
        // The outer circle, of radius 512 about (512, 512), runs from the top towards the right.
        mPath.moveTo(512.0f, 0.0f);
        mPath.rCubicTo(282.77f, 0.0f, 512.0f, 229.23f, 512.0f, 512.0f);
        mPath.cubicTo(1024.0f, 794.77f, 794.77f, 1024.0f, 512.0f, 1024.0f);
        mPath.cubicTo(229.22998f, 1024.0f, 0.0f, 794.77f, 0.0f, 512.0f);
        mPath.cubicTo(0.0f, 229.22998f, 229.23f, 0.0f, 512.0f, 0.0f);
        mPath.close();
        mPath.moveTo(512.0f, 0.0f);
        // The inner circle, of radius 384, runs the opposite way, from the top towards the left.
        // Under either winding or even-odd filling the area inside it stays empty, so only the
        // band between radii 384 and 512 is painted.
        mPath.moveTo(512.0f, 128.0f);
        mPath.cubicTo(299.93f, 128.0f, 128.0f, 299.93f, 128.0f, 512.0f);
        mPath.rCubicTo(0.0f, 212.07f, 171.93f, 384.0f, 384.0f, 384.0f);
        mPath.rCubicTo(212.07f, 0.0f, 384.0f, -171.93f, 384.0f, -384.0f);
        mPath.cubicTo(896.0f, 299.93f, 724.07f, 128.0f, 512.0f, 128.0f);
        mPath.close();
        mPath.moveTo(512.0f, 128.0f);
        combinedPath.addPath(mPath, matrix);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xFFE2E2E2, (float) 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
