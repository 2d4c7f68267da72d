/*
 * Draws a rounded frame with a gap in its bottom edge, a filled rounded triangle set into that
 * gap, and a filled block across the frame's upper part, all in a 39 by 34.5 unit box. draw makes
 * three passes, a stroke and then two fills. Each pass clears the shared path, combined path and
 * matrix, then builds its shape and scales it to w by h. All three passes use one color and the
 * caller's color filter. The stroke and fill paints are created on first use and kept for later
 * draws.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class FolderIconView extends VectorIcon {
    public FolderIconView(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(39.0f);
        mHeight = dip2px(34.5f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        float sx = w / 39.0f;
        float sy = h / 34.5f;
        // sf is used only for the stroke width, so the outline's thickness follows the smaller
        // axis scale when w and h are not in 39:34.5 proportion.
        float sf = Math.min(sx, sy);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        matrix.postScale(sx, sy);

        // Builds an open contour with no close: it starts at (7.76,28.5), runs left and around the
        // left, top and right sides with rounded corners, and stops at (31.34,28.5), leaving the
        // bottom edge open between x 7.76 and 31.34.
        mPath.moveTo(7.76f, 28.5f);
        mPath.lineTo(3.01f, 28.5f);
        mPath.cubicTo(2.7444527f, 28.501776f, 2.483136f, 28.433004f, 2.2528646f, 28.300741f);
        mPath.cubicTo(2.0225933f, 28.168478f, 1.8315227f, 27.977406f, 1.6992592f, 27.747135f);
        mPath.cubicTo(1.5669957f, 27.516863f, 1.4982237f, 27.255547f, 1.5f, 26.99f);
        mPath.rLineTo(0.0f, -24.0f);
        mPath.cubicTo(1.5017494f, 2.7267127f, 1.57279f, 2.4684691f, 1.705952f, 2.2413325f);
        mPath.cubicTo(1.839114f, 2.014196f, 2.0297616f, 1.8260735f, 2.2586534f, 1.6959518f);
        mPath.cubicTo(2.4875453f, 1.5658301f, 2.746713f, 1.4982389f, 3.01f, 1.5f);
        mPath.rLineTo(33.0f, 0.0f);
        mPath.cubicTo(36.273285f, 1.5017492f, 36.53153f, 1.5727895f, 36.758667f, 1.7059513f);
        mPath.cubicTo(36.9858f, 1.8391132f, 37.173927f, 2.0297608f, 37.304047f, 2.2586527f);
        mPath.cubicTo(37.43417f, 2.4875448f, 37.501762f, 2.7467127f, 37.5f, 3.01f);
        mPath.rLineTo(0.0f, 24.0f);
        mPath.cubicTo(37.49825f, 27.273287f, 37.42721f, 27.53153f, 37.29405f, 27.758667f);
        mPath.cubicTo(37.160885f, 27.985804f, 36.970238f, 28.173925f, 36.74135f, 28.304049f);
        mPath.cubicTo(36.512455f, 28.43417f, 36.25329f, 28.50176f, 35.99f, 28.5f);
        mPath.lineTo(31.34f, 28.5f);

        combinedPath.addPath(mPath, matrix);

        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }

        strokePaint.setStrokeJoin(Paint.Join.MITER);
        // Round caps finish the two free ends of the open outline at the bottom gap.
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeMiter(4.0f);

        strokePaint.setColor(withAlpha(0xff03081a, 1.0f));
        strokePaint.setColorFilter(filter);
        // The width is 3 icon units times sf; drawn at 78 by 34.5 px, sx is 2 and sy is 1, so sf
        // is 1 and the line is 3 px.
        strokePaint.setStrokeWidth(1.0f * sf * 3.0f);
        canvas.drawPath(combinedPath, strokePaint);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        matrix.postScale(sx, sy);

        // Builds a rounded triangle with its apex near (19.6,23.5) and its base on y=34.52 from x
        // 12 to 27. It sits in the outline's bottom gap, and its lower part extends below the
        // outline's 28.5 line.
        mPath.moveTo(20.7f, 24.11f);
        mPath.rLineTo(6.0f, 8.0f);
        mPath.cubicTo(26.860054f, 32.321045f, 26.961386f, 32.570766f, 26.993654f, 32.833664f);
        mPath.cubicTo(27.02592f, 33.09656f, 26.987986f, 33.363377f, 26.88372f, 33.606865f);
        mPath.cubicTo(26.779455f, 33.85035f, 26.612535f, 34.06193f, 26.400002f, 34.22f);
        mPath.cubicTo(26.139084f, 34.412186f, 25.824047f, 34.5172f, 25.500002f, 34.52f);
        mPath.lineTo(13.5f, 34.52f);
        mPath.cubicTo(13.235581f, 34.520008f, 12.975802f, 34.450096f, 12.747102f, 34.31738f);
        mPath.cubicTo(12.5184f, 34.184666f, 12.328807f, 33.99381f, 12.197614f, 33.76423f);
        mPath.cubicTo(12.0664215f, 33.534653f, 11.998238f, 33.274414f, 12.0f, 33.010002f);
        mPath.cubicTo(11.998536f, 32.68527f, 12.10399f, 32.368908f, 12.3f, 32.11f);
        mPath.rLineTo(6.0f, -8.0f);
        mPath.cubicTo(18.45698f, 23.898348f, 18.666998f, 23.73175f, 18.908821f, 23.627052f);
        mPath.cubicTo(19.150644f, 23.522356f, 19.415842f, 23.483208f, 19.677603f, 23.513567f);
        mPath.cubicTo(19.939363f, 23.543926f, 20.188559f, 23.642733f, 20.4f, 23.800001f);
        mPath.cubicTo(20.517076f, 23.885319f, 20.618567f, 23.99019f, 20.7f, 24.11f);
        mPath.close();
        mPath.moveTo(20.7f, 24.11f);

        combinedPath.addPath(mPath, matrix);
        // Path.reset does not clear the fill type, so even-odd also applies to the rectangle pass
        // and to later draws; with single contours this changes nothing visible.
        combinedPath.setFillType(Path.FillType.EVEN_ODD);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(withAlpha(0xff03081a, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        matrix.postScale(sx, sy);

        // Builds a rectangle of 1.5..37.5 by 1.5..20.5 that matches the outline's centre line on
        // the left, top and right, so it fills the upper 19 units inside the stroked frame.
        mPath.moveTo(1.5f, 1.5f);
        mPath.rLineTo(36.0f, 0.0f);
        mPath.rLineTo(0.0f, 19.0f);
        mPath.rLineTo(-36.0f, 0.0f);
        mPath.close();
        mPath.moveTo(1.5f, 1.5f);

        combinedPath.addPath(mPath, matrix);

        mFillPaint.setColor(withAlpha(0xff03081a, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
