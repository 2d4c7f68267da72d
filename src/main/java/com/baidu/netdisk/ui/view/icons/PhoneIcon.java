/*
 * Draws a tall rounded-rectangle frame, with a bar near the top and a short bar near the bottom,
 * onto a Canvas in three filled layers on a 1024 by 1024 grid. Each layer resets the inherited
 * path and matrix objects, traces its shapes in grid units, scales them into the render path and
 * fills them with the shared paint under the caller's color filter.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class PhoneIcon extends VectorIcon {

    public PhoneIcon(Context context) {
        super(context);

        mAlpha = 1.0f;

        mWidth = dip2px(48.0f);
        // The default size is 48 after dip2px, while the grid is 1024 units, so each grid unit
        // shrinks by dip2px(48) / 1024.
        mHeight = dip2px(48.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {

        // path coordinates are on a 1024 x 1024 grid
        float scaleW = width / 1024.0f;
        // For a 48 by 48 target each factor is 0.046875, so the frame's right edge at x = 842.3
        // lands near 39.5.
        float scaleH = height / 1024.0f;

        mPath.reset();
        mRenderPath.reset();
        // Identity first, so postScale never stacks on a previous layer's scale.
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(scaleW, scaleH);
        // Layer one is a rectangle from (0.64, 0) to (1003.73, 1003.09), filled white with a
        // 9.6e-05 alpha factor.
        mPath.moveTo(0.64f, 0.0f);
        mPath.rLineTo(1003.09f, 0.0f);
        mPath.rLineTo(0.0f, 1003.09f);
        mPath.lineTo(0.64f, 1003.09f);
        mPath.close();
        mPath.moveTo(0.64f, 0.0f);
        mRenderPath.addPath(mPath, mScaleMatrix);

        // Paint is created on the first draw only; the later layers reuse it and change only color
        // and filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF000000 | 0xFFFFFF, 9.6e-05f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);


        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(scaleW, scaleH);
        // Top bar is a pill from about x 186 to 818 and y 226.41 to 306.54; its relative cubics
        // form rounded ends with a half-height of about 40 units.
        mPath.moveTo(233.0f, 226.41f);
        mPath.rLineTo(538.35f, 0.0f);
        mPath.rCubicTo(25.86f, 0.0f, 46.83f, 17.92f, 46.83f, 40.06f);
        mPath.rCubicTo(0.0f, 22.12f, -20.97f, 40.06f, -46.83f, 40.06f);
        mPath.lineTo(233.0f, 306.54f);
        mPath.rCubicTo(-25.86f, 0.0f, -46.83f, -17.92f, -46.83f, -40.06f);
        mPath.rCubicTo(0.0f, -22.12f, 20.97f, -40.06f, 46.83f, -40.06f);
        mPath.close();
        mPath.moveTo(233.0f, 226.41f);
        // Bottom bar is a shorter pill spanning about x 408 to 597 and y 718.7 to 798.85.
        mPath.moveTo(549.27f, 718.7f);
        mPath.rCubicTo(26.28f, 0.0f, 47.57f, 17.94f, 47.57f, 40.09f);
        mPath.rCubicTo(0.0f, 22.12f, -21.29f, 40.06f, -47.57f, 40.06f);
        mPath.rLineTo(-94.17f, 0.0f);
        mPath.rCubicTo(-26.3f, 0.0f, -47.59f, -17.94f, -47.59f, -40.06f);
        mPath.rCubicTo(0.0f, -22.14f, 21.29f, -40.09f, 47.57f, -40.09f);
        mPath.rLineTo(94.19f, 0.0f);
        mPath.close();
        mPath.moveTo(549.27f, 718.7f);
        mRenderPath.addPath(mPath, mScaleMatrix);

        mFillPaint.setColor(applyAlpha(0xFF000000 | 0x03081A, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);


        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(scaleW, scaleH);
        // Outer rounded rectangle from (162.05, 57.86) to (842.3, 945.24), with corners of radius
        // about 148, traced clockwise on screen.
        mPath.moveTo(694.44f, 57.86f);
        mPath.cubicTo(733.6417f, 57.865307f, 771.2761f, 73.45846f, 798.994f, 101.18013f);
        mPath.cubicTo(826.7119f, 128.9018f, 842.3f, 166.5383f, 842.3f, 205.74f);
        mPath.rLineTo(0.0f, 591.62f);
        mPath.cubicTo(842.3f, 836.5617f, 826.7119f, 874.1982f, 798.994f, 901.91986f);
        mPath.cubicTo(771.2761f, 929.64154f, 733.6417f, 945.2347f, 694.44f, 945.24f);
        mPath.lineTo(309.91f, 945.24f);
        mPath.cubicTo(270.70828f, 945.2347f, 233.0739f, 929.64154f, 205.35599f, 901.91986f);
        mPath.cubicTo(177.63806f, 874.1982f, 162.05f, 836.5617f, 162.05f, 797.36f);
        mPath.lineTo(162.05f, 205.74f);
        mPath.cubicTo(162.05f, 166.53828f, 177.63806f, 128.9018f, 205.35599f, 101.18012f);
        mPath.cubicTo(233.0739f, 73.45845f, 270.70828f, 57.865303f, 309.91f, 57.86f);
        mPath.close();
        mPath.moveTo(694.44f, 57.86f);
        // The inner rounded rectangle runs the other way, so it is cut out under either the
        // winding or the even-odd fill rule. That leaves walls 89 units thick at the sides and
        // 86.42 at top and bottom.
        mPath.moveTo(699.24f, 144.28f);
        mPath.lineTo(305.11f, 144.28f);
        mPath.cubicTo(295.61893f, 144.28f, 286.29312f, 146.77945f, 278.07422f, 151.526f);
        mPath.cubicTo(269.8553f, 156.27255f, 263.02948f, 163.10088f, 258.28598f, 171.32155f);
        mPath.cubicTo(253.54248f, 179.54222f, 251.04648f, 188.86894f, 251.04999f, 198.36f);
        mPath.rLineTo(0.0f, 606.4f);
        mPath.cubicTo(251.04999f, 819.0921f, 256.74948f, 832.85187f, 266.8838f, 842.9862f);
        mPath.cubicTo(277.01813f, 853.12054f, 290.7779f, 858.82f, 305.11f, 858.82f);
        mPath.rLineTo(394.13f, 0.0f);
        mPath.cubicTo(713.5721f, 858.82f, 727.33185f, 853.12054f, 737.4662f, 842.9862f);
        mPath.cubicTo(747.6005f, 832.85187f, 753.3f, 819.0921f, 753.3f, 804.76f);
        mPath.lineTo(753.3f, 198.36f);
        mPath.cubicTo(753.3035f, 188.86894f, 750.8075f, 179.54222f, 746.06396f, 171.32155f);
        mPath.cubicTo(741.3205f, 163.10088f, 734.4947f, 156.27255f, 726.27576f, 151.526f);
        mPath.cubicTo(718.0568f, 146.77945f, 708.7311f, 144.28f, 699.24f, 144.28f);
        mPath.close();
        mPath.moveTo(699.24f, 144.28f);
        mRenderPath.addPath(mPath, mScaleMatrix);

        mFillPaint.setColor(applyAlpha(0xFF000000 | 0x03081A, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
