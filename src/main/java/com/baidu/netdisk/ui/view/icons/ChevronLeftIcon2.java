/*
 * Strokes a left-pointing chevron drawn in a 21 by 39 design box. The two-segment path is scaled
 * to the given width and height and drawn with round caps and joins.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class ChevronLeftIcon2 extends VectorIcon {
    public ChevronLeftIcon2(Context context) {
        super(context);
        mAlpha = 1f;

        mWidth = dip2px(21f);
        mHeight = dip2px(39f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        float strokeWidthScale;
        float scaleX = width / 21.0f;
        float scaleY = height / 39.0f;
        // The matrix scales x and y separately, but a paint has only one stroke width, so the
        // width follows the smaller scale. Width 42 and height 39 give scales of 2 and 1, so the
        // stroke is 6 pixels.
        if (scaleX < scaleY) {
            strokeWidthScale = scaleX;
        }
        else {
            strokeWidthScale = scaleY;
        }

        mPath.reset();
        outputPath.reset();
        matrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        matrix.postScale(width / 21.0f, height / 39.0f);

            // The path runs from the lower tip (18, 36) to the point (3, 19.5) and back up to (18,
            // 3).
            mPath.moveTo(18.0f, 36.0f);
            mPath.rLineTo(-15.0f, -16.5f);
            mPath.rLineTo(15.0f, -16.5f);

        outputPath.addPath(mPath, matrix);
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeMiter(4.0f);

        strokePaint.setColor(colorWithAlpha( 0xFF03081A, 1f));
        strokePaint.setColorFilter(colorFilter);
        strokePaint.setStrokeWidth(1.0f * strokeWidthScale * 6.0f);
        canvas.drawPath(outputPath, strokePaint);
    }



}
