/*
 * Fills an X glyph with rounded arm ends. The constructor reports a size of 12 by 12 through
 * dip2px. The outline, however, is laid out in a 21-unit box, and draw divides the requested width
 * and height by 21 to fit it. The shared path, matrix and paint are reset or reused as in the
 * other icons.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class CloseIcon5 extends VectorIcon {
    public CloseIcon5(Context context) {
        super(context);
        mAlpha = 1f;

        mWidth = dip2px(12f);
        mHeight = dip2px(12f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        mPath.reset();
        outputPath.reset();
        matrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // Width and height of 42 give a factor of 2, which puts the centre (10.3848, 10.3848) at
        // about (20.8, 20.8).
        matrix.postScale(width / 21.0f, height / 21.0f);

            // Each arm runs from a notch 2.83 units off the centre to a tip rounded by two cubics.
            mPath.moveTo(19.5772f, 1.1924f);
            mPath.cubicTo(20.3582f, 1.9734f, 20.3582f, 3.2398f, 19.5772f, 4.0208f);
            mPath.lineTo(13.2132f, 10.3848f);
            mPath.lineTo(19.5772f, 16.7487f);
            mPath.cubicTo(20.3582f, 17.5298f, 20.3582f, 18.7961f, 19.5772f, 19.5772f);
            mPath.cubicTo(18.7961f, 20.3582f, 17.5298f, 20.3582f, 16.7487f, 19.5772f);
            mPath.lineTo(10.3848f, 13.2132f);
            mPath.lineTo(4.0208f, 19.5772f);
            mPath.cubicTo(3.2398f, 20.3582f, 1.9734f, 20.3582f, 1.1924f, 19.5772f);
            mPath.cubicTo(0.4113f, 18.7961f, 0.4113f, 17.5298f, 1.1924f, 16.7487f);
            mPath.lineTo(7.5563f, 10.3848f);
            mPath.lineTo(1.1924f, 4.0208f);
            mPath.cubicTo(0.4113f, 3.2398f, 0.4113f, 1.9734f, 1.1924f, 1.1924f);
            mPath.cubicTo(1.9734f, 0.4113f, 3.2398f, 0.4113f, 4.0208f, 1.1924f);
            mPath.lineTo(10.3848f, 7.5564f);
            mPath.lineTo(16.7487f, 1.1924f);
            mPath.cubicTo(17.5298f, 0.4113f, 18.7961f, 0.4113f, 19.5772f, 1.1924f);
            mPath.close();
            mPath.moveTo(19.5772f, 1.1924f);

        outputPath.addPath(mPath, matrix);
        outputPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // This icon passes 0.5 to colorWithAlpha, where the neighbouring icons pass 1. Its base
        // colour is the same as the cancel icon's.
        mFillPaint.setColor(colorWithAlpha( 0xFFAFB3BF, 0.5f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outputPath, mFillPaint);
    }



}
