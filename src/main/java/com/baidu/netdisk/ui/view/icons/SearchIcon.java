/*
 * Draws a magnifying glass, a stroked ring plus a short handle line, scaled from a 24-unit square.
 * draw() makes two stroke passes over the shared mPath, combinedPath and matrix. Each pass resets
 * them, adds its viewport-unit geometry through a scale-only matrix and sets up strokePaint
 * afresh.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class SearchIcon extends VectorIcon {

    public SearchIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(24);
        mHeight = dip2px(24);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Path coordinates are given in a 24 x 24 viewport.
        float scaleX = width / 24f;
        float scaleY = height / 24f;
        // Stroke width uses the smaller scale; at 48 x 48 size is 2, which gives strokes 3.4
        // pixels wide.
        float size = Math.min(scaleX, scaleY);

        mPath.reset();
        combinedPath.reset();

        // Identity first, because postScale multiplies onto the matrix left by the previous pass
        // or call.
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // Ring centred at (11, 11) with radius 8, drawn as four cubic quarter arcs.
        mPath.moveTo(11, 19);
        mPath.cubicTo(15.4183f, 19, 19, 15.4183f, 19, 11);
        mPath.cubicTo(19, 6.5817f, 15.4183f, 3, 11, 3);
        mPath.cubicTo(6.5817f, 3, 3, 6.5817f, 3, 11);
        mPath.cubicTo(3, 15.4183f, 6.5817f, 19, 11, 19);
        mPath.close();

        mPath.moveTo(11, 19);

        combinedPath.addPath(mPath, matrix);

        combinedPath.setFillType(Path.FillType.EVEN_ODD);

        if (null == strokePaint) {
            strokePaint = new Paint();

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
        // Cap and join are set on every pass because the shared paint switches from BUTT here to
        // ROUND for the handle.
        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeMiter(4);

        strokePaint.setColor(applyAlpha(0xff030b1a, 1.000f));
        strokePaint.setColorFilter(colorFilter);
        strokePaint.setStrokeWidth((1 * size) * 1.7f);

        canvas.drawPath(combinedPath, strokePaint);

        mPath.reset();
        combinedPath.reset();

        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // Handle running from the ring's lower-right edge at (16.9716, 17) out to (20.5732,
        // 20.334); the round cap softens its free end.
        mPath.moveTo(16.9716f, 17);
        mPath.lineTo(20.5732f, 20.334f);

        combinedPath.addPath(mPath, matrix);

        strokePaint.setStrokeJoin(Paint.Join.MITER);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeMiter(4);

        strokePaint.setColor(applyAlpha(0xff030b1a, 1.000f));
        strokePaint.setColorFilter(colorFilter);
        strokePaint.setStrokeWidth((1 * size) * 1.700f);

        canvas.drawPath(combinedPath, strokePaint);

    }

}
