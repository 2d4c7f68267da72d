/*
 * Paints a five-pointed star with rounded tips onto a canvas, scaling geometry from a 24 by 24
 * design box to the requested width and height. Drawing takes two passes over inherited path,
 * matrix and paint fields: a full-box rectangle, then the star in a second colour. Each pass
 * resets the shared state before adding contours, so nothing from the earlier pass or an earlier
 * call remains.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class StarIcon extends VectorIcon {
    public StarIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(24f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        // For width 48 and height 24, sx is 2 and sy is 1, so the star is stretched horizontally
        // rather than kept square.
        float sx = width / 24f;
        float sy = height / 24f;
        mPath.reset();
        mRenderPath.reset();
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);

        mPath.moveTo(0f, 0f);
        mPath.rLineTo(24f, 0f);
        mPath.rLineTo(0f, 24f);
        mPath.rLineTo(-24f, 0f);
        mPath.close();
        mPath.moveTo(0f, 0f);
        mRenderPath.addPath(mPath, mMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // Created on the first draw and kept; the star pass reuses it without a null check.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xffd8d8d8, 0));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        mPath.reset();
        mRenderPath.reset();
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);

        // The outline alternates tips and inner corners; the inner corners sit at (8.676, 8.225),
        // (6.622, 14.547), (12, 18.454), (17.377, 14.547) and (15.323, 8.225), mirrored about x
        // 12, and each tip is rounded by cubics, the top one between x 10.83 and 13.17.
        mPath.moveTo(10.8342f, 3.8544f);
        mPath.lineTo(8.676f, 8.225f);
        mPath.lineTo(3.8525f, 8.927f);
        mPath.cubicTo(3.5696f, 8.9681f, 3.3081f, 9.1013f, 3.1085f, 9.306f);
        mPath.lineTo(3.0151f, 9.4128f);
        mPath.cubicTo(2.611f, 9.9285f, 2.6522f, 10.6766f, 3.132f, 11.1444f);
        mPath.lineTo(6.622f, 14.547f);
        mPath.lineTo(5.7988f, 19.3519f);
        mPath.cubicTo(5.7505f, 19.6337f, 5.7964f, 19.9235f, 5.9294f, 20.1766f);
        mPath.lineTo(5.9972f, 20.2911f);
        mPath.cubicTo(6.3612f, 20.8404f, 7.0893f, 21.0355f, 7.685f, 20.7223f);
        mPath.lineTo(12.0f, 18.454f);
        mPath.lineTo(16.315f, 20.7223f);
        mPath.cubicTo(16.568f, 20.8554f, 16.8579f, 20.9013f, 17.1397f, 20.8529f);
        mPath.lineTo(17.2695f, 20.8239f);
        mPath.cubicTo(17.9044f, 20.6474f, 18.315f, 20.0153f, 18.2012f, 19.3519f);
        mPath.lineTo(17.377f, 14.547f);
        mPath.lineTo(20.868f, 11.1444f);
        mPath.cubicTo(21.0727f, 10.9448f, 21.2059f, 10.6833f, 21.247f, 10.4004f);
        mPath.lineTo(21.2595f, 10.2679f);
        mPath.cubicTo(21.2879f, 9.6096f, 20.8136f, 9.0238f, 20.1475f, 8.927f);
        mPath.lineTo(15.323f, 8.225f);
        mPath.lineTo(13.1658f, 3.8544f);
        mPath.cubicTo(13.0392f, 3.5981f, 12.8317f, 3.3905f, 12.5753f, 3.264f);
        mPath.cubicTo(11.9315f, 2.9463f, 11.152f, 3.2106f, 10.8342f, 3.8544f);
        mPath.close();
        mPath.moveTo(10.8342f, 3.8544f);
        mRenderPath.addPath(mPath, mMatrix);
        // The outline never crosses itself, so WINDING and EVEN_ODD would fill it the same.
        mRenderPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(withAlpha(0xffffc20d, 1));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
