/*
 * Draws a downward arc with four spurs over a 20 by 20 unit design box, in two layers. draw first
 * fills the full box as a square passed to colorWithAlpha with an alpha argument of 0, then fills
 * one closed outline of the arc. Both layers reset the shared path, draw path and matrix before
 * use, and the second layer reuses the fill paint that the first one creates.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * 隐藏图标（无圆圈）
 */
public class HideIcon extends VectorIcon {

    public HideIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(20.0f);
        mHeight = dip2px(20.0f);
    }

    @Override
    public void draw(Canvas canvas, int wPx, int hPx, ColorFilter colorFilter) {
        // These are per-axis factors; a 40 by 30 px box gives 2.0 and 1.5, so the shape stretches
        // less vertically than horizontally.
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
        // The paint is created only on the first draw; the outline layer sets its color without a
        // null check.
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
        // The matrix returns to identity; postScale on the first layer's matrix would square each
        // factor.
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        // The outline runs along the upper side of the arc from the left end at (3.1468, 5.8646)
        // to the right end. It then returns along the lower side, leaving it four times to trace a
        // spur out and back.
        mPath.moveTo(3.1468f, 5.8646f);
        mPath.cubicTo(4.2489f, 8.763f, 6.9458f, 10.8847f, 9.888f, 10.8847f);
        mPath.cubicTo(13.0501f, 10.8847f, 15.3806f, 9.1702f, 16.712f, 6.1772f);
        mPath.cubicTo(16.9029f, 5.7483f, 17.4052f, 5.5552f, 17.8342f, 5.746f);
        mPath.cubicTo(18.2631f, 5.9369f, 18.4561f, 6.4392f, 18.2653f, 6.8682f);
        mPath.cubicTo(18.0111f, 7.4395f, 17.7232f, 7.9742f, 17.403f, 8.4694f);
        // First spur: out to (19.2022, 9.9289), around a rounded tip ending at (18.1311, 11.2491),
        // then back to (16.3638, 9.8156).
        mPath.lineTo(19.2022f, 9.9289f);
        mPath.cubicTo(19.5667f, 10.2247f, 19.6225f, 10.76f, 19.3268f, 11.1245f);
        mPath.cubicTo(19.0556f, 11.4587f, 18.5833f, 11.5334f, 18.2256f, 11.3157f);
        mPath.lineTo(18.1311f, 11.2491f);
        mPath.lineTo(16.3638f, 9.8156f);
        mPath.cubicTo(15.6913f, 10.5447f, 14.9233f, 11.1429f, 14.0678f, 11.5943f);
        mPath.lineTo(15.0648f, 13.4273f);
        mPath.cubicTo(15.289f, 13.8398f, 15.1364f, 14.3559f, 14.724f, 14.5801f);
        mPath.cubicTo(14.3433f, 14.7871f, 13.8742f, 14.673f, 13.628f, 14.3298f);
        mPath.lineTo(13.5712f, 14.2393f);
        // This is the lower side between the two middle spurs, running from (12.4794, 12.2323) to
        // (7.7565, 12.2937).
        mPath.lineTo(12.4794f, 12.2323f);
        mPath.cubicTo(11.6731f, 12.4641f, 10.8077f, 12.5847f, 9.888f, 12.5847f);
        mPath.cubicTo(9.158f, 12.5847f, 8.4435f, 12.4834f, 7.7565f, 12.2937f);
        mPath.lineTo(6.715f, 14.2351f);
        mPath.cubicTo(6.4931f, 14.6488f, 5.9779f, 14.8043f, 5.5642f, 14.5824f);
        mPath.cubicTo(5.1823f, 14.3775f, 5.0205f, 13.9227f, 5.1724f, 13.5286f);
        mPath.lineTo(5.217f, 13.4315f);
        mPath.lineTo(6.1607f, 11.672f);
        mPath.cubicTo(5.2283f, 11.1969f, 4.3762f, 10.5533f, 3.6425f, 9.782f);
        mPath.lineTo(1.8753f, 11.2442f);
        mPath.cubicTo(1.5136f, 11.5435f, 0.9778f, 11.4929f, 0.6785f, 11.1313f);
        mPath.cubicTo(0.4041f, 10.7998f, 0.4237f, 10.3219f, 0.7075f, 10.014f);
        mPath.lineTo(0.7914f, 9.9345f);
        mPath.lineTo(2.5812f, 8.4535f);
        mPath.cubicTo(2.1704f, 7.8377f, 1.8251f, 7.1717f, 1.5578f, 6.4687f);
        mPath.cubicTo(1.391f, 6.0299f, 1.6115f, 5.539f, 2.0503f, 5.3722f);
        mPath.cubicTo(2.4891f, 5.2053f, 2.98f, 5.4258f, 3.1468f, 5.8646f);
        mPath.close();
        mPath.moveTo(3.1468f, 5.8646f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(-16577766, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }
}
