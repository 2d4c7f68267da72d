/*
 * Draws two parallel arrows, an upward one on the left and a downward one on the right, each a
 * single closed contour in a 48×42-unit box scaled to the requested size. Each arrow gets its own
 * pass: mPath is rebuilt, scaled into mScaledPath and filled. mFillPaint is created in the first
 * pass and reused in the second.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * Swap
 * 上下交换箭头图标
 */
public class SwapIcon extends VectorIcon {

    public SwapIcon(Context context) {
        super(context);

        mAlpha = 1.0f;
        mWidth = dip2px(48);
        mHeight = dip2px(42);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // These are per-axis scale factors. Width 96 and height 84 give 2 and 2, while a square
        // view stretches one axis more than the other.
        float xOffset = width/48f;
        float yOffset = height/42f;

        mPath.reset();
        mScaledPath.reset();

        mScaleMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mScaleMatrix.postScale(xOffset, yOffset);

        // The left arrow's stem runs from x 12.01 to 18 over the full 42-unit height. A single
        // barb slopes from the top of the stem down to a tip near (0.7, 14.2).
        mPath.moveTo(12.0091f, 8.765f);
        mPath.lineTo(4.9033f, 14.6495f);
        mPath.cubicTo(3.6279f, 15.7057f, 1.7399f, 15.5255f, 0.6862f, 14.247f);
        mPath.cubicTo(-0.3674f, 12.9685f, -0.1877f, 11.0759f, 1.0877f, 10.0197f);
        mPath.lineTo(12.2052f, 0.8129f);
        mPath.cubicTo(13.7125f, -0.4353f, 15.9439f, -0.2223f, 17.1891f, 1.2886f);
        mPath.cubicTo(17.7133f, 1.9246f, 18.f, 2.7238f, 18.f, 3.5487f);
        mPath.lineTo(18.f, 38.9973f);
        mPath.cubicTo(18.f, 40.6557f, 16.6589f, 42.f, 15.0046f, 42.f);
        mPath.cubicTo(13.3502f, 42.f, 12.0091f, 40.6557f, 12.0091f, 38.9973f);
        mPath.lineTo(12.0091f, 8.765f);
        mPath.close();
        mPath.moveTo(12.0091f, 8.765f);

        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);

        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(colorWithAlpha(0xff03081a, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        // Clearing here keeps the left arrow out of the second fill, which would otherwise paint
        // it twice.
        mPath.reset();
        mScaledPath.reset();

        mScaleMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mScaleMatrix.postScale(xOffset, yOffset);

        // The right arrow is the left one turned half a turn about the box centre (24, 21). For
        // example, (12.0091, 8.765) maps to (35.9909, 33.235), so the stem spans x 30 to 35.99 and
        // the barb rises to a tip near (47.3, 27.8).
        mPath.moveTo(43.0967f, 27.3505f);
        mPath.cubicTo(44.3721f, 26.2943f, 46.2601f, 26.4745f, 47.3138f, 27.753f);
        mPath.cubicTo(48.3674f, 29.0315f, 48.1877f, 30.9241f, 46.9123f, 31.9803f);
        mPath.lineTo(35.7948f, 41.1871f);
        mPath.cubicTo(34.2875f, 42.4353f, 32.0561f, 42.2223f, 30.8109f, 40.7114f);
        mPath.cubicTo(30.2867f, 40.0754f, 30.f, 39.2762f, 30.f, 38.4513f);
        mPath.lineTo(30.f, 3.0027f);
        mPath.cubicTo(30.f, 1.3443f, 31.3411f, 0.f, 32.9954f, 0.f);
        mPath.cubicTo(34.6498f, 0.f, 35.9909f, 1.3443f, 35.9909f, 3.0027f);
        mPath.lineTo(35.9909f, 33.235f);
        mPath.lineTo(43.0967f, 27.3505f);
        mPath.close();
        mPath.moveTo(43.0967f, 27.3505f);

        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);

        // This relies on the paint created in the first pass; the same color and filter are set
        // again.
        mFillPaint.setColor(colorWithAlpha(0xff03081a, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
