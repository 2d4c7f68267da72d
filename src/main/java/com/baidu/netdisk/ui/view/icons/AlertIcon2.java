/*
 * Draws a filled ring with a dot and a vertical bar inside it, traced in a 1024-unit square and
 * scaled to the requested size on each call. Each draw rebuilds mPath, copies it through
 * mScaleMatrix into mScaledPath and fills that with mFillPaint, which is created on the first call
 * and reused afterwards.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 提示图标
 */
public class AlertIcon2 extends VectorIcon {

    /**
     * Sets the intrinsic size to dip2px(200) on both axes at full alpha; draw ignores these values
     * and scales to the width and height it is passed.
     */
    public AlertIcon2(Context context) {
        super(context);

        mAlpha = 1.0f;
        mWidth = dip2px(200);
        mHeight = dip2px(200);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Each call appends every contour again, so without these resets repeated draws would
        // stack duplicate contours.
        mPath.reset();
        mScaledPath.reset();

        // Going back to identity stops the scale from compounding across calls: width 300 gives
        // 300/1024 ≈ 0.293, and skipping the reset would make a second call about 0.086.
        mScaleMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mScaleMatrix.postScale(width / 1024f, height / 1024f);

        mPath.moveTo(512f, 116.49f);//外部圆环
        mPath.rCubicTo(218.32f, 0, 395.51f, 177.19f, 395.51f, 395.51f);
        mPath.rCubicTo(0, 218.32f, -177.19f, 395.51f, -395.51f, 395.51f);
        mPath.cubicTo(293.68f, 907.51f, 116.49f, 730.32f, 116.49f, 512f);
        mPath.cubicTo(116.49f, 293.68f, 293.68f, 116.49f, 512f, 116.49f);
        mPath.close();
        mPath.moveTo(512f, 116.49f);

        // This contour runs top, left, bottom, right, which is opposite to the outer circle, so
        // under the winding rule its disk cancels to zero and stays empty. That leaves a ring
        // 395.51 − 334.65 ≈ 61 units thick.
        mPath.moveTo(512f, 177.35f);//里面圆环
        mPath.cubicTo(327.22f, 177.35f, 177.33f, 327.27f, 177.33f, 512f);
        mPath.rCubicTo(0, 184.75f, 149.92f, 334.65f, 334.65f, 334.65f);
        mPath.cubicTo(696.70996f, 846.65f, 846.65f, 696.75f, 846.65f, 512f);
        mPath.rCubicTo(0, -184.73f, -149.95f, -334.65f, -334.67f, -334.65f);
        mPath.close();
        mPath.moveTo(512f, 177.35f);

        // The dot has a radius of about 30.4 and is centred near (512, 329.5). Like the bar below
        // it, it runs in the outer circle's direction, so both are filled inside the hole.
        mPath.moveTo(512f, 359.88f);//圆圈
        mPath.cubicTo(503.9845f, 359.91724f, 496.27374f, 356.76813f, 490.57593f, 351.1303f);
        mPath.cubicTo(484.87814f, 345.4925f, 481.6476f, 337.8155f, 481.6f, 329.80002f);
        mPath.rLineTo(0, -0.35f);
        mPath.cubicTo(481.56277f, 321.43793f, 484.70914f, 313.7302f, 490.34265f, 308.03296f);
        mPath.cubicTo(495.97617f, 302.33575f, 503.648f, 299.10287f, 511.66f, 299.05002f);
        mPath.lineTo(512.0f, 299.04f);
        mPath.cubicTo(520.00867f, 299.00275f, 527.7134f, 302.14636f, 533.41003f, 307.77554f);
        mPath.cubicTo(539.1067f, 313.40475f, 542.34186f, 321.07147f, 542.4f, 329.08f);
        mPath.rLineTo(0, 0.35f);
        mPath.cubicTo(542.44525f, 337.44724f, 539.30237f, 345.16272f, 533.668f, 350.86642f);
        mPath.cubicTo(528.0337f, 356.57013f, 520.35724f, 359.80713f, 512.34f, 359.86f);
        mPath.lineTo(512.0f, 359.85f);
        mPath.close();
        mPath.moveTo(512f, 359.88f);

        mPath.moveTo(542.4f, 457.25f);//下面的|
        mPath.rLineTo(0, 231.22f);
        mPath.rCubicTo(0, 20.15f, -13.6f, 36.49f, -30.4f, 36.49f);
        mPath.rCubicTo(-16.81f, 0, -30.4f, -16.31f, -30.4f, -36.49f);
        mPath.rLineTo(0, -231.2f);
        mPath.rCubicTo(-0.02f, -20.17f, 13.6f, -36.54f, 30.38f, -36.54f);
        mPath.rCubicTo(16.81f, 0, 30.45f, 16.34f, 30.45f, 36.51f);
        mPath.close();
        mPath.moveTo(542.4f, 457.25f);

        mScaledPath.addPath(mPath, mScaleMatrix);

        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(colorWithAlpha(0xff402200, 1.0f));
        // The paint is shared across calls, so a null filter here clears any filter left from an
        // earlier draw.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
