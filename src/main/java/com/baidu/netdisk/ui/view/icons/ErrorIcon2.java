/*
 * Paints a three-layer mark on a 1024-by-1024 unit grid, scaled to the given size: a full-size
 * disc drawn with a 0.104 factor passed to colorWithAlpha, then a tapered vertical bar and a small
 * dot below it, both drawn with factor 1. Each layer is built in mPath, copied into mScaledPath
 * through mScaleMatrix and filled with the shared mFillPaint. Layers are filled in order, so the
 * bar and dot are painted over the disc.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class ErrorIcon2 extends VectorIcon {

    /**
     * Intrinsic size comes from dip2px of 48, while the drawing grid below is 1024 units, so
     * geometry is always scaled by the width and height given to draw rather than by this size.
     */
    public ErrorIcon2(final Context context) {
        super(context);
        mAlpha = 1.f;
        mWidth = this.dip2px(48.f);
        mHeight = this.dip2px(48.f);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter filter) {
        final float viewportWidth = 1024.f;
        final float viewportHeight = 1024.f;
        // For example, a 96-pixel width gives ratioX 96 / 1024 = 0.09375, so the disc centre at
        // 512 maps to 48.
        final float ratioX = (float) width / viewportWidth;
        final float ratioY = (float) height / viewportHeight;
        final float[] values = new float[] { 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f };
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // The relative move shifts the start 512 units left to (0, 512), the left edge of a circle
        // of radius 512 centred on (512, 512).
        mPath.moveTo(512f, 512f);
        mPath.rMoveTo(-512f, 0f);
        // Eight cubic segments, one per eighth of the circle; the tiny exponent values are
        // effectively zero and keep the curve on the grid edge.
        mPath.cubicTo(1.6623205E-14f, 647.7388f, 53.979527f, 778.0569f, 149.96133f, 874.0387f);
        mPath.cubicTo(245.94313f, 970.02045f, 376.26123f, 1024f, 512f, 1024f);
        mPath.cubicTo(647.7388f, 1024f, 778.0569f, 970.02045f, 874.0387f, 874.0387f);
        mPath.cubicTo(970.02045f, 778.0569f, 1024f, 647.7388f, 1024f, 512f);
        mPath.cubicTo(1024f, 376.26123f, 970.02045f, 245.94313f, 874.0387f, 149.96133f);
        mPath.cubicTo(778.0569f, 53.979527f, 647.7388f, 8.311602E-15f, 512f, 0f);
        mPath.cubicTo(376.26123f, -8.311602E-15f, 245.94313f, 53.979527f, 149.96133f, 149.96133f);
        mPath.cubicTo(53.979527f, 245.94313f, 1.6623205E-14f, 376.26123f, 0f, 512f);
        mPath.close();
        mPath.moveTo(0f, 512f);
        // No fill type is set in this method, so mScaledPath keeps whatever type it already has,
        // because reset does not change it; each outline here is a single non-crossing loop, so
        // both rules fill it the same way.
        mScaledPath.addPath(mPath, mScaleMatrix);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The disc is the only layer given a factor below 1, so the later layers stand out against
        // it.
        mFillPaint.setColor(colorWithAlpha(-48278, 0.104f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
        // Clearing both paths before each new layer keeps the disc from being repainted at full
        // strength with the bar.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // Bar outline: a rounded top spanning roughly x 460 to 569 near y 295 to 353, straight
        // sides narrowing by about 17 and 14 units down to y 560, and a rounded bottom ending near
        // y 595.
        mPath.moveTo(515.16f, 294.87f);
        mPath.cubicTo(525.06256f, 294.87088f, 534.7735f, 297.61856f, 543.20856f, 302.80627f);
        mPath.cubicTo(551.64355f, 307.99396f, 558.4765f, 315.4211f, 562.9445f, 324.25845f);
        mPath.cubicTo(567.41254f, 333.09576f, 569.34283f, 343.00165f, 568.51996f, 352.87f);
        // The relative lines give straight sides, this one going 17.27 left and 206.79 down from
        // (568.52, 352.87).
        mPath.rLineTo(-17.27f, 206.79f);
        mPath.cubicTo(550.44257f, 569.3199f, 546.03076f, 578.3315f, 538.89624f, 584.89386f);
        mPath.cubicTo(531.7617f, 591.45624f, 522.4136f, 595.1011f, 512.72f, 595.1f);
        mPath.cubicTo(503.07632f, 595.10156f, 493.7839f, 591.43585f, 486.73853f, 584.8508f);
        mPath.cubicTo(479.69318f, 578.26575f, 475.40897f, 569.24176f, 474.75998f, 559.62f);
        mPath.rLineTo(-13.91f, -206.68f);
        mPath.cubicTo(460.1796f, 342.99667f, 462.2538f, 333.05768f, 466.84525f, 324.21246f);
        mPath.cubicTo(471.4367f, 315.36725f, 478.37128f, 307.9512f, 486.88885f, 302.77725f);
        mPath.cubicTo(495.40643f, 297.60327f, 505.18405f, 294.86758f, 515.14996f, 294.87f);
        mPath.close();
        mPath.moveTo(515.16f, 294.87f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mFillPaint.setColor(colorWithAlpha(-48278, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // The relative move lands on (461.05, 680.87), the left point of a circle of radius 53.62
        // centred on (514.67, 680.87), which spans about y 627 to 735 below the bar.
        mPath.moveTo(514.67f, 680.87f);
        mPath.rMoveTo(-53.62f, 0f);
        mPath.cubicTo(461.04572f, 692.19446f, 464.6291f, 703.23425f, 471.28336f, 712.39746f);
        mPath.cubicTo(477.93762f, 721.5606f, 487.32672f, 728.38434f, 498.09665f, 731.88464f);
        mPath.cubicTo(508.86655f, 735.3849f, 520.4734f, 735.3849f, 531.24335f, 731.88464f);
        mPath.cubicTo(542.01324f, 728.38434f, 551.40234f, 721.5606f, 558.0566f, 712.39746f);
        mPath.cubicTo(564.7109f, 703.23425f, 568.29425f, 692.19446f, 568.29f, 680.87f);
        mPath.cubicTo(568.29425f, 669.54553f, 564.7109f, 658.50574f, 558.0566f, 649.3425f);
        mPath.cubicTo(551.40234f, 640.1794f, 542.01324f, 633.35565f, 531.24335f, 629.85535f);
        mPath.cubicTo(520.4734f, 626.3551f, 508.86655f, 626.3551f, 498.09665f, 629.85535f);
        mPath.cubicTo(487.32672f, 633.35565f, 477.93762f, 640.1794f, 471.28336f, 649.3425f);
        mPath.cubicTo(464.6291f, 658.50574f, 461.04572f, 669.54553f, 461.05f, 680.87f);
        mPath.close();
        mPath.moveTo(461.05f, 680.87f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Same factor as the bar, so the bar and the dot are painted alike.
        mFillPaint.setColor(colorWithAlpha(-48278, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
