/*
 * Draws a left-pointing arrow, scaled from a 1024-unit square into the given width and height.
 * draw() makes two passes over the inherited mPath, combinedPath and matrix. The first pass is an
 * almost invisible fill of the whole square, and the second is the opaque chevron outline. Each
 * pass resets both paths and the matrix, builds its shape in viewport units and copies it, scaled,
 * into combinedPath before drawing.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class BackArrowIcon extends VectorIcon {

    public BackArrowIcon(Context context) {
        super(context);
        mAlpha = 1f;
        // The default size is whatever dip2px returns for 15, on both axes.
        mWidth = dip2px(15);
        mHeight = dip2px(15);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Path coordinates are given in a 1024 x 1024 viewport.
        float scaleX = width / 1024f;
        // The axes scale separately, so a 30 x 15 target gives scaleX about 0.029 and scaleY about
        // 0.015, which squashes the arrow vertically.
        float scaleY = height / 1024f;

        mPath.reset();
        combinedPath.reset();

        // Resets to identity first, because postScale multiplies onto the current matrix and the
        // scales would otherwise compound between passes and between calls.
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        mPath.moveTo(0, 0);
        mPath.rLineTo(1024, 0);
        mPath.rLineTo(0, 1024);
        mPath.lineTo(0, 1024);
        mPath.close();

        mPath.moveTo(0, 0);

        combinedPath.addPath(mPath, matrix);

        // The fill paint is created once, then reused by the later pass and by later calls.
        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // Covers the whole box in white, passing a 0.014 factor to applyAlpha.
        mFillPaint.setColor(applyAlpha(0xffffffff, 0.014f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();

        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        mPath.moveTo(640.73f, 86.57f);
        mPath.rCubicTo(27.18f, -28.16f, 73.45f, -30.25f, 103.34f, -4.65f);
        mPath.rCubicTo(28.74f, 24.62f, 31.87f, 65.88f, 7.91f, 94.06f);
        mPath.rLineTo(-2.99f, 3.31f);
        mPath.rLineTo(-321, 332.69f);
        mPath.rLineTo(320.98f, 332.74f);
        mPath.rCubicTo(26.13f, 27.09f, 25.11f, 68.42f, -1.58f, 94.34f);
        mPath.rLineTo(-3.33f, 3.03f);
        mPath.rCubicTo(-28.76f, 24.62f, -72.62f, 23.64f, -100.12f, -1.49f);
        mPath.rLineTo(-3.2f, -3.16f);
        mPath.rLineTo(-365.72f, -379.07f);
        // The tip is rounded by two absolute curves that meet near (256, 514) before the upper arm
        // returns to the start.
        mPath.cubicTo(263.37524f, 546.58734f, 256.5895f, 530.8375f, 256.02448f, 514.28125f);
        mPath.cubicTo(255.45944f, 497.72495f, 261.15564f, 481.54913f, 271.96994f, 469.f);
        mPath.rLineTo(3.05f, -3.35f);
        mPath.rLineTo(365.7f, -379.09f);
        mPath.close();
        mPath.moveTo(640.73f, 86.57f);

        combinedPath.addPath(mPath, matrix);

        mFillPaint.setColor(applyAlpha(0xffffffff, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
