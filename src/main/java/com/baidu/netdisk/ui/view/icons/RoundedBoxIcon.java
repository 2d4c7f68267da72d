/*
 * Fills a white rounded-rectangle frame with a separate short rounded bar below it, in a 54 by 50
 * design box scaled per axis. A first pass fills a 60-unit square with an alpha factor of 0 and,
 * if needed, creates the fill paint. A second pass builds all of the white geometry in one path
 * and reuses that same paint. Each pass resets mPath and combinedPath and rebuilds the
 * identity-plus-scale matrix before adding contours.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class RoundedBoxIcon extends VectorIcon {
    public RoundedBoxIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(54.0f);
        mHeight = dip2px(50.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        float scaleX = width / 54.0f;
        float scaleY = height / 50.0f;
        final float alpha = 1.0f ;

        // Fully transparent background
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        // The square spans -3 to 57 horizontally and -5 to 55 vertically. It overhangs the design
        // box by 3 units on the left and right and by 5 units at the top and bottom.
        mPath.moveTo(-3.0f, -5.0f);
        mPath.rLineTo(60, 0);
        mPath.rLineTo(0, 60);
        mPath.rLineTo(-60, 0);
        mPath.close();
        mPath.moveTo(-3.0f, -5.0f);
        combinedPath.addPath(mPath, matrix);
        combinedPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(Color.WHITE, 0 *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        // The bar spans x 9.5 to 44.5 and y 45 to 50, with half-round ends of radius 2.5.
        mPath.moveTo(42.0f,45.0f);
        mPath.cubicTo(43.3807f,45.0f,44.5f,46.1193f,44.5f,47.5f);
        mPath.cubicTo(44.5f,48.7821f,43.5349f,49.8388f,42.2916f,49.9832f);
        mPath.lineTo(42.0f,50.0f);
        mPath.lineTo(12.0f,50.0f);
        mPath.cubicTo(10.6193f,50.0f,9.5f,48.8807f,9.5f,47.5f);
        mPath.cubicTo(9.5f,46.2179f,10.4651f,45.1612f,11.7084f,45.0168f);
        mPath.lineTo(12.0f,45.0f);
        mPath.lineTo(42.0f,45.0f);
        mPath.close();
        mPath.moveTo(42.0f,45.0f);
        // The outer rounded rectangle runs clockwise, starting along its top toward the right. The
        // contour after it runs leftward along its top, so the two wind in opposite directions.
        mPath.moveTo(37.5f,0.0f);
        mPath.cubicTo(46.1985f,0.0f,53.25f,7.1634f,53.25f,16.0f);
        mPath.lineTo(53.25f,24.0f);
        mPath.cubicTo(53.25f,32.8366f,46.1985f,40.0f,37.5f,40.0f);
        mPath.lineTo(16.5f,40.0f);
        mPath.cubicTo(7.8015f,40.0f,0.75f,32.8366f,0.75f,24.0f);
        mPath.lineTo(0.75f,16.0f);
        mPath.cubicTo(0.75f,7.1634f,7.8015f,0.0f,16.5f,0.0f);
        mPath.lineTo(37.5f,0.0f);
        mPath.close();
        mPath.moveTo(37.5f,0.0f);
        // Because this contour winds against the outer one, the area inside it stays unfilled.
        // That leaves walls 5.25 units thick on the sides (0.75 to 6, 48 to 53.25) and about 5.33
        // units thick at the top and bottom.
        mPath.moveTo(37.5f,5.3333000000000004f);
        mPath.lineTo(16.5f,5.3333000000000004f);
        mPath.cubicTo(10.8767f,5.3333000000000004f,6.2859f,9.823899999999998f,6.0128f,15.4676f);
        mPath.lineTo(6.0f,16.0f);
        mPath.lineTo(6.0f,24.0f);
        mPath.cubicTo(6.0f,29.7125f,10.4204f,34.3762f,15.9759f,34.653600000000004f);
        mPath.lineTo(16.5f,34.6667f);
        mPath.lineTo(37.5f,34.6667f);
        mPath.cubicTo(43.1233f,34.6667f,47.7141f,30.1761f,47.9871f,24.5324f);
        mPath.lineTo(48.0f,24.0f);
        mPath.lineTo(48.0f,16.0f);
        mPath.cubicTo(48.0f,10.2875f,43.5796f,5.6238f,38.0241f,5.3464f);
        mPath.lineTo(37.5f,5.3333000000000004f);
        mPath.close();
        mPath.moveTo(37.5f,5.3333000000000004f);
        combinedPath.addPath(mPath, matrix);
        // This replaces the EVEN_ODD set in the first pass. With nested contours of opposite
        // direction and a bar that overlaps nothing, the frame and bar come out the same under
        // either rule.
        combinedPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(applyAlpha(Color.WHITE, 1.0f *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
