/*
 * Fills two closed contours, an outer one and a second with a smaller bounding box, given on a
 * 1024 by 1024 grid, into a w by h area of the canvas in black. Each draw call clears the
 * inherited mPath and resultPath and resets scaleMatrix to identity before scaling it by w/1024
 * and h/1024. It rebuilds both contours, copies them scaled into resultPath and fills that once
 * with a paint created on first use. The outer contour uses the same coordinates as the one in
 * StarOutlineIconDrawable.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class StarIconDrawable extends VectorIcon {

    public StarIconDrawable(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(60);
        mHeight = dip2px(60);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // Without these resets each draw would append another copy of the contours to both paths.
        mPath.reset();

        resultPath.reset();
        // postScale multiplies onto whatever the matrix holds, so it is set to identity first;
        // with w = h = 60 the start point (511.79, 107) maps to about (29.99, 6.27).
        scaleMatrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        // path data is laid out on a 1024 x 1024 grid and scaled to w x h
        scaleMatrix.postScale(w / 1024f, h / 1024f);

        mPath.moveTo(511.79F, 107.00F);

        // Relative steps chain from the previous end point: (511.79, 107.00) moves to (503.16,
        // 107.47), then to (495.15, 108.82), so changing one shifts all that follow until the next
        // absolute call such as lineTo.
        mPath.rLineTo(-8.63F, 0.47F);
        mPath.rLineTo(-8.010F, 1.35F);
        mPath.rCubicTo(-28.84F, 6.09F, -51.90F, 24.54F, -64.13F, 50.60F);
        mPath.rLineTo(-76.14F, 160.32F);
        mPath.lineTo(184.25F, 345.45F);
        mPath.cubicTo(164.49696F, 348.50732F, 146.3366200F, 358.1266F, 132.70999F, 372.750F);
        mPath.rLineTo(-5.48F, 6.38F);
        mPath.rCubicTo(-29.19F, 37.240F, -26.70F, 92.210F, 7.02F, 126.40F);
        mPath.rLineTo(123.40F, 124.80F);
        mPath.rLineTo(-29.10F, 176.67F);
        mPath.cubicTo(225.1846800F, 827.30640F, 228.3618300F, 848.166260F, 237.620F, 866.55F);
        mPath.rLineTo(3.91F, 6.99F);
        mPath.rCubicTo(24.98F, 40.58F, 76.08F, 55.19F, 117.81F, 32.38F);
        mPath.rLineTo(152.63F, -83.39F);
        mPath.rLineTo(152.63F, 83.39F);
        mPath.rLineTo(7.89F, 3.84F);
        mPath.rCubicTo(5.37F, 2.30F, 10.95F, 4.03F, 16.670F, 5.20F);
        mPath.rLineTo(3.360F, 0.510F);
        mPath.rLineTo(2.180F, 1.51F);
        mPath.rLineTo(12.38F, -0.06F);
        mPath.rCubicTo(4.92F, -0.02F, 9.85F, -0.47F, 14.70F, -1.32F);
        mPath.rLineTo(7.26F, -1.61F);
        mPath.rCubicTo(45.12F, -11.95F, 74.610F, -58.17F, 66.64F, -106.80F);
        mPath.lineTo(766.470F, 630.50F);
        mPath.rLineTo(123.450F, -124.93F);
        mPath.cubicTo(904.2349F, 490.8464400F, 913.4226F, 471.88873F, 916.11F, 451.53F);
        mPath.rLineTo(0.72F, -7.31F);
        mPath.rCubicTo(2.86F, -48.480F, -30.61F, -91.820F, -77.61F, -98.64F);
        mPath.rLineTo(-170.38F, -25.68F);
        mPath.rLineTo(-76.26F, -160.63F);
        // This absolute curve ends exactly at the start point, so close() adds no visible edge.
        mPath.cubicTo(577.5100F, 127.26F, 546.1400F, 106.9600F, 511.79F, 107.0F);
        mPath.close();

        // Lone moves add no filled area; the second sets where the inner contour begins.
        mPath.moveTo(511.790F, 107.0F);

        mPath.moveTo(510.62F, 191.45F);
        // Inner contour: from (510.62, 191.45) this steps to (511.88, 191.38), and its last curve
        // ends at (510.60, 191.44), next to the start.
        mPath.rLineTo(1.260F, -0.07F);
        mPath.rCubicTo(3.450F, 0.0f, 6.550F, 2.01F, 8.040F, 5.160F);
        mPath.rLineTo(95.210F, 200.48F);
        mPath.rLineTo(212.70F, 32.10F);
        mPath.cubicTo(829.3602F, 427.5283200F, 831.3937400F, 426.5122700F, 833.58540F, 426.2442600F);
        mPath.cubicTo(835.77700F, 425.97630F, 837.99536F, 426.4724400F, 839.864100F, 427.6485300F);
        mPath.cubicTo(841.7327F, 428.8246200F, 843.13960F, 430.61010F, 843.84600F, 432.7020300F);
        mPath.cubicTo(844.5523700F, 434.79395F, 844.51587F, 437.0668300F, 843.742700F, 439.1350000F);
        mPath.cubicTo(842.96954F, 441.2031600F, 841.5060400F, 442.94257F, 839.60060F, 444.0580700F);
        mPath.cubicTo(837.69510F, 445.17355F, 835.46190F, 445.5982F, 833.28F, 445.26F);
        mPath.lineTo(679.470F, 600.99F);
        mPath.rLineTo(36.360F, 220.460F);
        mPath.rLineTo(0.0F, 3.02F);
        mPath.cubicTo(715.6142F, 825.91950F, 715.069400F, 827.3005400F, 714.237400F, 828.506900F);
        mPath.cubicTo(713.4054600F, 829.7132600F, 712.3081700F, 830.71330F, 711.0299700F, 831.4300500F);
        mPath.rLineTo(-2.680F, 0.93F);
        mPath.rLineTo(-1.710F, 0.020F);
        mPath.rCubicTo(-1.500F, 0.0F, -3.0F, -0.39F, -4.320F, -1.11F);
        mPath.rLineTo(-190.350F, -103.98F);
        mPath.rLineTo(-190.230F, 103.920F);
        mPath.cubicTo(320.30410F, 831.9867600F, 318.6847500F, 832.36110F, 317.05374F, 832.293400F);
        mPath.cubicTo(315.42276F, 832.225700F, 313.8399700F, 831.71844F, 312.473450F, 830.8255F);
        mPath.cubicTo(311.1069300F, 829.9325600F, 310.00684F, 828.68665F, 309.289920F, 827.220100F);
        mPath.cubicTo(308.36768F, 825.38590F, 308.052400F, 823.30510F, 308.389920F, 821.28010F);
        mPath.rLineTo(36.30F, -220.47F);
        mPath.lineTo(190.700F, 445.04F);
        mPath.cubicTo(188.9849500F, 443.26025F, 188.01671F, 440.88846F, 187.996260F, 438.4169300F);
        mPath.cubicTo(187.9758F, 435.9454F, 188.90465F, 433.5579F, 190.59F, 431.75F);
        mPath.cubicTo(191.98816F, 430.255950F, 193.8479F, 429.27325F, 195.870F, 428.960F);
        mPath.rLineTo(212.770F, -32.080F);
        mPath.rLineTo(95.060F, -200.22F);
        mPath.cubicTo(504.3135F, 195.2766F, 505.2687400F, 194.07160F, 506.475620F, 193.1585500F);
        mPath.cubicTo(507.68250F, 192.2455100F, 509.10190F, 191.6540800F, 510.60F, 191.440F);
        mPath.close();

        mPath.moveTo(510.62F, 191.45F);

        // Both contours sit in one path and are filled by a single drawPath call. How the inner
        // one combines with the outer is decided by the path's fill type, which this method does
        // not set.
        resultPath.addPath(mPath, scaleMatrix);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(Color.BLACK, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(resultPath, mFillPaint);

    }

}
