/*
 * Paints a ring glyph: a filled rounded shape and, around it, a thick stroked lens-shaped outline,
 * both from a 55.41 by 41 design box scaled to the requested size. It draws no full-box rectangle
 * and uses both a fill and a stroke paint, each created once and reused. The shared path, render
 * path and matrix are reset before each of the two shapes.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class RingIcon extends VectorIcon {
    public RingIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(55.41f);
        mHeight = dip2px(41f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        float sx = width / 55.41f;
        float sy = height / 41f;
        // The matrix moves path points only, so stroke width is not scaled by it and the smaller
        // axis factor is used instead; for width 110.82 and height 41, sx is 2, sy is 1 and s is
        // 1, giving a 5-pixel stroke.
        float s = Math.min(sx, sy);
        mPath.reset();
        mRenderPath.reset();
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);

        // A single closed contour spanning about x 19.8 to 35.5 and y 12.3 to 28.6, filled before
        // the outline so the outline is painted over it.
        mPath.moveTo(30.21f, 12.9f);
        mPath.cubicTo(29.693863f, 14.190848f, 29.573788f, 15.606654f, 29.865162f, 16.965988f);
        mPath.cubicTo(30.156538f, 18.325321f, 30.84636f, 19.567526f, 31.846231f, 20.533415f);
        mPath.cubicTo(32.846104f, 21.499306f, 34.11141f, 22.14578f, 35.48f, 22.39f);
        mPath.cubicTo(35.044174f, 24.180845f, 34.002575f, 25.767202f, 32.532536f, 26.878984f);
        mPath.cubicTo(31.062496f, 27.990767f, 29.252466f, 28.561079f, 27.410616f, 28.492825f);
        mPath.cubicTo(25.568764f, 28.42457f, 23.80591f, 27.721855f, 22.42219f, 26.50432f);
        mPath.cubicTo(21.03847f, 25.286787f, 20.117136f, 23.627687f, 19.815054f, 21.809496f);
        mPath.cubicTo(19.51297f, 19.991306f, 19.848312f, 18.123417f, 20.763987f, 16.52385f);
        mPath.cubicTo(21.67966f, 14.924283f, 23.120573f, 13.689279f, 24.841398f, 13.029104f);
        mPath.cubicTo(26.562225f, 12.36893f, 28.459429f, 12.323306f, 30.21f, 12.9f);
        mPath.close();
        mPath.moveTo(30.21f, 12.9f);
        mRenderPath.addPath(mPath, mMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xff03081a, 1));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        mPath.reset();
        mRenderPath.reset();
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);

        // The outline runs from the left point (2.71, 20.5) over the top at y 2.5 to the right
        // point (52.71, 20.5), the relative cubics adding 25 units each way, then back underneath
        // through y 38.5; it is symmetric about y 20.5.
        mPath.moveTo(2.71f, 20.5f);
        mPath.cubicTo(7.13f, 9.86f, 16.71f, 2.5f, 27.71f, 2.5f);
        mPath.rCubicTo(11f, 0.0f, 20.58f, 7.36f, 25f, 18f);
        mPath.rCubicTo(-4.42f, 10.64f, -14f, 18f, -25f, 18f);
        mPath.cubicTo(16.71f, 38.5f, 7.13f, 31.14f, 2.71f, 20.5f);
        mPath.close();
        mPath.moveTo(2.71f, 20.5f);
        mRenderPath.addPath(mPath, mMatrix);
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        // Join, cap and miter are set on every call because the paint is shared; the contour is
        // closed, so the butt cap never shows.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        mStrokePaint.setStrokeMiter(4f);
        mStrokePaint.setColor(withAlpha(0xff03081a, 1));
        mStrokePaint.setColorFilter(cf);
        mStrokePaint.setStrokeWidth(1f * s * 5f);
        canvas.drawPath(mRenderPath, mStrokePaint);
    }
}
