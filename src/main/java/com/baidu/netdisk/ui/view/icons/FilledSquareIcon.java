/*
 * Paints a 1024-unit square design in two fill passes that share one paint. The first pass covers
 * almost the whole box in white at an alpha factor of 0.01. The second pass paints a black shape
 * over it: a horizontal bar with a slanted stroke rising to the left from its right end. Each pass
 * resets mPath and combinedPath and rebuilds the identity-plus-scale matrix before drawing. The
 * constructor passes 48 for both sides to dip2px.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class FilledSquareIcon extends VectorIcon {
    public FilledSquareIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // A 96-pixel request gives a factor of 0.09375 on each axis, so the bar's right end at x
        // 885.35 maps to about 83 pixels.
        float scaleX = width / 1024.0f;
        float scaleY = height / 1024.0f;
        final float alpha = 1.0f ;

        // Nearly transparent full-size background
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        mPath.moveTo(0, 0.0099999997764825821f);
        mPath.rLineTo(1023.9899902344f, 0);
        mPath.rLineTo(0, 1023.9899902344f);
        mPath.lineTo(0, 1024);
        mPath.close();
        mPath.moveTo(0, 0.0099999997764825821f);
        combinedPath.addPath(mPath, matrix);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The paint is created only in this first pass, so the second pass relies on this block
        // having run first.
        mFillPaint.setColor(applyAlpha(Color.WHITE, 0.0099999997764825821f *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        mPath.moveTo(885.35f, 621.72f);
        mPath.rCubicTo(-11.38f, 7.51f, -26.23f, 12.19f, -36.55f, 12.19f);
        mPath.rLineTo(-657.84f, 0);
        mPath.cubicTo(154.98f, 633.91f, 130.03f, 612.13f, 130.03f, 585.21f);
        mPath.rCubicTo(0, -26.82f, 24.95f, -48.6f, 60.92f, -48.71f);
        mPath.lineTo(751.33f, 536.5f);
        // From (751.33, 536.5) the stroke moves up and left by 109.65 and 109.57, turns over its
        // top and runs back down to (897.52, 536.5), then curves into the bar's right end at
        // (885.35, 621.72).
        mPath.rLineTo(-109.65f, -109.57f);
        mPath.rCubicTo(-23.54f, -26.36f, -20.17f, -57.05f, 0, -73.06f);
        mPath.rCubicTo(27.29f, -18.09f, 62.41f, -15.28f, 85.28f, 0);
        mPath.lineTo(897.52f, 536.5f);
        mPath.rCubicTo(20.27f, 27.79f, 16.32f, 64.04f, -12.19f, 85.24f);
        mPath.close();
        mPath.moveTo(885.35f, 621.72f);
        combinedPath.addPath(mPath, matrix);
        mFillPaint.setColor(applyAlpha(Color.BLACK, 1.0f *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
