/*
 * Draws a single filled outline on a 48-unit grid, scaled to the requested width and height. It
 * uses the same reset, build, scale and fill sequence as the other icons, through the inherited
 * mPath, mOutPath and mMatrix and a paint made on first use. The shape is an outer contour with a
 * raised tab on its upper edge, hollowed out by an inner contour.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class FolderIcon4 extends VectorIcon {

    public FolderIcon4(Context context){
        super(context);
        mAlpha = 1;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {

        mPath.reset();
        mOutPath.reset();
        // Identity followed by postScale gives an absolute scale. A 24 by 24 target halves every
        // coordinate, so the bottom-right edge at (43.2, 42) maps to (21.6, 21).
        mMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mMatrix.postScale(width / 48.0f, height / 48.0f);
        // The outer contour starts at the top of the tab and runs left, down, right and up. It
        // returns along the tab's slanted step between x 23.5 and 25.8.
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
        // The inner contour runs the other way, so WINDING gives zero inside it and that area
        // stays empty. This leaves a band 4.8 units wide.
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
        // addPath copies the contour through the matrix into mOutPath and leaves mPath in grid
        // units.
        mOutPath.addPath(mPath, mMatrix);
        mOutPath.setFillType(Path.FillType.WINDING);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Colour and filter are reapplied on every draw because the paint is shared across calls.
        mFillPaint.setColor(colorWithAlpha(0xFF03081A, 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mOutPath, mFillPaint);
    }
}
