/*
 * Draws a hexagon mark in a 1024-unit source space, scaled to the caller's width and height, as
 * three filled layers. The layers are a background square, a rounded hexagonal ring, and a
 * V-shaped polygon inside it. Each layer resets and rebuilds the inherited mPath, maps it through
 * mScaleMatrix into mScaledPath, and fills it with the shared mFillPaint, so the steps within a
 * layer must run in order. The ring and the V both use 0xFFAFB3BF, passed with the caller's color
 * filter.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class HexagonIcon extends VectorIcon{

    /**
     * dip2px(200) sets the intrinsic size only; draw scales from its own arguments and ignores
     * mWidth and mHeight.
     */
    public HexagonIcon(Context context) {
        super(context);

        mAlpha = 1f;
        mWidth = dip2px(200);
        mHeight = dip2px(200);
    }

    /**
     * Each axis scales independently. With a 256 by 256 target both factors are 0.25, so the V's
     * lower tip (516.95, 627.41) lands at about (129.24, 156.85).
     */
    @Override
    public void draw(Canvas canvas, int customWidth, int customHeight, ColorFilter colorFilter) {
        // Paths are defined in a 1024x1024 space and scaled to the requested size
        float targetToSourceScaleX = customWidth / 1024.0f;
        float targetToSourceScaleY = customHeight / 1024.0f;
        mPath.reset();
        mScaledPath.reset();
        // The matrix is reloaded with the identity before postScale so the scale never stacks on
        // the previous layer's.
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        mPath.moveTo(0, 0);
        mPath.rLineTo(1024, 0);
        mPath.rLineTo(0, 1024);
        mPath.lineTo(0, 1024);
        mPath.close();
        mPath.moveTo(0, 0);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Lazily creates the shared fill paint; the two later layers assume it exists.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFFFFFFFF, 0.000182f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // Outer rounded hexagon, spanning 62.46 to 965.62 on x and 8.42 to 1017.04 on y, traced
        // top, left, bottom, right.
        mPath.moveTo(460.800f, 22.680f);
        mPath.lineTo(115.860f, 221.550f);
        mPath.cubicTo(99.6316f, 230.90427f, 86.14983f, 244.37013f, 76.77644f, 260.5875f);
        mPath.cubicTo(67.40306f, 276.80487f, 62.46464f, 295.20865f, 62.460f, 313.940f);
        mPath.rLineTo(0.0f, 397.550f);
        mPath.cubicTo(62.459373f, 730.22644f, 67.395294f, 748.6364f, 76.76894f, 764.8595f);
        mPath.cubicTo(86.14259f, 781.0826f, 99.6272f, 794.55316f, 115.860f, 803.910f);
        mPath.rLineTo(344.900f, 198.870f);
        mPath.cubicTo(476.9616f, 1012.1211f, 495.33844f, 1017.0393f, 514.04004f, 1017.0393f);
        mPath.cubicTo(532.7416f, 1017.0393f, 551.1184f, 1012.1211f, 567.320f, 1002.77997f);
        mPath.rLineTo(344.900f, -198.870f);
        mPath.cubicTo(928.45276f, 794.55316f, 941.9374f, 781.0826f, 951.31104f, 764.8595f);
        mPath.cubicTo(960.6847f, 748.6364f, 965.6206f, 730.22644f, 965.620f, 711.490f);
        mPath.lineTo(965.610f, 313.940f);
        mPath.cubicTo(965.60535f, 295.20865f, 960.66693f, 276.80487f, 951.2935f, 260.5875f);
        mPath.cubicTo(941.92017f, 244.37013f, 928.43835f, 230.90425f, 912.20996f, 221.5500f);
        mPath.lineTo(567.340f, 22.680f);
        mPath.cubicTo(551.1384f, 13.338855f, 532.7616f, 8.420663f, 514.0600f, 8.420663f);
        mPath.cubicTo(495.35846f, 8.420663f, 476.98163f, 13.338855f, 460.78003f, 22.680f);
        mPath.close();
        mPath.moveTo(460.800f, 22.680f);
        // Inner contour traced top, right, bottom, left, opposite to the outer one, so a nonzero
        // winding fill leaves its inside empty and paints a ring. Relative curves continue from
        // the current point; for example, after the rLineTo(-344.9, 198.85) reaches (540.95,
        // 957.0), the next rCubicTo ends at (487.17, 957.0).
        mPath.moveTo(540.950f, 68.440f);
        mPath.rLineTo(344.900f, 198.870f);
        mPath.cubicTo(894.0376f, 272.0336f, 900.8389f, 278.83078f, 905.56757f, 287.0155f);
        mPath.cubicTo(910.2962f, 295.20023f, 912.7875f, 304.48752f, 912.790f, 313.940f);
        mPath.rLineTo(0.0f, 397.550f);
        mPath.rCubicTo(0.0f, 19.240f, -10.26f, 37.030f, -26.940f, 46.660f);
        mPath.rLineTo(-344.900f, 198.850f);
        mPath.rCubicTo(-16.640f, 9.600f, -37.120f, 9.600f, -53.780f, 0.0f);
        mPath.lineTo(142.270f, 758.140f);
        mPath.cubicTo(134.07799f, 753.4139f, 127.273796f, 746.61194f, 122.5449f, 738.4215f);
        mPath.cubicTo(117.816f, 730.2311f, 115.32722f, 720.9376f, 115.330f, 711.48004f);
        mPath.lineTo(115.330f, 313.940f);
        mPath.rCubicTo(0.0f, -19.240f, 10.26f, -37.030f, 26.940f, -46.630f);
        mPath.rLineTo(344.900f, -198.870f);
        mPath.rCubicTo(16.640f, -9.600f, 37.140f, -9.600f, 53.780f, 0.0f);
        mPath.close();
        mPath.moveTo(540.950f, 68.440f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // The V runs through (590.46, 752.6), (756.39, 306.03), (616.11, 306.03), (516.95,
        // 627.41), (416.30, 306.02), (271.72, 306.02) and (440.68, 752.59).
        mPath.moveTo(590.460f, 752.600f);
        mPath.rLineTo(165.930f, -446.570f);
        mPath.lineTo(616.11f, 306.02997f);
        mPath.lineTo(516.950f, 627.41f);
        mPath.rLineTo(-100.650f, -321.390f);
        mPath.rLineTo(-144.580f, 0.0f);
        mPath.rLineTo(168.960f, 446.570f);
        mPath.close();
        mPath.moveTo(590.460f, 752.600f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Uses the ring's color, so the V and the ring read as one mark over the background
        // square.
        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
