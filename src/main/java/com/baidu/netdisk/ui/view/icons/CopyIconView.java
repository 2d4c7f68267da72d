/*
 * Draws two overlapping rounded-rectangle frames from a 48 by 39 unit box, scaled separately on
 * each axis to w by h. The first pass fills the rear frame and the second the front frame, and
 * each pass clears the shared path, combined path and matrix first. The front frame is drawn
 * later, so it paints over the rear one where they meet. Both passes use the same lazily created
 * fill paint with one color and the caller's filter.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class CopyIconView extends VectorIcon{
    public CopyIconView(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0f);
        mHeight = dip2px(39.0f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // Nothing is stroked, so separate sx and sy just stretch the shape to fill a w by h that
        // is not in 48:39 proportion, with no line width to keep even.
        float sx = w / 48.0f;
        float sy = h / 39.0f;

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        matrix.postScale(sx, sy);

        // Traces the rear frame as one contour, with an inner edge of 14.5..43.5 by 4.5..25.5 and
        // an outer edge of 10..48 by 0..30, a 4.5-unit band. Its left side stops at y=11.76 and
        // its bottom at x=36.13, both inside the front frame's band (x 0..38, y 9..39), so the
        // rear frame shows only where the front frame leaves room.
        mPath.moveTo(36.1308f, 30.0f);
        mPath.lineTo(36.1308f, 25.5f);
        mPath.lineTo(43.0f, 25.5f);
        mPath.cubicTo(43.2761f, 25.5f, 43.5f, 25.2761f, 43.5f, 25.0f);
        mPath.lineTo(43.5f, 5.0f);
        mPath.cubicTo(43.5f, 4.7239f, 43.2761f, 4.5f, 43.0f, 4.5f);
        mPath.lineTo(15.0f, 4.5f);
        mPath.cubicTo(14.7239f, 4.5f, 14.5f, 4.7239f, 14.5f, 5.0f);
        mPath.lineTo(14.5f, 11.7596f);
        mPath.lineTo(10.0f, 11.7596f);
        mPath.lineTo(10.0f, 5.0f);
        mPath.cubicTo(10.0f, 2.2386f, 12.2386f, 0.0f, 15.0f, 0.0f);
        mPath.lineTo(43.0f, 0.0f);
        mPath.cubicTo(45.7614f, 0.0f, 48.0f, 2.2386f, 48.0f, 5.0f);
        mPath.lineTo(48.0f, 25.0f);
        mPath.cubicTo(48.0f, 27.7614f, 45.7614f, 30.0f, 43.0f, 30.0f);
        mPath.lineTo(36.1308f, 30.0f);
        mPath.close();
        mPath.moveTo(36.1308f, 30.0f);
        mPath.moveTo(36.1308f, 30.0f);
        mPath.lineTo(36.1308f, 25.5f);
        mPath.lineTo(43.0f, 25.5f);
        mPath.cubicTo(43.2761f, 25.5f, 43.5f, 25.2761f, 43.5f, 25.0f);
        mPath.lineTo(43.5f, 5.0f);
        mPath.cubicTo(43.5f, 4.7239f, 43.2761f, 4.5f, 43.0f, 4.5f);
        mPath.lineTo(15.0f, 4.5f);
        mPath.cubicTo(14.7239f, 4.5f, 14.5f, 4.7239f, 14.5f, 5.0f);
        mPath.lineTo(14.5f, 11.7596f);
        mPath.lineTo(10.0f, 11.7596f);
        mPath.lineTo(10.0f, 5.0f);
        mPath.cubicTo(10.0f, 2.2386f, 12.2386f, 0.0f, 15.0f, 0.0f);
        mPath.lineTo(43.0f, 0.0f);
        mPath.cubicTo(45.7614f, 0.0f, 48.0f, 2.2386f, 48.0f, 5.0f);
        mPath.lineTo(48.0f, 25.0f);
        mPath.cubicTo(48.0f, 27.7614f, 45.7614f, 30.0f, 43.0f, 30.0f);
        mPath.lineTo(36.1308f, 30.0f);
        mPath.close();
        mPath.moveTo(36.1308f, 30.0f);

        combinedPath.addPath(mPath, matrix);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(withAlpha(0xffafb3bf, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        matrix.postScale(sx, sy);

        // Builds the front frame from an inner rounded rectangle of 4.5..33.5 by 13.5..34.5 and an
        // outer one of 0..38 by 9..39. The inner contour runs the opposite way round to the outer
        // one, so it becomes a hole under either fill rule and leaves a 4.5-unit ring.
        mPath.moveTo(5.0f, 13.5f);
        mPath.cubicTo(4.7239f, 13.5f, 4.5f, 13.7239f, 4.5f, 14.0f);
        mPath.lineTo(4.5f, 34.0f);
        mPath.cubicTo(4.5f, 34.2761f, 4.7239f, 34.5f, 5.0f, 34.5f);
        mPath.lineTo(33.0f, 34.5f);
        mPath.cubicTo(33.2761f, 34.5f, 33.5f, 34.2761f, 33.5f, 34.0f);
        mPath.lineTo(33.5f, 14.0f);
        mPath.cubicTo(33.5f, 13.7239f, 33.2761f, 13.5f, 33.0f, 13.5f);
        mPath.lineTo(5.0f, 13.5f);
        mPath.close();
        mPath.moveTo(5.0f, 13.5f);
        mPath.moveTo(5.0f, 9.0f);
        mPath.lineTo(33.0f, 9.0f);
        mPath.cubicTo(35.7614f, 9.0f, 38.0f, 11.2386f, 38.0f, 14.0f);
        mPath.lineTo(38.0f, 34.0f);
        mPath.cubicTo(38.0f, 36.7614f, 35.7614f, 39.0f, 33.0f, 39.0f);
        mPath.lineTo(5.0f, 39.0f);
        mPath.cubicTo(2.2386f, 39.0f, -0.0f, 36.7614f, -0.0f, 34.0f);
        mPath.lineTo(-0.0f, 14.0f);
        mPath.cubicTo(-0.0f, 11.2386f, 2.2386f, 9.0f, 5.0f, 9.0f);
        mPath.close();
        mPath.moveTo(5.0f, 9.0f);

        combinedPath.addPath(mPath, matrix);

        // mFillPaint already exists from the first pass, so only its color and filter are set
        // again here.
        mFillPaint.setColor(withAlpha(0xffafb3bf, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
