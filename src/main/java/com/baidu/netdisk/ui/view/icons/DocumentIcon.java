/*
 * Fills a page outline with a folded top-right corner onto a Canvas, scaled from a 48-by-48 grid
 * to the size passed in. The constructor sets alpha and a 48-unit intrinsic size. Each draw call
 * rebuilds the contours in grid units, scales them into a second path with a matrix, then fills
 * that path with a paint created on first use. Three contours make the shape: an outer outline, an
 * inner hollow, and a small cut-out in the fold.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class DocumentIcon extends VectorIcon {

    /**
     * Both sides come from dip2px(48.0F), the same 48 that draw divides w and h by, so the default
     * size shows the whole grid.
     */
    public DocumentIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0F);
        mHeight = dip2px(48.0F);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // Both paths are fields kept between calls, so without these resets each draw would append
        // another copy of every contour.
        mPath.reset();
        mDrawPath.reset();
        // The matrix is reset to identity because postScale multiplies onto what is already there;
        // without it, each call would stack onto the previous call's scale.
        mScaleMatrix.setValues(
                new float[] {
                        1.0f, 0.0f, 0.0f,
                        0.0f, 1.0f, 0.0f,
                        0.0f, 0.0f, 1.0f
                }
        );
        // The float divisor keeps this from being integer division. For example, w = 72 and h = 96
        // give factors 1.5 and 2.0, so grid point (42, 44.4) lands at (63, 88.8).
        mScaleMatrix.postScale(w / 48.0f, h / 48.0f);
        mPath.moveTo(29.7572f, 3.6f);
        mPath.cubicTo(31.7831f, 3.6f, 33.7246f, 4.4118f, 35.1475f, 5.854f);
        mPath.lineTo(35.1475f, 5.854f);
        mPath.lineTo(39.8179f, 10.5875f);
        mPath.cubicTo(41.2161f, 12.0046f, 42.0f, 13.9152f, 42.0f, 15.906f);
        mPath.lineTo(42.0f, 15.906f);
        mPath.lineTo(42.0f, 37.2f);
        mPath.cubicTo(42.0f, 41.1764f, 38.7765f, 44.4f, 34.8f, 44.4f);
        mPath.lineTo(34.8f, 44.4f);
        mPath.lineTo(15.6f, 44.4f);
        mPath.cubicTo(11.6235f, 44.4f, 8.4f, 41.1764f, 8.4f, 37.2f);
        mPath.lineTo(8.4f, 37.2f);
        mPath.lineTo(8.4f, 10.8f);
        mPath.cubicTo(8.4f, 6.8235f, 11.6235f, 3.6f, 15.6f, 3.6f);
        mPath.lineTo(15.6f, 3.6f);
        mPath.close();
        mPath.moveTo(29.7572f, 3.6f);
        // This contour runs left, down, right, then up, opposite to the outer one. Under WINDING
        // its area nets to zero and stays unfilled. Its notch at the top right leaves the fold
        // region solid.
        mPath.moveTo(26.731f, 8.399f);
        mPath.lineTo(15.6f, 8.4f);
        mPath.cubicTo(14.2745f, 8.4f, 13.2f, 9.4745f, 13.2f, 10.8f);
        mPath.lineTo(13.2f, 10.8f);
        mPath.lineTo(13.2f, 37.2f);
        mPath.cubicTo(13.2f, 38.5255f, 14.2745f, 39.6f, 15.6f, 39.6f);
        mPath.lineTo(15.6f, 39.6f);
        mPath.lineTo(34.8f, 39.6f);
        mPath.cubicTo(36.1255f, 39.6f, 37.2f, 38.5255f, 37.2f, 37.2f);
        mPath.lineTo(37.2f, 37.2f);
        mPath.lineTo(37.199f, 18.931f);
        mPath.lineTo(31.2f, 18.931f);
        mPath.cubicTo(28.8115f, 18.931f, 26.8606f, 17.0572f, 26.7372f, 14.6994f);
        mPath.lineTo(26.731f, 14.4621f);
        mPath.lineTo(26.731f, 8.399f);
        mPath.close();
        mPath.moveTo(26.731f, 8.399f);
        // This small contour sits inside the solid fold region and also runs opposite to the outer
        // contour, so it cuts the fold's own opening.
        mPath.moveTo(31.7307f, 9.2252f);
        mPath.cubicTo(31.4812f, 8.9724f, 31.1882f, 8.7724f, 30.8691f, 8.6327f);
        mPath.lineTo(30.869f, 14.4621f);
        mPath.cubicTo(30.869f, 14.6188f, 30.9779f, 14.7501f, 31.1241f, 14.7844f);
        mPath.lineTo(31.2f, 14.7931f);
        mPath.lineTo(36.9667f, 14.7928f);
        mPath.cubicTo(36.8319f, 14.4854f, 36.6413f, 14.2022f, 36.4011f, 13.9588f);
        mPath.lineTo(36.4011f, 13.9588f);
        mPath.close();
        mPath.moveTo(31.7307f, 9.2252f);
        // Moves the grid-unit contours into output pixels in one step; mPath itself stays in grid
        // units for the next call.
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path .FillType.WINDING);
        // The paint is made once per instance. Style and antialiasing are set only here.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The color is a fixed constant and the factor a literal 1.0f, so neither w, h nor
        // colorFilter changes the base color.
        mFillPaint.setColor(
                applyAlpha(-5262401, 1.0f));
        // This is reassigned on every call so a filter from an earlier draw does not carry over.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }
}
