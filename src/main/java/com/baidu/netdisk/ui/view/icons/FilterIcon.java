/*
 * Fills one rounded, downward-pointing triangle in a single ARGB color, scaled from a 20.57 x
 * 15.18 grid: a flat top edge at y = 0 narrowing to a rounded tip near (10.3, 15.1).
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * Vector icon with a design size of 20.57 x 15.18, filled with a single color.
 */
public class FilterIcon extends VectorIcon {

    public FilterIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // Design width and height differ, so the default size keeps that aspect ratio.
        mWidth = dip2px(20.57f);
        mHeight = dip2px(15.18f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1f, 0.0f, 0.0f, 0.0f, 1f, 0.0f, 0.0f, 0.0f, 1f});
        // Each axis is scaled separately, so a target with another aspect stretches the shape; 41
        // by 30 px gives about 1.99 horizontally and 1.98 vertically.
        mScaleMatrix.postScale((float) width / 20.57f, (float) height / 15.18f);
        // Starts at the lower right of the tip and runs up the right side by a relative step to
        // (19.93, 4.83).
        mPath.moveTo(12.64f, 14.0f);
        mPath.rLineTo(7.29f, -9.17f);
        mPath.cubicTo(20.386066f, 4.2376237f, 20.604631f, 3.4956458f, 20.542519f, 2.7506297f);
        mPath.cubicTo(20.480406f, 2.0056136f, 20.141994f, 1.3100712f, 19.594131f, 0.80139333f);
        mPath.cubicTo(19.046268f, 0.2927154f, 18.32757f, 0.0067557236f, 17.58f, 0.0f);
        mPath.lineTo(3.0f, 0.0f);
        mPath.cubicTo(2.2429917f, -0.0010430308f, 1.512949f, 0.28448278f, 0.9575152f, 0.79883295f);
        mPath.cubicTo(0.40208137f, 1.3131832f, 0.06140652f, 2.0191774f, 0.0043883394f, 2.7740362f);
        mPath.cubicTo(-0.052629843f, 3.528895f, 0.17813027f, 4.2780523f, 0.65f, 4.87f);
        mPath.lineTo(7.94f, 14.0f);
        mPath.cubicTo(8.266921f, 14.4139595f, 8.69731f, 14.734465f, 9.187587f, 14.929064f);
        mPath.cubicTo(9.677863f, 15.123662f, 10.2109f, 15.1855545f, 10.732722f, 15.108475f);
        mPath.cubicTo(11.254544f, 15.031395f, 11.746923f, 14.818035f, 12.16f, 14.49f);
        mPath.cubicTo(12.334827f, 14.341882f, 12.495518f, 14.177844f, 12.64f, 14.0f);
        mPath.close();
        mPath.moveTo(12.64f, 14.0f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Created on the first draw and reused; color and filter are set below each time because
        // the paint is shared.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1.0f));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mScaledPath, mFillPaint);
    }

}
