/*
 * Paints two fills over a 1024 by 1024 design space: a full-size square at a tiny alpha, then one
 * path holding three closed contours. Both passes share mPath, mScaledPath, mScaleMatrix and
 * mFillPaint. The first pass creates the paint if needed and the second only recolors it, so their
 * order matters.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class LockIcon3 extends VectorIcon {

    /**
     * Square intrinsic size, matching the square design space, so drawing at this size keeps the
     * aspect ratio.
     */
    public LockIcon3(Context context) {
        super(context);

        mAlpha = 1;
        mWidth = dip2px(200);
        mHeight = dip2px(200);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // For a 256 by 256 target both factors are 0.25, so the 1024-unit square covers exactly
        // the target.
        float scaleX = width / 1024.0f;
        float scaleY = height / 1024.0f;

        // create path
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        // Relative lines from the origin reach (1024, 0) and then (1024, 1024), enclosing the
        // whole design space.
        mPath.moveTo(0,0);
        mPath.rLineTo(1024,0);
        mPath.rLineTo(0,1024);
        mPath.lineTo(0.0f,1024.0f);
        mPath.close();
        mPath.moveTo(0.0f,0.0f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        if(mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // With a 0.01 alpha factor the square spans the full bounds while staying nearly
        // transparent.
        mFillPaint.setColor(applyAlpha(Color.WHITE,0.01f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        // Rebuilt the same way as for the square, so both passes use one mapping.
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        // Outer contour: an arch from (512, 42.67) across the top joining a body whose rounded
        // lower corners reach y 981.33.
        mPath.moveTo(512.0f,42.67f);
        mPath.rCubicTo(141.48f,0,266.79f,119.02f,267.16f,268.29f);
        mPath.rCubicTo(0.17f,68.95f,0.09f,132.82f,-0.36f,135.89f);
        mPath.cubicTo(777.39197f,456.45255f,772.9299f,465.3515f,766.0772f,472.224f);
        mPath.cubicTo(759.2245f,479.0965f,750.33844f,483.58423f,740.74005f,485.02002f);
        mPath.cubicTo(728.88495f,486.83554f,716.78094f,483.87186f,707.1057f,476.78458f);
        mPath.cubicTo(697.43054f,469.69727f,690.9544f,459.05066f,689.11005f,447.2f);
        mPath.cubicTo(688.4007f,401.97705f,688.174f,356.7478f,688.43005f,311.52002f);
        mPath.rCubicTo(0.66f,-102.51f,-78.38f,-179.63f,-176.43f,-179.63f);
        mPath.rCubicTo(-97.11f,0,-181.12f,77.12f,-181.12f,172.67f);
        mPath.rLineTo(-0.21f,9);
        mPath.rLineTo(0,125.97f);
        mPath.rLineTo(449.02f,0);
        mPath.rCubicTo(50.6f,0,92.33f,38.04f,94.85f,86.51f);
        mPath.rLineTo(0.13f,4.54f);
        mPath.rLineTo(0,359.7f);
        mPath.cubicTo(874.62524f,902.334f,872.1367f,914.2547f,867.3552f,925.3199f);
        mPath.cubicTo(862.5737f,936.3851f,855.5978f,946.3667f,846.85004f,954.66f);
        mPath.cubicTo(828.7338f,971.8525f,804.66547f,981.4103f,779.69f,981.33f);
        mPath.lineTo(244.31f,981.33f);
        mPath.rCubicTo(-25.17f,0,-49.34f,-9.6f,-67.16f,-26.67f);
        mPath.cubicTo(168.40225f,946.36676f,161.42632f,936.38513f,156.6448f,925.31995f);
        mPath.cubicTo(151.8633f,914.25476f,149.37477f,902.33405f,149.33f,890.28f);
        mPath.rLineTo(0,-359.68f);
        mPath.rCubicTo(0,-50.28f,42.52f,-91.05f,94.98f,-91.05f);
        mPath.rLineTo(-4.31f,0.09f);
        mPath.rLineTo(0,-126.08f);
        mPath.cubicTo(240.0f,163.95f,361.79f,42.67f,512.0f,42.67f);
        mPath.close();
        mPath.moveTo(512.0f,42.67f);
        // Second contour: a rounded rectangle inside the body, from x 240 to 784 and from y 529.83
        // to 891.03 (529.83 + 45.53 + 270.14 + 45.53).
        mPath.moveTo(736.51f,529.83f);
        mPath.lineTo(287.49f,529.83f);
        mPath.rCubicTo(-26.24f,0,-47.49f,20.37f,-47.49f,45.53f);
        mPath.rLineTo(0,270.14f);
        mPath.rCubicTo(0,25.15f,21.25f,45.53f,47.49f,45.53f);
        mPath.rLineTo(449.02f,0);
        mPath.rCubicTo(26.24f,0,47.49f,-20.37f,47.49f,-45.53f);
        mPath.lineTo(784.0f,575.36f);
        mPath.rCubicTo(0,-25.15f,-21.25f,-45.53f,-47.49f,-45.53f);
        mPath.close();
        mPath.moveTo(736.51f,529.83f);
        // Third contour, a narrow slot: its sides sit at x 466.67 (521.07 - 18.13 - 36.27) and
        // 557.34 (521.07 + 36.27), so it is centred near x 512.
        mPath.moveTo(521.07f,620.14f);
        mPath.rCubicTo(20.03f,0,36.27f,16.15f,36.27f,36.12f);
        mPath.rLineTo(0,108.35f);
        mPath.rCubicTo(0,19.97f,-16.23f,36.12f,-36.27f,36.12f);
        mPath.rLineTo(-18.13f,0);
        mPath.rCubicTo(-20.03f,0,-36.27f,-16.15f,-36.27f,-36.1f);
        mPath.rLineTo(0,-108.35f);
        mPath.rCubicTo(0,-19.97f,16.23f,-36.14f,36.27f,-36.14f);
        mPath.rLineTo(18.13f,0);
        mPath.close();
        mPath.moveTo(521.07f,620.14f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        // No null check here because the first pass already created the paint; color and filter
        // are reset since the paint still holds the square's values.
        mFillPaint.setColor(applyAlpha(-13421773,1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
