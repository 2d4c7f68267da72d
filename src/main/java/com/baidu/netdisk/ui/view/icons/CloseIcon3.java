/*
 * Draws a close-style X over a 20 by 20 unit design box in two layers. draw computes the per-axis
 * scale factors once, fills the whole box as a square passed to colorWithAlpha with an alpha
 * argument of 0, and then fills the X outline. Both layers build their geometry in the same
 * inherited path, draw path and matrix, so each layer resets them before use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * 关闭图标（无圆圈，深色）
 */
public class CloseIcon3 extends VectorIcon {

    public CloseIcon3(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(20.0f);
        mHeight = dip2px(20.0f);
    }

    @Override
    public void draw(Canvas canvas, int wPx, int hPx, ColorFilter colorFilter) {
        // These convert design units to pixels on each axis; a 40 by 30 px box gives 2.0 and 1.5.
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
        // The paint is created only on the first draw and then kept; the X layer calls setColor on
        // it without a null check, so this layer must run first.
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
        // Both paths are reset because addPath appends; without this the square would be filled
        // again in the X's color.
        mDrawPath.reset();
        // The matrix goes back to identity before scaling again; postScale on the leftover matrix
        // would square the factor, so 2.0 would become 4.0.
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        mScaleMatrix.postScale(hProportion, vProportion);
        // This is one closed outline of four arms meeting near (10, 10), each arm ending in a tip
        // rounded by two cubics, such as the tip around (16, 4.6).
        mPath.moveTo(14.8693f, 3.9396f);
        mPath.cubicTo(15.2025f, 3.686f, 15.6801f, 3.7113f, 15.9844f, 4.0156f);
        mPath.cubicTo(16.3163f, 4.3476f, 16.3163f, 4.8858f, 15.9844f, 5.2177f);
        mPath.lineTo(15.9844f, 5.2177f);
        mPath.lineTo(11.2017f, 9.9997f);
        mPath.lineTo(15.9844f, 14.7823f);
        mPath.cubicTo(16.3163f, 15.1142f, 16.3163f, 15.6524f ,15.9844f, 15.9844f);
        mPath.cubicTo(15.6801f, 16.2887f, 15.2025f, 16.314f, 14.8693f, 16.0604f);
        mPath.lineTo(14.7823f, 15.9844f);
        mPath.lineTo(9.9997f, 11.2017f);
        mPath.lineTo(5.2177f, 15.9844f);
        mPath.lineTo(5.1307f, 16.0604f);
        mPath.cubicTo(4.7975f, 16.314f, 4.3199f, 16.2887f, 4.0156f, 15.9844f);
        mPath.cubicTo(3.6837f, 15.6524f, 3.6837f, 15.1142f, 4.0156f, 14.7823f);
        mPath.lineTo(4.0156f, 14.7823f);
        mPath.lineTo(8.7967f, 9.9997f);
        mPath.lineTo(4.0156f, 5.2177f);
        mPath.cubicTo(3.6837f, 4.8858F, 3.6837f, 4.3476f, 4.0156f, 4.0156f);
        mPath.cubicTo(4.3199f, 3.7113f, 4.7975f, 3.686f, 5.1307f, 3.9396f);
        mPath.lineTo(5.2177f, 4.0156f);
        mPath.lineTo(9.9997f, 8.7967f);
        mPath.lineTo(14.7823f, 4.0156f);
        mPath.close();
        mPath.moveTo(14.8693f, 3.9396f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(-16577766, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }
}
