/*
 * Fills one closed contour, given on a 1024 by 1024 grid, into a w by h area of the canvas in
 * black; its coordinates match the outer contour of StarIconDrawable. Each draw call clears the
 * inherited mPath and resultPath and resets scaleMatrix to identity before scaling it by w/1024
 * and h/1024. It then rebuilds the contour, copies it scaled into resultPath and fills it with a
 * paint created on first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class StarOutlineIconDrawable extends VectorIcon {
    
    public StarOutlineIconDrawable(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(60);
        mHeight = dip2px(60);
    }
    
    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // Resetting both paths keeps each draw from adding a further copy of the contour.
        mPath.reset();

        resultPath.reset();
        // Identity first, since postScale composes with the current matrix; with w = 120 the
        // factor is 120/1024 = 0.1171875.
        scaleMatrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        // path data is laid out on a 1024 x 1024 grid and scaled to w x h
        scaleMatrix.postScale(w / 1024f, h / 1024f);

        mPath.moveTo(511.79F, 107.00F);
        mPath.rLineTo(-8.63F, 0.47F);
        mPath.rLineTo(-8.01F, 1.35F);
        mPath.rCubicTo(-28.84F, 6.09F, -51.90F, 24.54F, -64.13F, 50.60F);
        mPath.rLineTo(-76.14F, 160.320F);
        mPath.lineTo(184.25F, 345.45F);
        mPath.cubicTo(164.49696F, 348.50732F, 146.3366200F, 358.1266F, 132.70999F, 372.75F);
        mPath.rLineTo(-5.48F, 6.38F);
        mPath.rCubicTo(-29.19F, 37.24F, -26.700F, 92.210F, 7.020F, 126.40F);
        mPath.rLineTo(123.40F, 124.80F);
        mPath.rLineTo(-29.10F, 176.67F);
        mPath.cubicTo(225.1846800F, 827.3064F, 228.36183F, 848.16626F, 237.6200F, 866.550F);
        mPath.rLineTo(3.91F, 6.99F);
        mPath.rCubicTo(24.98F, 40.58F, 76.08F, 55.19F, 117.81F, 32.380F);
        // These two relative lines mirror each other: from the current point they go 152.63 right
        // and 83.39 up, then 152.63 right and 83.39 down.
        mPath.rLineTo(152.63F, -83.39F);
        mPath.rLineTo(152.63F, 83.39F);
        mPath.rLineTo(7.89F, 3.84F);
        mPath.rCubicTo(5.37F, 2.30F, 10.95F, 4.03F, 16.67F, 5.20F);
        mPath.rLineTo(3.36F, 0.51F);
        mPath.rLineTo(2.18F, 1.51F);
        mPath.rLineTo(12.380F, -0.060F);
        mPath.rCubicTo(4.920F, -0.02F, 9.850F, -0.470F, 14.70F, -1.320F);
        mPath.rLineTo(7.260F, -1.610F);
        mPath.rCubicTo(45.120F, -11.950F, 74.610F, -58.170F, 66.640F, -106.80F);
        mPath.lineTo(766.470F, 630.50F);
        mPath.rLineTo(123.450F, -124.930F);
        mPath.cubicTo(904.2349F, 490.84644F, 913.4226F, 471.88873F, 916.110F, 451.53F);
        mPath.rLineTo(0.720F, -7.31F);
        mPath.rCubicTo(2.86F, -48.48F, -30.610F, -91.820F, -77.610F, -98.64F);
        mPath.rLineTo(-170.3800F, -25.680F);
        mPath.rLineTo(-76.2600F, -160.630F);
        // Ends exactly at the start (511.79, 107.00), so close() adds no extra edge; the moveTo
        // after it adds no area.
        mPath.cubicTo(577.5100F, 127.26F, 546.14F, 106.96F, 511.790F, 107.00F);
        mPath.close();

        mPath.moveTo(511.79F, 107.00F);

        resultPath.addPath(mPath, scaleMatrix);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The fill is opaque black, so the icon can be tinted only through the
        // filter.
        mFillPaint.setColor(applyAlpha(Color.BLACK, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(resultPath, mFillPaint);
    }
    
}
