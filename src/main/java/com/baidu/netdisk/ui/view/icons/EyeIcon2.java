/*
 * Draws an eye glyph over a 20 by 20 unit design box in two layers. draw first fills the full box
 * as a square passed to colorWithAlpha with an alpha argument of 0. It then builds one path from
 * three contours, an outer outline, an inner outline and a pupil, and fills it with WINDING, so
 * each contour's direction decides what is painted. Each layer resets the shared path, draw path
 * and matrix first, and the second layer relies on the first having created mFillPaint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * 查看图标（眼睛）
 */
public class EyeIcon2 extends VectorIcon {

    public EyeIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(20.0f);
        mHeight = dip2px(20.0f);
    }

    @Override
    public void draw(Canvas canvas, int wPx, int hPx, ColorFilter colorFilter) {
        // For a 40 by 30 px box these factors are 2.0 and 1.5.
        float hProportion = wPx / 20.0f;
        float vProportion = hPx / 20.0f;
        mPath.reset();
        mDrawPath.reset();
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        mPath.moveTo(0.0f, 0.0f);
        mPath.rLineTo(20.0f, 0.0f);
        mPath.rLineTo(0.0f, 20.0f);
        mPath.rLineTo(-20.0f, 0.0f);
        mPath.close();
        mPath.moveTo(0.0f, 0.0f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(-2565928, 0.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
        // fill
        mPath.reset();
        mDrawPath.reset();
        // The matrix returns to identity so that postScale does not compound onto the first
        // layer's scale.
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        // The outer contour starts at the top point and runs toward the right, spanning x 1.3674
        // to 18.631 and y 3.685 to 16.315.
        mPath.moveTo(10.1538f, 3.685f);
        mPath.cubicTo(13.7445f, 3.685f, 16.977f, 6.0902f, 18.5064f, 9.7636f);
        mPath.lineTo(18.5064f, 9.7636f);
        mPath.lineTo(18.631f, 10.0629f);
        mPath.lineTo(18.5026f, 10.3607f);
        mPath.cubicTo(16.9588f, 13.9385f, 13.7177f, 16.315f, 10.1538f, 16.315f);
        mPath.cubicTo(6.3921f, 16.315f, 3.0713f, 13.9625f, 1.4988f, 10.3636f);
        mPath.lineTo(1.4988f, 10.3636f);
        mPath.lineTo(1.3674f, 10.0627f);
        mPath.lineTo(1.4949f, 9.7601f);
        mPath.cubicTo(1.6867f, 9.3053f, 1.9087f, 8.8637f, 2.1598f, 8.4381f);
        mPath.cubicTo(3.905f, 5.4848f, 6.8588f, 3.685f, 10.1538f, 3.685f);
        mPath.close();
        mPath.moveTo(10.1538f, 3.685f);
        // The inner contour runs the other way, from the top toward the left. A point such as (10,
        // 6) lies inside both outlines, so their counts cancel to 0 and it stays unpainted,
        // leaving a ring.
        mPath.moveTo(10.1538f, 5.215f);
        mPath.cubicTo(7.4174f, 5.215f, 4.955f, 6.7154f, 3.4773f, 9.216f);
        mPath.cubicTo(3.2612f, 9.5823f, 3.07f, 9.9626f, 2.9048f, 10.3545f);
        mPath.lineTo(3.0394f, 10.054f);
        mPath.lineTo(3.1597f, 10.2953f);
        mPath.cubicTo(4.4856f, 12.8664f, 6.8783f, 14.5561f, 9.5887f, 14.7635f);
        mPath.lineTo(9.8702f, 14.7796f);
        mPath.lineTo(10.1538f, 14.785f);
        mPath.cubicTo(12.8971f, 14.785f, 15.4555f, 13.031f, 16.8439f, 10.2959f);
        mPath.lineTo(16.8439f, 10.2959f);
        mPath.lineTo(16.962f, 10.052f);
        mPath.lineTo(16.8419f, 9.7952f);
        mPath.cubicTo(15.5077f, 7.0771f, 13.0783f, 5.3304f, 10.4203f, 5.2205f);
        mPath.lineTo(10.4203f, 5.2205f);
        mPath.close();
        mPath.moveTo(10.1538f, 5.215f);
        // The pupil runs the same way as the outer contour, so a point such as (9, 10) counts +1,
        // -1, +1 and is painted; the inward curve through (11.2, 8.05) cuts a bite from its upper
        // right.
        mPath.moveTo(10.5998f, 7.15f);
        mPath.cubicTo(10.8546f, 7.15f, 11.1041f, 7.1887f, 11.3429f, 7.2604f);
        mPath.cubicTo(11.2479f, 7.5128f, 11.1994f, 7.7803f, 11.1999f, 8.05f);
        mPath.cubicTo(11.1999f, 9.1813f, 12.0317f, 10.1299f, 13.2444f, 10.3834f);
        mPath.cubicTo(12.9852f, 11.6194f, 11.8493f, 12.55f, 10.5998f, 12.55f);
        mPath.cubicTo(8.876f, 12.55f, 7.5999f, 11.341f, 7.5999f, 9.85f);
        mPath.cubicTo(7.5999f, 8.359f, 8.876f, 7.15f, 10.5998f, 7.15f);
        mPath.close();
        mPath.moveTo(10.5998f, 7.15f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        // Flipping the inner contour's direction would make those counts add up instead of
        // cancelling, and the ring would fill solid.
        mDrawPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(-16577766, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }
}
