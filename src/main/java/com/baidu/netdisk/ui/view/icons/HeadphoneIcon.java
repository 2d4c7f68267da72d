/*
 * Fills a headphone shape, a band arc ending in two rounded ear cups, scaled from a 48-unit grid
 * to w by h. Every draw rebuilds the single contour, scales it into the draw path, and fills it
 * with a paint created on first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class HeadphoneIcon extends VectorIcon {

    public HeadphoneIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0F);
        mHeight = dip2px(48.0F);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // The paths persist between calls, so they are cleared before the contour is added again.
        mPath.reset();
        mDrawPath.reset();
        // Starting from identity keeps postScale from compounding across draws.
        mScaleMatrix.setValues(
                new float[] {
                        1.0f, 0.0f, 0.0f,
                        0.0f, 1.0f, 0.0f,
                        0.0f, 0.0f, 1.0f
                }
        );
        // For example, w = h = 96 gives factor 2, so the band's top point (24, 3.6) maps to (48,
        // 7.2).
        mScaleMatrix.postScale(w / 48.0f, h / 48.0f);
        // One closed contour traces the band's outer arc, the right cup, the inner arc back, and
        // the left cup. The band's thickness is the gap between arcs: an outer radius of 25.2 −
        // 3.6 = 21.6 against an inner radius of 25.2 − 8.4 = 16.8 gives 4.8 units.
        mPath.moveTo(2.4f, 25.2f);
        mPath.cubicTo(2.4f, 13.2706f, 12.0706f, 3.6f, 24.0f, 3.6f);
        mPath.cubicTo(35.9294f, 3.6f, 45.6f, 13.2706f, 45.6f, 25.2f);
        mPath.lineTo(45.6f, 39.0f);
        // The right cup spans x 34.8 to 45.6, so it is 10.8 units wide with rounded ends of radius
        // 5.4 around x = 40.2.
        mPath.cubicTo(45.6f, 41.9823f, 43.1823f, 44.4f, 40.2f, 44.4f);
        mPath.cubicTo(37.2177f, 44.4f, 34.8f, 41.9823f, 34.8f, 39.0f);
        mPath.lineTo(34.8f, 30.6f);
        mPath.cubicTo(34.8f, 27.6177f, 37.2177f, 25.2f, 40.2f, 25.2f);
        mPath.cubicTo(40.3746f, 25.2f, 40.5474f, 25.2083f, 40.7178f, 25.2245f);
        mPath.lineTo(40.7172f, 25.2f);
        mPath.cubicTo(40.7172f, 16.0295f, 33.3695f, 8.5752f, 24.2402f, 8.403f);
        mPath.lineTo(23.9172f, 8.4f);
        mPath.cubicTo(14.7467f, 8.4f, 7.2924f, 15.7477f, 7.1203f, 24.8771f);
        mPath.lineTo(7.1172f, 25.2f);
        mPath.lineTo(7.1171f, 25.2428f);
        mPath.cubicTo(7.3408f, 25.2145f, 7.5687f, 25.2f, 7.8f, 25.2f);
        mPath.cubicTo(10.7823f, 25.2f, 13.2f, 27.6177f, 13.2f, 30.6f);
        mPath.lineTo(13.2f, 39.0f);
        mPath.cubicTo(13.2f, 41.9823f, 10.7823f, 44.4f, 7.8f, 44.4f);
        mPath.cubicTo(4.8177f, 44.4f, 2.4f, 41.9823f, 2.4f, 39.0f);
        mPath.lineTo(2.4f, 25.2f);
        mPath.close();
        mPath.moveTo(2.4f, 25.2f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created once; later calls only change its color and filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(
                applyAlpha(-5262401, 1.0f));
        // The filter is set each call so the current caller's filter applies.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }

}
