/*
 * Draws a hexagon outline with a ring centred inside it, in a 15×13-unit box scaled to the
 * requested size. Two passes share mPath, mScaledPath and mScaleMatrix: first the hexagon is
 * built, scaled and filled, then the ring. mFillPaint is only created in the first pass, so the
 * ring pass depends on running after it.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * Hexagon Dot
 * 六边形中带圆环
 */
public class HexagonDotIcon extends VectorIcon {

    public HexagonDotIcon(Context context) {
        super(context);

        mAlpha = 1.0f;
        mWidth = dip2px(15);
        mHeight = dip2px(13);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // These are per-axis scale factors, not offsets. Width 30 and height 26 give 2 and 2,
        // while a 30×30 view gets 2 across and 30/13 ≈ 2.31 down, which stretches the shape
        // vertically.
        float xOffset = width/15f;
        float yOffset = height/13f;

        mPath.reset();
        mScaledPath.reset();

        mScaleMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mScaleMatrix.postScale(xOffset, yOffset);

        // The outer hexagon runs counter-clockwise on screen: leftwards along the top edge, then
        // down the left side.
        mPath.moveTo(10.5123f, 0.f);
        mPath.lineTo(4.4053f, 0.f);
        mPath.cubicTo(3.8145f, 0.f, 3.1696f, 0.3761f, 2.8796f, 0.8901f);
        mPath.lineTo(0.2143f, 5.6199f);
        mPath.cubicTo(-0.0714f, 6.1271f, -0.0714f, 6.8682f, 0.2142f, 7.3752f);
        mPath.lineTo(2.8794f, 12.1048f);
        mPath.cubicTo(3.1694f, 12.6193f, 3.8144f, 12.9953f, 4.4053f, 12.9953f);
        mPath.lineTo(10.5123f, 12.9953f);
        mPath.cubicTo(11.1034f, 12.9953f, 11.7488f, 12.6191f, 12.0384f, 12.1044f);
        mPath.lineTo(14.7033f, 7.3753f);
        mPath.cubicTo(14.9894f, 6.8684f, 14.9894f, 6.1269f, 14.7031f, 5.6196f);
        mPath.lineTo(12.0382f, 0.8905f);
        mPath.cubicTo(11.7486f, 0.3763f, 11.1032f, 0.f, 10.5123f, 0.f);
        mPath.close();
        mPath.moveTo(10.5123f, 0.f);

        // The inner hexagon is inset by 1.4083 units and runs clockwise. With the winding rule the
        // two cancel inside it, so only the band between them is painted.
        mPath.moveTo(4.4053f, 1.4083f);
        mPath.lineTo(10.5123f, 1.4083f);
        mPath.cubicTo(10.5953f, 1.4083f, 10.7713f, 1.511f, 10.8112f, 1.5818f);
        mPath.lineTo(13.4763f, 6.3113f);
        mPath.cubicTo(13.5204f, 6.3895f, 13.5204f, 6.6058f, 13.4766f, 6.6836f);
        mPath.lineTo(10.8113f, 11.4134f);
        mPath.cubicTo(10.7713f, 11.4845f, 10.5954f, 11.587f, 10.5123f, 11.587f);
        mPath.lineTo(4.4053f, 11.587f);
        mPath.cubicTo(4.3222f, 11.587f, 4.1463f, 11.4845f, 4.1062f, 11.4133f);
        mPath.lineTo(1.4412f, 6.684f);
        mPath.cubicTo(1.3973f, 6.6061f, 1.3973f, 6.3892f, 1.4413f, 6.3112f);
        mPath.lineTo(4.1063f, 1.5819f);
        mPath.cubicTo(4.1463f, 1.511f, 4.3223f, 1.4083f, 4.4053f, 1.4083f);
        mPath.close();
        mPath.moveTo(4.4053f, 1.4083f);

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

        // The hexagon has already been drawn, so clearing both paths keeps it out of the ring's
        // fill; without this it would be painted a second time.
        mPath.reset();
        mScaledPath.reset();

        mScaleMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mScaleMatrix.postScale(xOffset, yOffset);

        // The outer circle has a radius of about 3.23 around (7.565, 6.489). The inner circle has
        // a radius of about 1.82 and runs the opposite way, so the winding fill leaves a ring
        // about 1.41 units thick, matching the hexagon band.
        mPath.moveTo(7.5653f, 3.25f);
        mPath.cubicTo(5.7799f, 3.25f, 4.3333f, 4.7005f, 4.3333f, 6.4888f);
        mPath.cubicTo(4.3333f, 8.2771f, 5.7799f, 9.7276f, 7.5653f, 9.7276f);
        mPath.cubicTo(9.3507f, 9.7276f, 10.7972f, 8.2771f, 10.7972f, 6.4888f);
        mPath.cubicTo(10.7972f, 4.7005f, 9.3507f, 3.25f, 7.5653f, 3.25f);
        mPath.close();
        mPath.moveTo(7.5653f, 3.25f);

        mPath.moveTo(7.5653f, 4.6583f);
        mPath.cubicTo(8.572f, 4.6583f, 9.3889f, 5.4774f, 9.3889f, 6.4888f);
        mPath.cubicTo(9.3889f, 7.5002f, 8.572f, 8.3193f, 7.5653f, 8.3193f);
        mPath.cubicTo(6.5586f, 8.3193f, 5.7417f, 7.5002f, 5.7417f, 6.4888f);
        mPath.cubicTo(5.7417f, 5.4774f, 6.5586f, 4.6583f, 7.5653f, 4.6583f);
        mPath.close();
        mPath.moveTo(7.5653f, 4.6583f);

        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.WINDING);

        // mFillPaint is non-null here only because the first pass created it; the color and filter
        // are set again before the second fill.
        mFillPaint.setColor(colorWithAlpha(0xff03081a, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
