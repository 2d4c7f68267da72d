/*
 * Fills three equal dots in a horizontal row, centered vertically on a 48-unit grid that is scaled
 * to w by h. Path and matrix are reset on every call, and the result is filled with a paint
 * created once per instance.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class MoreIcon extends VectorIcon {

    public MoreIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0F);
        mHeight = dip2px(48.0F);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // The reused paths are cleared so the dots are not added again on top of the last draw's.
        mPath.reset();
        mDrawPath.reset();
        mScaleMatrix.setValues(
            new float[] {
                1.0f, 0.0f, 0.0f, 
                0.0f, 1.0f, 0.0f, 
                0.0f, 0.0f, 1.0f
            }
        );
        // For example, w = h = 96 gives factor 2, so the middle dot's center (24, 24) goes to (48,
        // 48) and its radius 4.8 becomes 9.6.
        mScaleMatrix.postScale((w) / 48.0f, (h) / 48.0f);
        // Each dot is four cubic quarter-arcs of radius 4.8 (24 − 19.2). The control offset 2.651
        // is 4.8 × about 0.5523, the usual constant for approximating a quarter circle with one
        // cubic.
        mPath.moveTo(24.0f, 19.2f);
        mPath.cubicTo(26.651f, 19.2f, 28.8f, 21.349f, 28.8f, 24.0f);
        mPath.cubicTo(28.8f, 26.651f, 26.651f, 28.8f, 24.0f, 28.8f);
        mPath.cubicTo(21.349f, 28.8f, 19.2f, 26.651f, 19.2f, 24.0f);
        mPath.cubicTo(19.2f, 21.349f, 21.349f, 19.2f, 24.0f, 19.2f);
        mPath.close();
        mPath.moveTo(24.0f, 19.2f);
        // The centers at x = 7.2, 24 and 40.8 sit 16.8 apart, which leaves 2.4 units of margin at
        // each side.
        mPath.moveTo(40.8f, 19.2f);
        mPath.cubicTo(43.451f, 19.2f, 45.6f, 21.349f, 45.6f, 24.0f);
        mPath.cubicTo(45.6f, 26.651f, 43.451f, 28.8f, 40.8f, 28.8f);
        mPath.cubicTo(38.149f, 28.8f, 36.0f, 26.651f, 36.0f, 24.0f);
        mPath.cubicTo(36.0f, 21.349f, 38.149f, 19.2f, 40.8f, 19.2f);
        mPath.close();
        mPath.moveTo(40.8f, 19.2f);
        mPath.moveTo(7.2f, 19.2f);
        mPath.cubicTo(9.851f, 19.2f, 12.0f, 21.349f, 12.0f, 24.0f);
        mPath.cubicTo(12.0f, 26.651f, 9.851f, 28.8f, 7.2f, 28.8f);
        mPath.cubicTo(4.549f, 28.8f, 2.4f, 26.651f, 2.4f, 24.0f);
        mPath.cubicTo(2.4f, 21.349f, 4.549f, 19.2f, 7.2f, 19.2f);
        mPath.close();
        mPath.moveTo(7.2f, 19.2f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        // The dots do not touch (16.8 apart, diameter 9.6), so each dot's interior is filled under
        // EVEN_ODD.
        mDrawPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The fixed color constant is applied on every call, along with the current filter below.
        mFillPaint.setColor(
            applyAlpha(-5262401, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }

}
