/*
 * Draws a ring crossed by a diagonal bar onto a Canvas in two filled layers defined on a 50 by 50
 * grid. Each layer resets the inherited path and matrix objects, rebuilds the shape in grid units,
 * scales it to the requested size and fills it with the shared paint under the caller's color
 * filter. The first layer must run first because it is where that paint gets created.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class BlockedIcon extends VectorIcon {

    public BlockedIcon(Context context) {
        super(context);

        mAlpha = 1.0f;

        // The default size equals the 50-unit grid, so drawing at that size scales each unit by
        // dip2px(50) / 50.
        mWidth = dip2px(50.0f);
        mHeight = dip2px(50.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // path coordinates are on a 50 x 50 grid
        float scaleW = width / 50.0f;
        // Axes scale independently: for width 100 and height 50, grid point (49, 25) lands at (98,
        // 25), stretching the icon.
        float scaleH = height / 50.0f;

        mPath.reset();
        mRenderPath.reset();
        // Resetting to identity before postScale keeps scales from compounding across layers and
        // across calls.
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(scaleW, scaleH);
        // Layer one is a square from (1, 1) to (49, 49), filled white with a 0.01 alpha factor.
        mPath.moveTo(1.0f, 1.0f);
        mPath.rLineTo(48.0f, 0.0f);
        mPath.rLineTo(0.0f, 48.0f);
        mPath.rLineTo(-48.0f, 0.0f);
        mPath.close();
        mPath.moveTo(1.0f, 1.0f);
        mRenderPath.addPath(mPath, mScaleMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is built on the first draw and reused; later layers change only its color and
        // filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF000000 | 0xFFFFFF, 0.01f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(scaleW, scaleH);
        // Four cubic quarters approximate a circle of radius 24 about (25, 25); 38.2548 and
        // 11.7452 are 25 plus and minus 24 times 0.5523.
        mPath.moveTo(25.0f, 1.0f);
        mPath.cubicTo(38.2548f, 1.0f, 49.0f, 11.7452f, 49.0f, 25.0f);
        mPath.cubicTo(49.0f, 38.2548f, 38.2548f, 49.0f, 25.0f, 49.0f);
        mPath.cubicTo(11.7452f, 49.0f, 1.0f, 38.2548f, 1.0f, 25.0f);
        mPath.cubicTo(1.0f, 11.7452f, 11.7452f, 1.0f, 25.0f, 1.0f);
        mPath.close();
        mPath.moveTo(25.0f, 1.0f);
        // Both inner contours run opposite in direction to the outer circle, so under WINDING
        // their winding numbers cancel to zero and they become holes, leaving a ring and a bar
        // from lower left to upper right.
        mPath.moveTo(39.069f, 15.069f);
        mPath.cubicTo(38.0393f, 15.069f, 37.0865f, 15.6349f, 36.4124f, 16.3103f);
        mPath.cubicTo(36.3692f, 16.3536f, 36.3493f, 16.3649f, 36.35f, 16.3484f);
        mPath.lineTo(16.26f, 36.4379f);
        mPath.cubicTo(16.2735f, 36.4331f, 16.2617f, 36.448f, 16.2211f, 36.4861f);
        mPath.cubicTo(15.2534f, 37.3954f, 14.7879f, 38.732f, 15.1556f, 40.1045f);
        mPath.cubicTo(15.3851f, 40.961f, 16.0054f, 41.6539f, 16.7013f, 42.1339f);
        mPath.cubicTo(19.2093f, 43.3519f, 22.0249f, 44.0345f, 25.0f, 44.0345f);
        mPath.cubicTo(35.5125f, 44.0345f, 44.0345f, 35.5125f, 44.0345f, 25.0f);
        mPath.cubicTo(44.0345f, 22.1686f, 43.4163f, 19.4815f, 42.3074f, 17.0665f);
        mPath.cubicTo(42.3028f, 17.0608f, 42.2964f, 17.0499f, 42.2883f, 17.0347f);
        mPath.cubicTo(41.6604f, 15.8646f, 40.4898f, 15.069f, 39.069f, 15.069f);
        mPath.close();
        mPath.moveTo(39.069f, 15.069f);
        mPath.moveTo(25.0f, 5.9655f);
        mPath.cubicTo(14.4875f, 5.9655f, 5.9655f, 14.4875f, 5.9655f, 25.0f);
        mPath.cubicTo(5.9655f, 27.5846f, 6.4806f, 30.0488f, 7.4138f, 32.2957f);
        mPath.cubicTo(7.4113f, 32.2727f, 7.42f, 32.2816f, 7.4429f, 32.3242f);
        mPath.cubicTo(8.0708f, 33.4943f, 9.2414f, 34.29f, 10.6622f, 34.29f);
        mPath.cubicTo(11.6919f, 34.29f, 12.6447f, 33.724f, 13.3188f, 33.0486f);
        mPath.cubicTo(13.3781f, 32.9891f, 13.3934f, 32.9901f, 13.372f, 33.0404f);
        mPath.lineTo(33.3901f, 13.0234f);
        mPath.cubicTo(33.3819f, 13.0257f, 33.393f, 13.0088f, 33.4256f, 12.9697f);
        mPath.cubicTo(34.2752f, 11.9492f, 34.5744f, 10.5658f, 34.0422f, 9.2484f);
        mPath.cubicTo(33.665f, 8.3148f, 32.8134f, 7.6521f, 31.9541f, 7.2754f);
        mPath.cubicTo(29.8006f, 6.4301f, 27.4546f, 5.9655f, 25.0f, 5.9655f);
        mPath.close();
        mPath.moveTo(25.0f, 5.9655f);
        mRenderPath.addPath(mPath, mScaleMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);

        mFillPaint.setColor(applyAlpha(0xFF000000 | 0x35373A, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
