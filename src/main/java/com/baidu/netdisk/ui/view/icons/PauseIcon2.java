/*
 * Draws two rounded vertical bars on an 8 by 8 unit grid. Both bars go into a single path and are
 * filled in one draw call, scaled to the width and height passed in.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * 暂停
 */

public class PauseIcon2 extends VectorIcon {

    public PauseIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(8f);
        mHeight = dip2px(8f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // At a width of 24, sx is 3, so the left bar's edge at x 0.4 maps to x 1.2.
        float sx = width / 8f;
        float sy = height / 8f;

        mPath.reset();
        outlinePath.reset();
        scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        scaleMatrix.postScale(sx, sy);
        // The left bar spans x 0.4 to 2.56 and the right bar spans x 4.96 to 7.12, both from y 0.4
        // to y 7.6. That leaves a gap of 2.4 units between them.
        mPath.moveTo(1.48f, 0.4f);
        mPath.cubicTo(2.07647f, 0.4f, 2.56f, 0.88353f, 2.56f, 1.48f);
        mPath.lineTo(2.56f, 6.52f);
        mPath.cubicTo(2.56f, 7.11647f, 2.07647f, 7.6f, 1.48f, 7.6f);
        mPath.cubicTo(0.88353f, 7.6f, 0.4f, 7.11647f, 0.4f, 6.52f);
        mPath.lineTo(0.4f, 1.48f);
        mPath.cubicTo(0.4f, 0.88353f, 0.88353f, 0.4f, 1.48f, 0.4f);
        mPath.close();
        mPath.moveTo(1.48f, 0.4f);
        mPath.moveTo(6.04f, 0.4f);
        mPath.cubicTo(6.63647f, 0.4f, 7.12f, 0.88353f, 7.12f, 1.48f);
        mPath.lineTo(7.12f, 6.52f);
        mPath.cubicTo(7.12f, 7.11647f, 6.63647f, 7.6f, 6.04f, 7.6f);
        mPath.cubicTo(5.44353f, 7.6f, 4.96f, 7.11647f, 4.96f, 6.52f);
        mPath.lineTo(4.96f, 1.48f);
        mPath.cubicTo(4.96f, 0.88353f, 5.44353f, 0.4f, 6.04f, 0.4f);
        mPath.close();
        mPath.moveTo(6.04f, 0.4f);
        outlinePath.addPath(mPath, scaleMatrix);
        // Even-odd filling still fills both bars, because their contours do not overlap.
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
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
