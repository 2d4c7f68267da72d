/*
 * Draws one filled shape, a single closed contour of curves and short straight segments, on a 12
 * by 12 unit grid scaled to the requested width and height. The constructor sizes the icon to
 * match that grid. draw resets the shared inherited path, outline and matrix, builds the contour,
 * scales it into outlinePath and fills it once with the lazily created paint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class PhoneIcon2 extends VectorIcon {

    public PhoneIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        // Both sizes come from dip2px(12f), the 12 that draw divides by.
        mWidth = dip2px(12f);
        mHeight = dip2px(12f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // A width of 36 gives sx 3, so the start point (3.8729, 1.0416) maps to about (11.62,
        // 3.12). A width or height of 0 collapses the shape.
        float sx = width / 12f;
        float sy = height / 12f;

        mPath.reset();
        outlinePath.reset();
        // Setting the identity before postScale keeps repeated draw calls from stacking scales.
        scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        scaleMatrix.postScale(sx, sy);
        // The contour begins and ends at (3.8729, 1.0416). The final cubicTo returns to this point
        // before close.
        mPath
                .moveTo(3.8729f, 1.0416f);
        mPath.cubicTo(1.1742f, 2.0239f, -0.2173f, 5.0078f, 0.765f, 7.7065f);
        mPath.cubicTo(1.7472f, 10.4052f, 4.7312f, 11.7967f, 7.4299f, 10.8144f);
        mPath.cubicTo(7.7932f, 10.6822f, 7.9805f, 10.2805f, 7.8483f, 9.9172f);
        mPath.cubicTo(7.716f, 9.5539f, 7.3143f, 9.3666f, 6.9511f, 9.4989f);
        mPath.cubicTo(4.9789f, 10.2166f, 2.7983f, 9.1998f, 2.0806f, 7.2277f);
        mPath.cubicTo(1.3628f, 5.2556f, 2.3796f, 3.075f, 4.3517f, 2.3572f);
        mPath.lineTo(4.5417f, 2.2936f);
        mPath.cubicTo(6.131f, 1.8075f, 7.8474f, 2.4153f, 8.7796f, 3.7689f);
        mPath.lineTo(8.82f, 3.831f);
        mPath.lineTo(8.4575f, 3.9638f);
        mPath.lineTo(8.4195f, 3.9791f);
        mPath.cubicTo(8.1307f, 4.109f, 7.9913f, 4.437f, 8.099f, 4.7328f);
        mPath.cubicTo(8.1459f, 4.8619f, 8.2358f, 4.971f, 8.3536f, 5.0418f);
        mPath.lineTo(9.9422f, 5.997f);
        mPath.lineTo(9.9817f, 6.0187f);
        mPath.cubicTo(10.2642f, 6.1589f, 10.6043f, 6.0603f, 10.7656f, 5.792f);
        mPath.cubicTo(10.7873f, 5.7559f, 10.8051f, 5.7177f, 10.8188f, 5.678f);
        mPath.lineTo(11.4217f, 3.9251f);
        mPath.lineTo(11.4347f, 3.8819f);
        mPath.cubicTo(11.5129f, 3.5764f, 11.3456f, 3.2644f, 11.0495f, 3.1625f);
        mPath.lineTo(10.9503f, 3.1376f);
        mPath.cubicTo(10.8497f, 3.1213f, 10.746f, 3.1308f, 10.6491f, 3.1661f);
        mPath.lineTo(10.162f, 3.343f);
        mPath.lineTo(10.206f, 3.4174f);
        mPath.cubicTo(8.979f, 1.1851f, 6.2911f, 0.1615f, 3.8729f, 1.0416f);
        mPath.close();
        mPath.moveTo(3.8729f, 1.0416f);
        outlinePath.addPath(mPath, scaleMatrix);
        // The winding rule fills the region enclosed by this single contour.
        outlinePath.setFillType(Path.FillType.WINDING);
        // There is only one layer here, so this lazy setup runs on the first draw and the paint is
        // reused on every later call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xff06a7ff, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outlinePath, mFillPaint);
    }
}
