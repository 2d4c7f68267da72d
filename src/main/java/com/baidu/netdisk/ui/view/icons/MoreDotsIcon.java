/*
 * Paints three equal gray dots in a row on a 56x12 design grid, one fill pass per dot, scaled to
 * the canvas size handed to draw. Each pass clears the inherited mPath, combinedPath and matrix,
 * builds one circle in grid units, copies it through the scale matrix into combinedPath and paints
 * it with the shared mFillPaint. That paint is created only in the first pass, so the passes must
 * keep their order: the second and third use it without a null check.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * Three gray dots in a row, drawn on a 56x12 grid.
 */
public class MoreDotsIcon extends VectorIcon {

    public MoreDotsIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // The 56x12 intrinsic size matches the grid, so the dots stay round only when the canvas
        // keeps the same 14:3 ratio.
        this.mWidth = dip2px(56);
        this.mHeight = dip2px(12);
    }

    @Override
    public void draw(Canvas canvas, int canvasWidth, int canvasHeight, ColorFilter colorFilter) {
        // With a 112x24 canvas both factors are 2, giving dots of radius 12 px centred at x 12, 56
        // and 100. A 56x24 canvas gives factors 1 and 2 and stretches each dot into an upright
        // ellipse.
        float widthScale = (float) canvasWidth / (float) 56;
        float heightScale = (float) canvasHeight / (float) 12;
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // The first dot has centre (6, 6) and radius 6. Stepping back by the radius starts the
        // outline at its left edge (0, 6), and eight cubics run round through top, right and
        // bottom back to that point.
        mPath.moveTo(6.0f, 6.0f);
        mPath.rMoveTo(-6.0f, 0.0f);
        mPath.cubicTo(
                (float) -1.9480318e-16,
                (float) 4.4093113,
                (float) 0.6325726,
                (float) 2.8821461,
                (float) 1.7573593,
                (float) 1.7573593
        );
        mPath.cubicTo(
                (float) 2.8821461,
                (float) 0.6325726,
                (float) 4.4093113,
                (float) 2.9220477e-16,
                6.0f, 0.0f
        );
        mPath.cubicTo(
                (float) 7.5906887,
                (float) -2.9220477e-16,
                (float) 9.117854,
                (float) 0.6325726,
                (float) 10.2426405,
                (float) 1.7573593
        );
        mPath.cubicTo(
                (float) 11.367428,
                (float) 2.8821461,
                12.0f,
                (float) 4.4093113,
                12.0f,
                6.0f
        );
        mPath.cubicTo(12.0f,
                (float) 7.5906887, (float) 11.367428, (float) 9.117854, (float) 10.2426405,
                (float) 10.2426405);
        mPath.cubicTo(
                (float) 9.117854,
                (float) 11.367428,
                (float) 7.5906887,
                12.0f, 6.0f, 12.0f
        );
        mPath.cubicTo(
                (float) 4.4093113,
                12.0f,
                (float) 2.8821461,
                (float) 11.367428,
                (float) 1.7573593,
                (float) 10.2426405
        );
        mPath.cubicTo(
                (float) 0.6325726,
                (float) 9.117854,
                (float) 1.9480318e-16,
                (float) 7.5906887,
                0.0f,
                6.0f
        );
        // The scale is applied while copying, leaving the canvas itself untransformed.
        combinedPath.addPath(mPath, matrix);
        // The paint is built once and reused by all three passes. Its colour and filter are set in
        // each pass because the object is shared.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xFFAFB3BF, (float) 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
        // Resetting here is what stops the first dot being added again and painted a second time.
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // The middle dot is centred at (28, 6) with radius 6 and starts at its left edge (22, 6),
        // traced with ten cubics. Its edges at x 22 and 34 leave a 10-unit gap on each side, the
        // same as the gap after the first dot's right edge at 12.
        mPath.moveTo((float) 28.0, (float) 6.0);
        mPath.rMoveTo((float) -6.0, (float) 0.0);
        mPath.cubicTo((float) 21.995983, (float) 4.7305284, (float) 22.394957, (float) 3.4919512,
                      (float) 23.139187, (float) 2.463507);
        mPath.cubicTo((float) 23.883415, (float) 1.4350625, (float) 24.93518, (float) 0.66887474,
                      (float) 26.142277, (float) 0.27582034);
        mPath.cubicTo((float) 27.349375, (float) -0.11723403, (float) 28.650625,
                      (float) -0.11723403, (float) 29.857723, (float) 0.27582034);
        mPath.cubicTo((float) 31.06482, (float) 0.66887474, (float) 32.116585,
                      (float) 1.4350625, (float) 32.860813, (float) 2.463507);
        mPath.cubicTo((float) 33.60504, (float) 3.4919512, (float) 34.004017, (float) 4.7305284,
                      (float) 34.0, (float) 6.0);
        mPath.cubicTo((float) 34.004017, (float) 7.2694716, (float) 33.60504, (float) 8.508049,
                      (float) 32.860813, (float) 9.536493);
        mPath.cubicTo((float) 32.116585, (float) 10.564938, (float) 31.06482,
                      (float) 11.331125, (float) 29.857723, (float) 11.724179);
        mPath.cubicTo((float) 28.650625, (float) 12.117234, (float) 27.349375,
                      (float) 12.117234, (float) 26.142277, (float) 11.724179);
        mPath.cubicTo((float) 24.93518, (float) 11.331125, (float) 23.883415, (float) 10.564938,
                      (float) 23.139187, (float) 9.536493);
        mPath.cubicTo((float) 22.394957, (float) 8.508049, (float) 21.995983,
                      (float) 7.2694716, (float) 22.0, (float) 6.0);
        combinedPath.addPath(mPath, matrix);
        // Each pass sets its own colour and filter. All three use the same gray, so the dots
        // match.
        mFillPaint.setColor(colorWithAlpha(0xFFAFB3BF, (float) 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(widthScale, heightScale);
        // The last dot repeats the middle one shifted 22 units right. It is centred at (50, 6),
        // starts at (44, 6) and reaches the grid's right edge at x 56.
        mPath.moveTo((float) 50.0, (float) 6.0);
        mPath.rMoveTo((float) -6.0, (float) 0.0);
        mPath.cubicTo((float) 43.995983, (float) 4.7305284, (float) 44.39496, (float) 3.4919512,
                      (float) 45.139187, (float) 2.463507);
        mPath.cubicTo((float) 45.883415, (float) 1.4350625, (float) 46.93518, (float) 0.66887474,
                      (float) 48.142277, (float) 0.27582034);
        mPath.cubicTo((float) 49.349373, (float) -0.11723403, (float) 50.650627,
                      (float) -0.11723403, (float) 51.857723, (float) 0.27582034);
        mPath.cubicTo((float) 53.06482, (float) 0.66887474, (float) 54.116585,
                      (float) 1.4350625, (float) 54.860813, (float) 2.463507);
        mPath.cubicTo((float) 55.60504, (float) 3.4919512, (float) 56.004017, (float) 4.7305284,
                      (float) 56.0, (float) 6.0);
        mPath.cubicTo((float) 56.004017, (float) 7.2694716, (float) 55.60504, (float) 8.508049,
                      (float) 54.860813, (float) 9.536493);
        mPath.cubicTo((float) 54.116585, (float) 10.564938, (float) 53.06482,
                      (float) 11.331125, (float) 51.857723, (float) 11.724179);
        mPath.cubicTo((float) 50.650627, (float) 12.117234, (float) 49.349373,
                      (float) 12.117234, (float) 48.142277, (float) 11.724179);
        mPath.cubicTo((float) 46.93518, (float) 11.331125, (float) 45.883415, (float) 10.564938,
                      (float) 45.139187, (float) 9.536493);
        mPath.cubicTo((float) 44.39496, (float) 8.508049, (float) 43.995983, (float) 7.2694716,
                      (float) 44.0, (float) 6.0);
        combinedPath.addPath(mPath, matrix);
        mFillPaint.setColor(colorWithAlpha(0xFFAFB3BF, (float) 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
