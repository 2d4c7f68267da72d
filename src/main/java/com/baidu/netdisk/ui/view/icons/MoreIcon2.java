/*
 * Draws three round dots in a horizontal row on a 24 by 24 unit grid, scaled to the requested
 * size. Grid coordinates go into the inherited mPath, are copied into mScaledPath through
 * mScaleMatrix and painted with mFillPaint; a full-grid rectangle is drawn first, then the dots,
 * each pass resetting the shared paths.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 更多图标（横排三个圆点）
 */
public class MoreIcon2 extends VectorIcon {

    public MoreIcon2(final Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(24f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter colorFilter) {
        // Grid-to-pixel factors: a 72 by 72 target gives 3 for both, putting the middle dot's
        // center (12, 12) at (36, 36).
        float scaleX = width / 24f;
        float scaleY = height / 24f;

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{scaleX,0,0,0,scaleY,0,0,0,1});
        // Rectangle covering the whole grid, painted with the same color filter but an alpha
        // argument of 0 rather than the 1 passed for the dots.
        mPath.moveTo(0, 0);
        mPath.rLineTo(24, 0);
        mPath.rLineTo(0, 24);
        mPath.rLineTo(-24, 0);
        mPath.close();
        mPath.moveTo(0, 0);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Created on first use only; the dot block below uses mFillPaint without a check, so it
        // depends on this block running first.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xffd8d8d8,0.0F));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath,mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{scaleX,0,0,0,scaleY,0,0,0,1});
        // Dot centers sit at x 3.36, 12.00 and 20.64, 8.64 units apart, all at y 12; each spans
        // 2.16 units sideways and 2.2 up and down, and all three go into one path and one draw
        // call.
        mPath.moveTo(3.3600F, 9.8000F);
        mPath.cubicTo(4.5529F, 9.8000F, 5.5200F, 10.7850F, 5.5200F, 12.0000F);
        mPath.cubicTo(5.5200F, 13.2150F, 4.5529F, 14.2000F, 3.3600F, 14.2000F);
        mPath.cubicTo(2.1671F, 14.2000F, 1.2000F, 13.2150F, 1.2000F, 12.0000F);
        mPath.cubicTo(1.2000F, 10.7850F, 2.1671F, 9.8000F, 3.3600F, 9.8000F);
        mPath.close();
        mPath.moveTo(3.3600F, 9.8000F);
        mPath.moveTo(12.0000F, 9.8000F);
        mPath.cubicTo(13.1929F, 9.8000F, 14.1600F, 10.7850F, 14.1600F, 12.0000F);
        mPath.cubicTo(14.1600F, 13.2150F, 13.1929F, 14.2000F, 12.0000F, 14.2000F);
        mPath.cubicTo(10.8071F, 14.2000F, 9.8400F, 13.2150F, 9.8400F, 12.0000F);
        mPath.cubicTo(9.8400F, 10.7850F, 10.8071F, 9.8000F, 12.0000F, 9.8000F);
        mPath.close();
        mPath.moveTo(12.0000F, 9.8000F);
        mPath.moveTo(20.6400F, 9.8000F);
        mPath.cubicTo(21.8329F, 9.8000F, 22.8000F, 10.7850F, 22.8000F, 12.0000F);
        mPath.cubicTo(22.8000F, 13.2150F, 21.8329F, 14.2000F, 20.6400F, 14.2000F);
        mPath.cubicTo(19.4471F, 14.2000F, 18.4800F, 13.2150F, 18.4800F, 12.0000F);
        mPath.cubicTo(18.4800F, 10.7850F, 19.4471F, 9.8000F, 20.6400F, 9.8000F);
        mPath.close();
        mPath.moveTo(20.6400F, 9.8000F);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(colorWithAlpha(0xff03081a,1.0F));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
