/*
 * Paints a blue disc with a white exclamation mark in two fill passes over a 63x63 design grid,
 * each scaled to the canvas size handed to draw. Both passes reuse the inherited mPath,
 * combinedPath and matrix: the shape is built in grid units in mPath, copied through the scale
 * matrix into combinedPath, and painted with the shared mFillPaint, which is created on first use.
 * The disc is drawn first so the white mark lands on top of it.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * Blue circle with a white exclamation mark, drawn on a 63x63 grid.
 */
public class AlertCircleIcon extends VectorIcon {

    /**
     * The intrinsic size is dip2px of the 63-unit grid on both axes, so the icon is square unless
     * the caller's canvas is not.
     */
    public AlertCircleIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        this.mWidth = dip2px(63);
        this.mHeight = dip2px(63);
    }

    @Override
    public void draw(Canvas canvas, int canvasWidth, int canvasHeight, ColorFilter colorFilter) {
        // Each axis is scaled on its own. A 126x126 canvas gives factors 2 and 2, so the disc
        // radius becomes 63 px. A 126x63 canvas gives 2 and 1 and squashes the disc into an
        // ellipse.
        float widthScale = (float) canvasWidth / (float) 63;
        float heightScale = (float) canvasHeight / (float) 63;
        // Clearing the shared path, combined path and matrix first keeps anything left from an
        // earlier draw out of this pass.
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // Starting at the centre and stepping back 31.5 puts the first point at (0, 31.5), the
        // left edge. Eight cubics then trace the circle of radius 31.5 through top, right and
        // bottom back to the start, and the fill closes it.
        mPath.moveTo(31.5f, 31.5f);
        mPath.rMoveTo(-31.5f, 0.0f);
        mPath.cubicTo((float) -1.0227167e-15, (float) 23.148884, (float) 3.321006,
                      (float) 15.131267, (float) 9.226136, (float) 9.226136);
        mPath.cubicTo((float) 15.131267, (float) 3.321006, (float) 23.148884,
                      (float) 1.534075e-15, 31.5f, 0.0f);
        mPath.cubicTo((float) 39.851116, (float) -1.534075e-15, (float) 47.868732,
                      (float) 3.321006, (float) 53.773865, (float) 9.226136);
        mPath.cubicTo((float) 59.678993, (float) 15.131267, 63.0f, (float) 23.148884,
                      63.0f, 31.5f);
        mPath.cubicTo(63.0f, (float) 39.851116, (float) 59.678993, (float) 47.868732,
                      (float) 53.773865, (float) 53.773865);
        mPath.cubicTo((float) 47.868732, (float) 59.678993, (float) 39.851116,
                      63.0f, 31.5f, 63.0f);
        mPath.cubicTo((float) 23.148884, 63.0f, (float) 15.131267, (float) 59.678993,
                      (float) 9.226136, (float) 53.773865);
        mPath.cubicTo((float) 3.321006, (float) 47.868732, (float) 1.0227167e-15,
                      (float) 39.851116, 0.0f, (float) 31.5);
        // addPath applies the scale while copying, so combinedPath holds pixel coordinates and the
        // canvas itself is never transformed.
        combinedPath.addPath(mPath, matrix);
        combinedPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is built once on the first draw and kept. Its colour and filter are set on
        // every pass because the same object serves both colours.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xFF06A7FF, (float) 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
        // Without this second reset the white pass would repaint the disc as well as the mark.
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // The first contour is the dot of the mark, a circle of radius about 3.3 centred near
        // (31.66, 41.89). The second, starting at (31.69, 18.14), is the bar: round on top and
        // narrowing to a round end near y 36.6. The two never overlap, so even-odd filling leaves
        // both solid.
        mPath.moveTo((float) 31.6649, (float) 38.5916);
        mPath.cubicTo((float) 33.4866, (float) 38.5916, (float) 34.9634, (float) 40.0684,
                      (float) 34.9634, (float) 41.8901);
        mPath.cubicTo((float) 34.9634, (float) 43.7117, (float) 33.4866, (float) 45.1885,
                      (float) 31.6649, (float) 45.1885);
        mPath.cubicTo((float) 29.8432, (float) 45.1885, (float) 28.3665, (float) 43.7117,
                      (float) 28.3665, (float) 41.8901);
        mPath.cubicTo((float) 28.3665, (float) 40.0684, (float) 29.8432, (float) 38.5916,
                      (float) 31.6649, (float) 38.5916);
        mPath.close();
        mPath.moveTo((float) 31.6649, (float) 38.5916);
        mPath.moveTo((float) 31.694, (float) 18.1414);
        mPath.cubicTo((float) 33.5135, (float) 18.1414, (float) 34.9886, (float) 19.6164,
                      (float) 34.9886, (float) 21.4359);
        mPath.cubicTo((float) 34.9886, (float) 21.5274, (float) 34.9847, (float) 21.6188,
                      (float) 34.9771, (float) 21.71);
        mPath.lineTo((float) 33.9152, (float) 34.4318);
        mPath.cubicTo((float) 33.8123, (float) 35.6645, (float) 32.7818,
                      (float) 36.6126, (float) 31.5448, (float) 36.6126);
        mPath.cubicTo((float) 30.3131, (float) 36.6126, (float) 29.2922, (float) 35.658,
                      (float) 29.2095, (float) 34.4292);
        mPath.lineTo((float) 28.3535, (float) 21.7143);
        mPath.cubicTo((float) 28.2293, (float) 19.8694, (float) 29.6242,
                      (float) 18.2731, (float) 31.4691, (float) 18.1489);
        mPath.cubicTo((float) 31.544, (float) 18.1439, (float) 31.619,
                      (float) 18.1414, (float) 31.694, (float) 18.1414);
        mPath.close();
        mPath.moveTo((float) 31.694, (float) 18.1414);
        combinedPath.addPath(mPath, matrix);
        combinedPath.setFillType(Path.FillType.EVEN_ODD);
        // The colour filter is set again here so tinting reaches the mark as well as the disc.
        mFillPaint.setColor(colorWithAlpha(0xFFFFFFFF, (float) 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
