/*
 * Draws a help badge, an outlined circle with a question mark inside, scaled from a 16-unit
 * square. draw() runs four passes on the shared mPath, combinedPath and matrix: a faint background
 * fill, the circle stroke, the filled dot and the open hook stroke. Each pass resets them, builds
 * one shape in viewport units and adds it through a scale-only matrix. Fill passes use mFillPaint
 * and stroke passes use strokePaint; both are created on first use and kept for later calls.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class HelpCircleIcon extends VectorIcon {

    public HelpCircleIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(16);
        mHeight = dip2px(16);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Path coordinates are given in a 16 x 16 viewport.
        float scaleX = width / 16f;
        float scaleY = height / 16f;
        // Line width follows the smaller scale so strokes don't grow with the longer side; a 32 x
        // 16 target gives scaleX 2, scaleY 1 and size 1.
        float size = Math.min(scaleX, scaleY);

        mPath.reset();
        combinedPath.reset();

        // Resets to identity before scaling, because postScale multiplies onto the existing matrix
        // and skipping this would compound the scale.
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        mPath.moveTo(0, 0);
        mPath.rLineTo(16, 0);
        mPath.rLineTo(0, 16);
        mPath.rLineTo(-16, 0);
        mPath.close();

        mPath.moveTo(0, 0);

        combinedPath.addPath(mPath, matrix);

        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // Faint fill of the whole 16 x 16 box, with a 0.010 factor passed to applyAlpha.
        mFillPaint.setColor(applyAlpha(0xff030b1a, 0.010f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();

        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // Circle centred at (8, 8) with a radius of about 6.13, built from four cubic quarter arcs
        // starting at the bottom point.
        mPath.moveTo(8, 14.1334f);
        mPath.cubicTo(11.3873f, 14.1334f, 14.1333f, 11.3874f, 14.1333f, 8);
        mPath.cubicTo(14.1333f, 4.6127f, 11.3873f, 1.8667f, 8, 1.8667f);
        mPath.cubicTo(4.6126f, 1.8667f, 1.8666f, 4.6127f, 1.8666f, 8);
        mPath.cubicTo(1.8666f, 11.3874f, 4.6126f, 14.1334f, 8, 14.1334f);
        mPath.close();

        mPath.moveTo(8, 14.1334f);

        combinedPath.addPath(mPath, matrix);

        combinedPath.setFillType(Path.FillType.EVEN_ODD);

        if (null == strokePaint) {
            strokePaint = new Paint();

            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
        // Join, cap and miter are set outside the null check because strokePaint is shared and may
        // still hold another pass's settings.
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeMiter(4);

        strokePaint.setColor(applyAlpha(0xff030b1a, 0.800f));
        strokePaint.setColorFilter(colorFilter);
        // The width is in canvas units, since combinedPath is already scaled; at 16 x 16 pixels
        // size is 1 and the ring is about 1.33 pixels wide, and at 32 x 32 it is about 2.67.
        strokePaint.setStrokeWidth((1 * size) * 1.33333f);

        canvas.drawPath(combinedPath, strokePaint);

        mPath.reset();
        combinedPath.reset();

        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // The question-mark dot is a closed ring of ten cubics around roughly (8.0, 10.74), with a
        // radius of about 0.75 units.
        mPath.moveTo(7.2539f, 10.7431f);
        mPath.cubicTo(7.253837f, 10.902937f, 7.303897f, 11.058758f, 7.39686f, 11.188091f);
        mPath.cubicTo(7.4898233f, 11.317425f, 7.620995f, 11.413738f, 7.7714586f, 11.463143f);
        mPath.cubicTo(7.9219217f, 11.5125475f, 8.084078f, 11.5125475f, 8.234542f, 11.463143f);
        mPath.cubicTo(8.385005f, 11.413738f, 8.516177f, 11.317425f, 8.60914f, 11.188091f);
        mPath.cubicTo(8.702104f, 11.058758f, 8.752163f, 10.902937f, 8.7521f, 10.7431f);
        mPath.cubicTo(8.752163f, 10.583263f, 8.702104f, 10.427443f, 8.60914f, 10.298109f);
        mPath.cubicTo(8.516177f, 10.168776f, 8.385005f, 10.072462f, 8.234542f, 10.023057f);
        mPath.cubicTo(8.084078f, 9.973653f, 7.9219217f, 9.973653f, 7.7714586f, 10.023057f);
        mPath.cubicTo(7.620995f, 10.072462f, 7.4898233f, 10.168776f, 7.39686f, 10.298109f);
        mPath.cubicTo(7.303897f, 10.427443f, 7.253837f, 10.583263f, 7.2539f, 10.7431f);
        mPath.close();

        mPath.moveTo(7.2539f, 10.7431f);

        combinedPath.addPath(mPath, matrix);

        // mFillPaint is non-null here because the background pass has already created it.
        mFillPaint.setColor(applyAlpha(0xff030b1a, 0.800f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();

        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // The hook of the question mark has no close(), so the stroke ends in two round caps
        // instead of joining back to its start.
        mPath.moveTo(6.667f, 6.5869f);
        mPath.cubicTo(6.6517f, 6.0281f, 7.2102f, 5.3333f, 7.9812f, 5.3333f);
        mPath.cubicTo(8.7522f, 5.3333f, 9.3377f, 6.0012f, 9.3332f, 6.5869f);
        mPath.cubicTo(9.3073f, 7.9905f, 7.9812f, 8.1335f, 7.9812f, 9.0743f);

        combinedPath.addPath(mPath, matrix);

        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeMiter(4);

        strokePaint.setColor(applyAlpha(0xff030b1a, 0.800f));
        strokePaint.setColorFilter(colorFilter);
        // Uses the same width as the ring, so both outline parts match.
        strokePaint.setStrokeWidth((1 * size) * 1.33333f);

        canvas.drawPath(combinedPath, strokePaint);

    }
}
