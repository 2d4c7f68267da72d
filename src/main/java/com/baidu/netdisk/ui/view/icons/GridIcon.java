/*
 * Draws six small rounded squares in two rows of three, in a 48×48 design space scaled to the size
 * given to onDraw. onDraw makes two fill passes through the inherited mPath, mRenderPath,
 * mScaleMatrix and mFillPaint: first a full-area square, then the six squares as separate
 * contours. Both passes reset the shared paths and matrix before building. The second pass relies
 * on the first to have created the paint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class GridIcon extends VectorIcon {


    public GridIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void onDraw(Canvas canvas, int width, int height, ColorFilter colorFilter) {

        // For example, drawing at 96×96 gives sx = sy = 2.
        float sx = (float) width / 48.0f;
        float sy = (float) height / 48.0f;

        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(sx, sy);

        // A square over the whole 48-unit area, painted before the glyph.
        mPath.moveTo(0.0f, 0.0f);
        mPath.rLineTo(48.0f, 0.0f);
        mPath.rLineTo(0.0f, 48.0f);
        mPath.rLineTo(-48.0f, 0.0f);
        mPath.close();
        mPath.moveTo(0.0f, 0.0f);

        // Uses the same scale as the glyph, so this square always matches the requested bounds
        // exactly.
        mRenderPath.addPath(mPath, mScaleMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is built here on the first draw, and the glyph pass further down reuses it
        // without checking for null. Moving this block after that pass would fail on a first draw.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // White goes to applyAlpha with factor 0.01; the squares use 1.0.
        mFillPaint.setColor(applyAlpha(Color.WHITE, 0.01f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

        // Resetting here keeps the background square out of the glyph pass and stops the scale
        // from compounding.
        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(sx, sy);

        // Each square is 9 units wide with corners of radius 1. Control points sit 0.5523 from
        // each corner, the usual factor for approximating a quarter circle with a cubic. Columns
        // start at x 6, 20 and 34 and rows at y 13 and 26, leaving 5 units between squares. At
        // scale 2 the first square spans 12 to 30 pixels.
        mPath.moveTo(7.0f, 13.0f);
        mPath.lineTo(14.0f, 13.0f);
        mPath.cubicTo(14.5523f, 13.0f, 15.0f, 13.4477f, 15.0f, 14.0f);
        mPath.lineTo(15.0f, 21.0f);
        mPath.cubicTo(15.0f, 21.5523f, 14.5523f, 22.0f, 14.0f, 22.0f);
        mPath.lineTo(7.0f, 22.0f);
        mPath.cubicTo(6.4477f, 22.0f, 6.0f, 21.5523f, 6.0f, 21.0f);
        mPath.lineTo(6.0f, 14.0f);
        mPath.cubicTo(6.0f, 13.4477f, 6.4477f, 13.0f, 7.0f, 13.0f);
        mPath.close();
        mPath.moveTo(7.0f, 13.0f);
        mPath.moveTo(21.0f, 13.0f);
        mPath.lineTo(28.0f, 13.0f);
        mPath.cubicTo(28.5523f, 13.0f, 29.0f, 13.4477f, 29.0f, 14.0f);
        mPath.lineTo(29.0f, 21.0f);
        mPath.cubicTo(29.0f, 21.5523f, 28.5523f, 22.0f, 28.0f, 22.0f);
        mPath.lineTo(21.0f, 22.0f);
        mPath.cubicTo(20.4477f, 22.0f, 20.0f, 21.5523f, 20.0f, 21.0f);
        mPath.lineTo(20.0f, 14.0f);
        mPath.cubicTo(20.0f, 13.4477f, 20.4477f, 13.0f, 21.0f, 13.0f);
        mPath.close();
        mPath.moveTo(21.0f, 13.0f);
        mPath.moveTo(35.0f, 13.0f);
        mPath.lineTo(42.0f, 13.0f);
        mPath.cubicTo(42.5523f, 13.0f, 43.0f, 13.4477f, 43.0f, 14.0f);
        mPath.lineTo(43.0f, 21.0f);
        mPath.cubicTo(43.0f, 21.5523f, 42.5523f, 22.0f, 42.0f, 22.0f);
        mPath.lineTo(35.0f, 22.0f);
        mPath.cubicTo(34.4477f, 22.0f, 34.0f, 21.5523f, 34.0f, 21.0f);
        mPath.lineTo(34.0f, 14.0f);
        mPath.cubicTo(34.0f, 13.4477f, 34.4477f, 13.0f, 35.0f, 13.0f);
        mPath.close();
        mPath.moveTo(35.0f, 13.0f);
        // The second row repeats the first row's three shapes 13 units lower. To add or move a
        // cell, copy one block and shift every coordinate in it by the same offset.
        mPath.moveTo(7.0f, 26.0f);
        mPath.lineTo(14.0f, 26.0f);
        mPath.cubicTo(14.5523f, 26.0f, 15.0f, 26.4477f, 15.0f, 27.0f);
        mPath.lineTo(15.0f, 34.0f);
        mPath.cubicTo(15.0f, 34.5523f, 14.5523f, 35.0f, 14.0f, 35.0f);
        mPath.lineTo(7.0f, 35.0f);
        mPath.cubicTo(6.4477f, 35.0f, 6.0f, 34.5523f, 6.0f, 34.0f);
        mPath.lineTo(6.0f, 27.0f);
        mPath.cubicTo(6.0f, 26.4477f, 6.4477f, 26.0f, 7.0f, 26.0f);
        mPath.close();
        mPath.moveTo(7.0f, 26.0f);
        mPath.moveTo(21.0f, 26.0f);
        mPath.lineTo(28.0f, 26.0f);
        mPath.cubicTo(28.5523f, 26.0f, 29.0f, 26.4477f, 29.0f, 27.0f);
        mPath.lineTo(29.0f, 34.0f);
        mPath.cubicTo(29.0f, 34.5523f, 28.5523f, 35.0f, 28.0f, 35.0f);
        mPath.lineTo(21.0f, 35.0f);
        mPath.cubicTo(20.4477f, 35.0f, 20.0f, 34.5523f, 20.0f, 34.0f);
        mPath.lineTo(20.0f, 27.0f);
        mPath.cubicTo(20.0f, 26.4477f, 20.4477f, 26.0f, 21.0f, 26.0f);
        mPath.close();
        mPath.moveTo(21.0f, 26.0f);
        mPath.moveTo(35.0f, 26.0f);
        mPath.lineTo(42.0f, 26.0f);
        mPath.cubicTo(42.5523f, 26.0f, 43.0f, 26.4477f, 43.0f, 27.0f);
        mPath.lineTo(43.0f, 34.0f);
        mPath.cubicTo(43.0f, 34.5523f, 42.5523f, 35.0f, 42.0f, 35.0f);
        mPath.lineTo(35.0f, 35.0f);
        mPath.cubicTo(34.4477f, 35.0f, 34.0f, 34.5523f, 34.0f, 34.0f);
        mPath.lineTo(34.0f, 27.0f);
        mPath.cubicTo(34.0f, 26.4477f, 34.4477f, 26.0f, 35.0f, 26.0f);
        mPath.close();
        mPath.moveTo(35.0f, 26.0f);

        mRenderPath.addPath(mPath, mScaleMatrix);
        // The squares are disjoint, so EVEN_ODD fills each one solid, just as WINDING would.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The same packed colour constant as the filter and upload icons, passed with factor 1.0.
        mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

    }
}
