/*
 * Draws a hexagonal box badge in a 1024-by-1024 design space, scaled to the requested width and
 * height. It paints two full-square white fills with tiny alpha factors, then a blue rounded
 * hexagon, then a white ring around it, then a white V-shaped glyph on top. Every layer reuses the
 * same inherited mPath, mScaledPath, mScaleMatrix and mFillPaint: the shape is built in mPath in
 * design units, copied into mScaledPath through the scale matrix, and filled on the canvas. Layers
 * are painted in source order, so later ones cover earlier ones, and the paint is created only in
 * the first layer.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class BoxIcon extends VectorIcon {

    /**
     * Sets the default size from 200 on each side, passed through dip2px; draw itself scales to
     * whatever width and height it is given.
     */
    public BoxIcon(Context context) {
        super(context);
        mAlpha = 1.0f;

        mWidth = dip2px(200.0f);
        mHeight = dip2px(200.0f);
    }

    /**
     * Every layer maps a design point by multiplying by width/1024 and height/1024; with width
     * 600, x 549.06 lands at about 321.71 pixels.
     */
    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        float maxVal = 1024.0f;
        // The two axes have separate factors, so a non-square target stretches the art rather than
        // letterboxing it.
        float scaleX = width / maxVal;
        float scaleY = height / maxVal;

        // Alpha factor for the first background square; it is reassigned before later layers, and
        // the V glyph reuses whatever value the box layers left.
        float alphaVal = 0.00013f;

        // draw outside box
        {
            mPath.reset();
            mScaledPath.reset();
            // Resets the matrix to identity before postScale; without this, postScale would
            // compound the scale left from the previous layer or the previous draw call.
            mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
            mScaleMatrix.postScale(scaleX, scaleY);

            mPath.moveTo(0.0f, 0.0f);
            mPath.rLineTo(1024.0f, 0.0f);
            mPath.rLineTo(0.0f, 1024.0f);
            // An absolute lineTo after two relative steps brings the square to its bottom-left
            // corner (0, 1024).
            mPath.lineTo(0.0f, 1024.0f);
            mPath.close();

            // Starts a contour after close that has no segments, so it adds nothing to the fill.
            mPath.moveTo(0.0f, 0.0f);

            mScaledPath.addPath(mPath, mScaleMatrix);

            // The paint is created lazily here and only here; the later layers use mFillPaint
            // without a null check, so this layer must stay first.
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }

            mFillPaint.setColor(applyAlpha(0xFFFFFFFF, alphaVal));
            // The caller's color filter is set again on every layer, so passing null clears any
            // filter left from an earlier draw.
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mScaledPath, mFillPaint);
        }

        // The second background square has the same geometry as the first, with a slightly larger
        // alpha factor.
        alphaVal = 0.000182f;

        {
            mPath.reset();
            mScaledPath.reset();
            mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
            mScaleMatrix.postScale(scaleX, scaleY);

            mPath.moveTo(0.0f, 0.0f);
            mPath.rLineTo(1024.0f, 0.0f);
            mPath.rLineTo(0.0f, 1024.0f);
            mPath.lineTo(0.0f, 1024.0f);
            mPath.close();

            mPath.moveTo(0.0f, 0.0f);
            mScaledPath.addPath(mPath, mScaleMatrix);

            mFillPaint.setColor(applyAlpha(0xFFFFFFFF, alphaVal));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mScaledPath, mFillPaint);
        }

        alphaVal = 1.0f;

        // draw box
        {
            mPath.reset();
            mScaledPath.reset();
            mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
            mScaleMatrix.postScale(scaleX, scaleY);

            // Inner rounded hexagon spanning x 124.63 to 908.68 and y 74.03 to 959.29 in design
            // units, filled with 0xFF02A7FF at full factor.
            mPath.moveTo(549.06f, 82.71f);
            mPath.rLineTo(327.21f, 188.91f);
            mPath.cubicTo(886.123f, 277.30746f, 894.3069f, 285.49026f, 899.99567f, 295.3425f);
            mPath.cubicTo(905.68445f, 305.19473f, 908.68f, 316.37335f, 908.68f, 327.75f);
            mPath.rLineTo(0f, 377.81f);
            // The relative cubic rounds the lower-right corner, ending 32.43 left and 56.13 below
            // (908.68, 705.56), at (876.25, 761.69).
            mPath.rCubicTo(0f, 23.17f, -12.37f, 44.57f, -32.43f, 56.13f);
            mPath.lineTo(549.08f, 950.61f);
            mPath.cubicTo(539.2284f, 956.29785f, 528.0507f, 959.2929f, 516.67505f, 959.2929f);
            mPath.cubicTo(505.29935f, 959.2929f, 494.12164f, 956.29785f, 484.27002f, 950.61f);
            mPath.lineTo(157.06f, 761.69f);
            mPath.cubicTo(147.20622f, 756.0068f, 139.0202f, 747.8282f, 133.32799f, 737.9796f);
            mPath.cubicTo(127.63579f, 728.13104f, 124.63554f, 716.95526f, 124.63f, 705.58f);
            mPath.rLineTo(0f, -377.81f);
            mPath.rCubicTo(0f, -23.17f, 12.37f, -44.59f, 32.43f, -56.15f);
            mPath.rLineTo(327.19f, -188.91f);
            mPath.cubicTo(494.10162f, 77.02218f, 505.27933f, 74.02713f, 516.655f, 74.02713f);
            mPath.cubicTo(528.0307f, 74.02713f, 539.2084f, 77.02218f, 549.06f, 82.71002f);
            mPath.close();

            mPath.moveTo(549.06f, 82.71f);

            mScaledPath.addPath(mPath, mScaleMatrix);

            mFillPaint.setColor(applyAlpha(0xFF02A7FF, alphaVal));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mScaledPath, mFillPaint);

            {
                // The ring is built in the same reused objects, so it must come after the blue
                // fill has been drawn; the blue path is discarded here.
                mPath.reset();
                mScaledPath.reset();
                mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
                mScaleMatrix.postScale(scaleX, scaleY);

                // Outer hexagon, about 64 units larger on each side than the blue one (60.63
                // against 124.63 on the left).
                mPath.moveTo(452.25f, 27.29f);
                mPath.lineTo(125.06f, 216.19f);
                mPath.cubicTo(105.47267f, 227.4929f, 89.20303f, 243.75725f, 77.89377f, 263.3409f);
                mPath.cubicTo(66.58451f, 282.92456f, 60.629498f, 305.14545f, 60.629997f, 327.76f);
                mPath.rLineTo(0f, 377.81f);
                mPath.rCubicTo(0f, 45.99f, 24.58f, 88.53f, 64.43f, 111.55f);
                mPath.rLineTo(327.19f, 188.89f);
                mPath.cubicTo(471.83014f, 1017.31464f, 494.0458f, 1023.2673f, 516.655f, 1023.2673f);
                mPath.cubicTo(539.2642f, 1023.2673f, 561.47986f, 1017.31464f, 581.06f, 1006.01f);
                mPath.rLineTo(327.21f, -188.89f);
                mPath.cubicTo(927.85364f, 805.8146f, 944.11926f, 789.54913f, 955.4249f, 769.96564f);
                mPath.cubicTo(966.7306f, 750.3822f, 972.68256f, 728.1626f, 972.68005f, 705.55f);
                mPath.rLineTo(0f, -377.81f);
                mPath.rCubicTo(0f, -46.02f, -24.55f, -88.53f, -64.43f, -111.57f);
                mPath.lineTo(581.08f, 27.31f);
                mPath.cubicTo(561.4999f, 16.005402f, 539.28424f, 10.052732f, 516.67505f, 10.052732f);
                mPath.cubicTo(494.06583f, 10.052732f, 471.85016f, 16.005402f, 452.27002f, 27.31f);
                mPath.close();

                mPath.moveTo(452.25f, 27.29f);

                // The blue outline is added again as a second contour. It winds the opposite way
                // round from the outer contour, so under either nonzero or even-odd filling its
                // area is left out. Only a ring about 64 units wide is painted, and the blue fill
                // stays visible.
                mPath.moveTo(549.06f, 82.71f);
                mPath.rLineTo(327.21f, 188.91f);
                mPath.cubicTo(886.123f, 277.30746f, 894.3069f, 285.49026f, 899.99567f, 295.3425f);
                mPath.cubicTo(905.68445f, 305.19473f, 908.68f, 316.37335f, 908.68f, 327.75f);
                mPath.rLineTo(0f, 377.81f);
                mPath.rCubicTo(0f, 23.17f, -12.37f, 44.57f, -32.43f, 56.13f);
                mPath.lineTo(549.08f, 950.61f);
                mPath.cubicTo(539.2284f, 956.29785f, 528.0507f, 959.2929f, 516.67505f, 959.2929f);
                mPath.cubicTo(505.29935f, 959.2929f, 494.12164f, 956.29785f, 484.27002f, 950.61f);
                mPath.lineTo(157.06f, 761.69f);
                mPath.cubicTo(147.20622f, 756.0068f, 139.0202f, 747.8282f, 133.32799f, 737.9796f);
                mPath.cubicTo(127.63579f, 728.13104f, 124.63554f, 716.95526f, 124.63f, 705.58f);
                mPath.rLineTo(0f, -377.81f);
                mPath.rCubicTo(0f, -23.17f, 12.37f, -44.59f, 32.43f, -56.15f);
                mPath.rLineTo(327.19f, -188.91f);
                mPath.cubicTo(494.10162f, 77.02218f, 505.27933f, 74.02713f, 516.655f, 74.02713f);
                mPath.cubicTo(528.0307f, 74.02713f, 539.2084f, 77.02218f, 549.06f, 82.71002f);
                mPath.close();

                mPath.moveTo(549.06f, 82.71f);

                mScaledPath.addPath(mPath, mScaleMatrix);

                // alphaVal still holds 1.0 here, so the ring is fully opaque white before any
                // color filter.
                mFillPaint.setColor(applyAlpha(0xFFFFFFFF, alphaVal));
                mFillPaint.setColorFilter(colorFilter);
                canvas.drawPath(mScaledPath, mFillPaint);
            }
        }

        // draw V glyph
        {
            // The glyph is drawn last so that it sits over the blue fill.
            mPath.reset();
            mScaledPath.reset();
            mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
            mScaleMatrix.postScale(scaleX, scaleY);

            // From the bottom-right, the right arm rises to (740.11, 325.82), the notch bottoms
            // out at (519.31, 622.55), and the left arm runs from (293.18, 325.80) back down to
            // (449.05, 738.13).
            mPath.moveTo(587.09f, 738.13f);
            mPath.rLineTo(153.02f, -412.31f);
            mPath.rLineTo(-129.39f, 0f);
            mPath.rLineTo(-91.41f, 296.73f);
            mPath.rLineTo(-92.8f, -296.75f);
            mPath.rLineTo(-133.33f, 0f);
            mPath.lineTo(449.05f, 738.13f);
            mPath.close();

            mPath.moveTo(587.09f, 738.13f);

            mScaledPath.addPath(mPath, mScaleMatrix);

            // No new factor is assigned before this layer, so changing alphaVal in the box layers
            // would also change the glyph.
            mFillPaint.setColor(applyAlpha(0xFFFFFFFF, alphaVal));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mScaledPath, mFillPaint);
        }
    }
}
