/*
 * Draws a filled chevron-shaped outline scaled to any pixel box. The constructor sets the
 * intrinsic size from a 23.38 by 14.19 unit design box. On every call, draw rebuilds the path in
 * those units, maps it to wPx by hPx through a freshly reset scale matrix, and fills it with a
 * paint that is created on first use and kept in an inherited field.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class AttachIcon extends VectorIcon {

    public AttachIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // These design sizes must match the divisors used in draw, so the icon's recorded size
        // keeps the proportions of the drawn shape.
        mWidth = dip2px(23.38f);
        mHeight = dip2px(14.19f);
    }

    @Override
    public void draw(Canvas canvas, int wPx, int hPx, ColorFilter colorFilter) {
        mPath.reset();
        mDrawPath.reset();
        // The matrix goes back to identity first because postScale multiplies onto the current
        // matrix; scale left over from an earlier draw would compound.
        mScaleMatrix.setValues(new float[] {
            1.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 1.0f,
        });
        // The two axes scale independently: a 47 by 28 px box gives factors of about 2.01 and
        // 1.97.
        mScaleMatrix.postScale(wPx / 23.38f, hPx / 14.19f);
        mPath.moveTo(11.69f, 6.0f);
        mPath.lineTo(4.27f, 13.46f);
        mPath.cubicTo(3.8002338f, 13.926805f, 3.1638973f, 14.188618f, 2.5016391f, 14.187572f);
        mPath.cubicTo(1.8393811f, 14.186524f, 1.2038753f, 13.9227f, 0.73558754f, 13.454412f);
        mPath.cubicTo(0.26729974f, 12.986125f, 0.0034759478f, 12.350619f, 0.0024289924f, 11.688361f);
        mPath.cubicTo(0.0013820371f, 11.026103f, 0.26319522f, 10.389766f, 0.73f, 9.92f);
        mPath.lineTo(9.92f, 0.73f);
        mPath.cubicTo(10.391416f, 0.2648235f, 11.027715f, 0.0037391416f, 11.69f, 0.0037391416f);
        mPath.cubicTo(12.352285f, 0.0037391416f, 12.9885845f, 0.2648235f, 13.46f, 0.73f);
        // From (13.46, 0.73) this relative step lands at (22.65, 9.92), which mirrors the left
        // point (0.73, 9.92) about x = 11.69.
        mPath.rLineTo(9.19f, 9.19f);
        mPath.cubicTo(23.105942f, 10.390679f, 23.359028f, 11.022257f, 23.35428f, 11.677544f);
        mPath.cubicTo(23.349535f, 12.332829f, 23.087326f, 12.960674f, 22.624613f, 13.424699f);
        mPath.cubicTo(22.161898f, 13.888723f, 21.534798f, 14.152707f, 20.879528f, 14.1593075f);
        mPath.cubicTo(20.224257f, 14.165908f, 19.591967f, 13.91461f, 19.119999f, 13.46f);
        mPath.close();
        mPath.moveTo(11.69f, 6.0f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(-16578534, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }
}
