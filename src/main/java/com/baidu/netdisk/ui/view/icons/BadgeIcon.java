/*
 * Draws a badge at a size the caller picks. It builds four filled layers, back to front, in a
 * fixed 1024-unit source space: a full background square, an inner rounded six-sided shape, an
 * outer rounded outline that also carries that inner contour, and a V-shaped polygon on top. Each
 * layer reuses the inherited mPath, mScaledPath, mScaleMatrix and mFillPaint. So each layer first
 * resets them, rebuilds its contour in source units, copies it through the scale matrix into
 * mScaledPath, and paints it. Later layers cover earlier ones, so the order of the blocks in draw
 * sets what is visible.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * Declares no fields of its own; all drawing state lives in inherited fields that draw overwrites
 * on every call.
 */
public class BadgeIcon extends VectorIcon{

    /**
     * Sets the intrinsic size from dip2px(200) on both axes. draw never reads mWidth or mHeight,
     * so the painted size comes only from its customWidth and customHeight arguments.
     */
    public BadgeIcon(Context context) {
        super(context);

        mAlpha = 1f;
        mWidth = dip2px(200);
        mHeight = dip2px(200);
    }

    /**
     * Scales x by customWidth/1024 and y by customHeight/1024, so a non-square target stretches
     * the badge. For example, a 512 by 256 target maps the inner shape's start point (549.06,
     * 82.71) to (274.53, 20.68). A zero width or height gives a zero scale and collapses every
     * layer.
     */
    @Override
    public void draw(Canvas canvas, int customWidth, int customHeight, ColorFilter colorFilter) {
        // Paths are defined in a 1024x1024 space and scaled to the requested size
        float targetToSourceScaleX = customWidth / 1024.0f;
        float targetToSourceScaleY = customHeight / 1024.0f;
        // Both paths keep the previous layer's contours until reset, so skipping either reset
        // would draw the earlier shape again in the current color.
        mPath.reset();
        mScaledPath.reset();
        // postScale multiplies onto whatever the matrix already holds, so loading the identity
        // first keeps the scale from compounding across layers and across draw calls.
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        mPath.moveTo(0, 0);
        mPath.rLineTo(1024, 0);
        mPath.rLineTo(0, 1024);
        mPath.lineTo(0, 1024);
        mPath.close();
        mPath.moveTo(0, 0);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // The fill paint is created once, on the first draw, and then reused. The later layers
        // call setColor on it with no null check and rely on this block having run.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The square's color comes from applyAlpha given 0xFFFFFFFF and a factor of 0.000182, so
        // how visible this layer is depends on that helper.
        mFillPaint.setColor(applyAlpha(0xFFFFFFFF, 0.000182f));
        // The filter is set again on every layer because the paint is shared and keeps whatever
        // was last set on it.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // Inner shape: six straight edges joined by rounded corners. Relative steps start from the
        // current point; for example, the vertical rLineTo(0, 377.81) below runs from (908.68,
        // 327.75) to (908.68, 705.56).
        mPath.moveTo(549.060f, 82.710f);
        mPath.rLineTo(327.210f, 188.910f);
        mPath.cubicTo(886.1230f, 277.30746f, 894.3069f, 285.49026f, 899.99567f, 295.34250f);
        mPath.cubicTo(905.68445f, 305.19473f, 908.680f, 316.37335f, 908.680f, 327.750f);
        mPath.rLineTo(0.0f, 377.810f);
        mPath.rCubicTo(0.0f, 23.170f, -12.37f, 44.570f, -32.430f, 56.130f);
        mPath.lineTo(549.080f, 950.610f);
        mPath.cubicTo(539.2284f, 956.29785f, 528.0507f, 959.2929f, 516.67505f, 959.2929f);
        mPath.cubicTo(505.29935f, 959.2929f, 494.12164f, 956.29785f, 484.27002f, 950.610f);
        mPath.lineTo(157.060f, 761.690f);
        mPath.cubicTo(147.20622f, 756.0068f, 139.0202f, 747.8282f, 133.32799f, 737.9796f);
        mPath.cubicTo(127.63579f, 728.13104f, 124.63554f, 716.95526f, 124.630f, 705.580f);
        mPath.rLineTo(0.0f, -377.810f);
        mPath.rCubicTo(0.0f, -23.170f, 12.37f, -44.590f, 32.430f, -56.150f);
        mPath.rLineTo(327.190f, -188.910f);
        mPath.cubicTo(494.10162f, 77.02218f, 505.27933f, 74.02713f, 516.655f, 74.027130f);
        mPath.cubicTo(528.0307f, 74.02713f, 539.2084f, 77.02218f, 549.060f, 82.71002f);
        mPath.close();
        mPath.moveTo(549.060f, 82.710f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mFillPaint.setColor(applyAlpha(0xFF02A7FF, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // Outer outline, spanning about 60.6 to 972.7 on x and 10.05 to 1023.27 on y, so it fills
        // nearly the whole source square.
        mPath.moveTo(452.250f, 27.290f);
        mPath.lineTo(125.060f, 216.190f);
        mPath.cubicTo(105.47267f, 227.4929f, 89.20303f, 243.75725f, 77.89377f, 263.34090f);
        mPath.cubicTo(66.58451f, 282.92456f, 60.629498f, 305.14545f, 60.629997f, 327.760f);
        mPath.rLineTo(0.0f, 377.810f);
        mPath.rCubicTo(0.0f, 45.990f, 24.58f, 88.530f, 64.430f, 111.550f);
        mPath.rLineTo(327.190f, 188.890f);
        mPath.cubicTo(471.83014f, 1017.31464f, 494.0458f, 1023.2673f, 516.655f, 1023.2673f);
        mPath.cubicTo(539.2642f, 1023.2673f, 561.47986f, 1017.31464f, 581.060f, 1006.010f);
        mPath.rLineTo(327.210f, -188.890f);
        mPath.cubicTo(927.85364f, 805.8146f, 944.11926f, 789.54913f, 955.4249f, 769.96564f);
        mPath.cubicTo(966.7306f, 750.3822f, 972.68256f, 728.1626f, 972.68005f, 705.550f);
        mPath.rLineTo(0.0f, -377.810f);
        mPath.rCubicTo(0.0f, -46.020f, -24.55f, -88.530f, -64.430f, -111.570f);
        mPath.lineTo(581.080f, 27.310f);
        mPath.cubicTo(561.4999f, 16.005402f, 539.28424f, 10.052732f, 516.67505f, 10.052732f);
        mPath.cubicTo(494.06583f, 10.052732f, 471.85016f, 16.005402f, 452.27002f, 27.310f);
        mPath.close();
        mPath.moveTo(452.250f, 27.290f);
        // Starts a second contour that repeats the inner shape's points. The outer contour runs
        // top, left, bottom, right, while this one runs top, right, bottom, left. Under a nonzero
        // winding fill their counts cancel inside, so only the band between them is painted and
        // the previous layer shows through.
        mPath.moveTo(549.060f, 82.710f);
        mPath.rLineTo(327.210f, 188.910f);
        mPath.cubicTo(886.1230f, 277.30746f, 894.3069f, 285.49026f, 899.99567f, 295.34250f);
        mPath.cubicTo(905.68445f, 305.19473f, 908.680f, 316.37335f, 908.680f, 327.750f);
        mPath.rLineTo(0.0f, 377.810f);
        mPath.rCubicTo(0.0f, 23.170f, -12.370f, 44.570f, -32.430f, 56.130f);
        mPath.lineTo(549.080f, 950.610f);
        mPath.cubicTo(539.2284f, 956.29785f, 528.0507f, 959.2929f, 516.67505f, 959.2929f);
        mPath.cubicTo(505.29935f, 959.2929f, 494.12164f, 956.29785f, 484.27002f, 950.610f);
        mPath.lineTo(157.060f, 761.690f);
        mPath.cubicTo(147.20622f, 756.0068f, 139.0202f, 747.8282f, 133.32799f, 737.9796f);
        mPath.cubicTo(127.63579f, 728.13104f, 124.63554f, 716.95526f, 124.630f, 705.580f);
        mPath.rLineTo(0.0f, -377.810f);
        mPath.rCubicTo(0.0f, -23.170f, 12.370f, -44.590f, 32.430f, -56.150f);
        mPath.rLineTo(327.190f, -188.910f);
        mPath.cubicTo(494.10162f, 77.02218f, 505.27933f, 74.02713f, 516.655f, 74.027130f);
        mPath.cubicTo(528.0307f, 74.02713f, 539.2084f, 77.02218f, 549.060f, 82.71002f);
        mPath.close();
        mPath.moveTo(549.060f, 82.710f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mFillPaint.setColor(applyAlpha(0xFF012234, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // The V traces (587.09, 738.13), (740.11, 325.82), (610.72, 325.82), (519.31, 622.55),
        // (426.51, 325.80), (293.18, 325.80) and (449.05, 738.13), with its notch pointing down.
        mPath.moveTo(587.090f, 738.130f);
        mPath.rLineTo(153.020f, -412.310f);
        mPath.rLineTo(-129.390f, 0.0f);
        mPath.rLineTo(-91.410f, 296.73f);
        mPath.rLineTo(-92.800f, -296.75f);
        mPath.rLineTo(-133.330f, 0.0f);
        mPath.lineTo(449.050f, 738.130f);
        mPath.close();
        mPath.moveTo(587.090f, 738.130f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Drawn last, so the V sits above both the ring and the inner shape.
        mFillPaint.setColor(applyAlpha(0xFFFFFFFF, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
