/*
 * Fills a folder outline, a rounded body with a raised tab at the top left, scaled from a 48-unit
 * grid to w by h. Each draw resets the reused path and matrix fields and builds an outer and an
 * inner contour. It scales them into the draw path and fills with one paint kept per instance.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 文件夹格式
 */
public class FolderIcon extends VectorIcon {

    /**
     * The intrinsic size uses 48, matching the grid size that draw divides by.
     */
    public FolderIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0F);
        mHeight = dip2px(48.0F);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // These resets keep contours from a previous draw from piling up in the reused paths.
        mPath.reset();
        mDrawPath.reset();
        // Setting identity before postScale makes the scale absolute for each call instead of
        // multiplied onto the last one.
        mScaleMatrix.setValues(
                new float[] {
                        1.0f, 0.0f, 0.0f, 
                        0.0f, 1.0f, 0.0f, 
                        0.0f, 0.0f, 1.0f
                }
        );
        // For example, w = h = 24 gives factor 0.5, so the outer corner (43.2, 42) maps to (21.6,
        // 21).
        mScaleMatrix.postScale(w / 48.0f, h / 48.0f);
        // The outer contour starts at the tab's top right and runs left, down, right, then up.
        mPath.moveTo(17.3781f, 6.0f);
        mPath.lineTo(12.0f, 6.0f);
        mPath.cubicTo(8.0236f, 6.0f, 4.8f, 9.2235f, 4.8f, 13.2f);
        mPath.lineTo(4.8f, 34.8f);
        mPath.cubicTo(4.8f, 38.7765f, 8.0236f, 42.0f, 12.0f, 42.0f);
        mPath.lineTo(36.0f, 42.0f);
        mPath.cubicTo(39.9765f, 42.0f, 43.2f, 38.7765f, 43.2f, 34.8f);
        mPath.lineTo(43.2f, 18.2791f);
        mPath.lineTo(43.195f, 18.0091f);
        mPath.cubicTo(43.0531f, 14.1578f, 39.8861f, 11.0791f, 36.0f, 11.0791f);
        mPath.lineTo(25.7724f, 11.0784f);
        mPath.lineTo(23.5145f, 8.6638f);
        mPath.cubicTo(21.926f, 6.9645f, 19.7041f, 6.0f, 17.3781f, 6.0f);
        mPath.close();
        mPath.moveTo(17.3781f, 6.0f);
        // The inner contour runs right, down, left, then up, opposite to the outer one. WINDING
        // therefore leaves it unfilled, which leaves a wall 9.6 − 4.8 = 4.8 units thick on the
        // left.
        mPath.moveTo(12.0f, 10.8f);
        mPath.lineTo(17.3781f, 10.8f);
        mPath.cubicTo(18.3749f, 10.8f, 19.3272f, 11.2134f, 20.008f, 11.9416f);
        mPath.lineTo(22.6214f, 14.7375f);
        mPath.cubicTo(23.3022f, 15.4657f, 24.2545f, 15.8791f, 25.2513f, 15.8791f);
        mPath.lineTo(36.0f, 15.8791f);
        mPath.cubicTo(37.3255f, 15.8791f, 38.4f, 16.9536f, 38.4f, 18.2791f);
        mPath.lineTo(38.4f, 34.8f);
        mPath.cubicTo(38.4f, 36.1255f, 37.3255f, 37.2f, 36.0f, 37.2f);
        mPath.lineTo(12.0f, 37.2f);
        mPath.cubicTo(10.6745f, 37.2f, 9.6f, 36.1255f, 9.6f, 34.8f);
        mPath.lineTo(9.6f, 13.2f);
        mPath.cubicTo(9.6f, 11.8745f, 10.6745f, 10.8f, 12.0f, 10.8f);
        mPath.close();
        mPath.moveTo(12.0f, 10.8f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.WINDING);
        // Lazy creation keeps one paint per icon instance; only color and filter change per call.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(
                applyAlpha(-5262401, 1.0f));
        // The caller's filter replaces whatever the previous draw set.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }

}
