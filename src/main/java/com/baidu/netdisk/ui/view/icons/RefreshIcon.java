/*
 * Draws an icon laid out in a 1024-unit box in two passes on the same canvas: first a full-box
 * square at near-zero alpha, then a filled circular arrow. Both passes reuse the inherited mPath,
 * scaledPath and scaleMatrix. Each pass therefore resets them, builds its outline, and fills it
 * before the next pass resets them again.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class RefreshIcon extends VectorIcon {
    public RefreshIcon(Context context) {
        super(context);
        mAlpha = 1.f;
        mWidth = dip2px(200.f);
        mHeight = dip2px(200.f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cFilter) {
        // Float division by the 1024-unit box. A width of 200 gives about 0.195, so x 1024 maps to
        // x 200.
        float sx = (float) width / 1024.f;
        float sy = (float) height / 1024.f;

        //背景
        mPath.reset(); scaledPath.reset(); scaleMatrix.setValues(new float[]{1,0,0,0,1,0,0,0,1}); scaleMatrix.postScale(sx, sy);

        // A square covering the whole 1024 box, filled below with white at alpha factor 0.009.
        mPath.moveTo(0.0f, 0.0f);
        mPath.rLineTo(1024.0f, 0.0f);
        mPath.rLineTo(0.0f, 1024.0f);
        mPath.lineTo(0.0f, 1024.0f);
        mPath.close();
        mPath.moveTo(0.0f, 0.0f);

        scaledPath.addPath(mPath, scaleMatrix);
        // Only this first pass creates the paint. The second pass uses mFillPaint without a null
        // check, so this pass must stay ahead of it.
        if(mFillPaint==null){
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xffffffff, 0.009f));
        mFillPaint.setColorFilter(cFilter);
        canvas.drawPath(scaledPath, mFillPaint);

        //刷新icon
        mPath.reset(); scaledPath.reset(); scaleMatrix.setValues(new float[]{1,0,0,0,1,0,0,0,1}); scaleMatrix.postScale(sx, sy);

        // Arrow contour: an outer arc runs from the top round the right side to the bottom, then a
        // rounded inner return, then an inner arc of radius about 315 that ends at (516.61,
        // 196.97). Last comes an arrowhead whose tip rounds off near (11, 273), before the path
        // climbs back to the top.
        mPath.moveTo(516.61f, 39.47f);
        mPath.cubicTo(775.23f, 39.47f, 984.53f, 251.22f, 984.53f, 512.0f);
        mPath.rCubicTo(0.0f, 260.78f, -209.28f, 472.53f, -467.93f, 472.53f);
        mPath.rCubicTo(-129.13f, 0.0f, -250.03f, -53.18f, -337.62f, -145.37f);
        mPath.cubicTo(164.59628f, 824.0266f, 156.80443f, 803.7779f, 157.33307f, 782.90607f);
        mPath.cubicTo(157.86171f, 762.03424f, 166.66862f, 742.20593f, 181.80005f, 727.82007f);
        mPath.cubicTo(191.8149f, 718.29865f, 204.1625f, 711.58f, 217.5965f, 708.3424f);
        mPath.cubicTo(231.03049f, 705.10474f, 245.08311f, 705.4608f, 258.3359f, 709.37463f);
        mPath.cubicTo(271.58868f, 713.28845f, 283.5802f, 720.6237f, 293.10004f, 730.6401f);
        // The relative curves resolve from the current point. For example, (293.1, 730.64) plus
        // (223.51, 96.38) gives (516.61, 827.02), and the next curve then reaches (827.07, 512.0).
        mPath.rCubicTo(58.24f, 61.27f, 138.03f, 96.38f, 223.51f, 96.38f);
        mPath.rCubicTo(171.26f, 0.0f, 310.46f, -140.84f, 310.46f, -315.03f);
        mPath.cubicTo(827.07007f, 337.8001f, 687.87f, 196.97f, 516.61f, 196.97f);
        mPath.rCubicTo(-94.89f, 0.0f, -182.53f, 43.43f, -240.96f, 116.35f);
        mPath.rLineTo(45.53f, 26.88f);
        mPath.cubicTo(334.01987f, 347.77103f, 343.48297f, 359.98154f, 347.61072f, 374.3044f);
        mPath.cubicTo(351.73846f, 388.62726f, 350.22504f, 404.00116f, 343.3836f, 417.2442f);
        mPath.cubicTo(336.54218f, 430.4872f, 324.8797f, 440.61807f, 310.80997f, 445.54f);
        mPath.lineTo(135.68f, 506.67f);
        mPath.cubicTo(125.45901f, 510.24268f, 114.442024f, 510.89835f, 103.86943f, 508.5632f);
        mPath.cubicTo(93.296844f, 506.22806f, 83.5809f, 500.99313f, 75.81551f, 493.44785f);
        mPath.cubicTo(68.05013f, 485.90256f, 62.538094f, 476.34113f, 59.899994f, 465.84003f);
        mPath.lineTo(11.37f, 272.9f);
        mPath.cubicTo(7.62914f, 257.95102f, 9.958425f, 242.11249f, 17.844736f, 228.87346f);
        mPath.cubicTo(25.731047f, 215.63445f, 38.5494f, 206.0441f, 53.47604f, 202.21512f);
        mPath.cubicTo(68.40268f, 198.38612f, 84.25468f, 200.62193f, 97.54f, 208.43f);
        mPath.rLineTo(41.49f, 24.45f);
        mPath.rLineTo(0.79f, -1.07f);
        mPath.rCubicTo(87.47f, -119.81f, 226.13f, -192.32f, 376.79f, -192.32f);
        mPath.close();
        mPath.moveTo(516.61f, 39.47f);

        scaledPath.addPath(mPath, scaleMatrix);
        // Opaque 0xff06a7ff with alpha factor 1.0, set on the paint created in the first pass.
        mFillPaint.setColor(withAlpha(0xff06a7ff, 1.0f));
        mFillPaint.setColorFilter(cFilter);
        canvas.drawPath(scaledPath, mFillPaint);

    }
}
