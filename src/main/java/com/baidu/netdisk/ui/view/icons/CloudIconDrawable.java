/*
 * Fills four closed contours, given on a 1024 by 1024 grid, into a w by h area of the canvas in
 * black. Each draw call clears the inherited mPath and resultPath and resets scaleMatrix to
 * identity before scaling it by w/1024 and h/1024. It then rebuilds all contours in grid units,
 * copies them scaled into resultPath and fills that with a paint created once and reused. Color
 * and the caller's filter are set on every call.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class CloudIconDrawable extends VectorIcon {

    public CloudIconDrawable(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(60);
        mHeight = dip2px(60);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // Clearing both paths keeps repeated draws from appending further copies of the contours.
        mPath.reset();

        resultPath.reset();
        // Resetting to identity first stops postScale from compounding across calls; with w = 60,
        // grid x 1024 maps to 60.
        scaleMatrix.setValues(new float[] {
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        // path data is laid out on a 1024 x 1024 grid and scaled to w x h
        scaleMatrix.postScale(w / 1024f, h / 1024f);

        mPath.moveTo(505.67F, 575.83F);

        // First contour: from (505.67, 575.83) this goes straight up to (505.67, 508.33); the
        // later rLineTo(-241.5, 217.44) and rCubicTo land at (505.65, 575.82), so close() adds
        // only a tiny final edge.
        mPath.rLineTo(0, -67.5F);

        mPath.rCubicTo(-114.11F, 4.14F, -185.55F, 30.56F, -234.46F, 60.15F);

        mPath.rCubicTo(-44.58F, 27, -71.47F, 8.69F, -80.04F, -12.09F);

        mPath.rCubicTo(-7.43F, -18, 2.05F, -279.54F, 314.51F, -315.84F);

        mPath.lineTo(505.67F, 156.83F);
        mPath.rCubicTo(0, -43.450F, 44.850F, -64.880F, 78.900F, -37.920F);
        mPath.lineTo(824.5100F, 309.05000F);
        mPath.cubicTo(833.0946F, 315.6594F, 839.52893F, 324.6689F, 842.99524F, 334.93362F);
        mPath.cubicTo(846.4616F, 345.19833F, 846.8067F, 356.26416F, 843.98663F, 366.72488F);
        mPath.cubicTo(841.16656F, 377.1856F, 835.30615F, 386.57852F, 827.15F, 393.71F);
        mPath.rLineTo(-241.500F, 217.44000F);
        mPath.rCubicTo(-33.210F, 29.880F, -80, 9.31F, -80, -35.33F);
        mPath.close();

        mPath.moveTo(505.67F, 575.83F);
        // Second contour: its relative steps pass (550.21, 312.35), (584.02, 429.70) and (584.02,
        // 507.53), and its last two relative lines end at (584.01, 309.87), next to this start
        // point.
        mPath.moveTo(584.02F, 309.88F);
        mPath.rLineTo(-33.81F, 2.47F);
        mPath.rCubicTo(-163.2F, 12.53F, -222.54F, 70.56F, -272.67F, 145.01F);
        mPath.rCubicTo(-5.49F, 8.13F, -10.35F, 22.41F, -14.79F, 30.81F);
        mPath.rCubicTo(64.95F, -33.65F, 157.4F, -58.47F, 282.09F, -58.47F);
        mPath.rLineTo(39.18F, 0);
        mPath.rLineTo(0, 77.83F);
        mPath.lineTo(754.97F, 353.60F);
        mPath.rLineTo(-170.96F, -135.45F);
        mPath.rLineTo(0, 91.72F);
        mPath.close();

        mPath.moveTo(584.02F, 309.88F);

        // Third contour: a band between y 683.08 and 761.06 whose left and right ends are built
        // from cubic curves.
        mPath.moveTo(386.83F, 683.08F);
        mPath.lineTo(818.00F, 683.08F);
        mPath.cubicTo(826.3190F, 682.9467F, 834.4663F, 685.4790F, 841.2441F, 690.30444F);
        mPath.cubicTo(848.02185F, 695.12994F, 853.0808F, 702.0F, 855.6772F, 709.90454F);
        mPath.cubicTo(858.27356F, 717.80914F, 858.27356F, 726.340900F, 855.6772F, 734.2455F);
        mPath.cubicTo(853.0808F, 742.15F, 848.02185F, 749.02010F, 841.2441F, 753.8456F);
        mPath.cubicTo(834.4663F, 758.671F, 826.3190F, 761.2033F, 818.00F, 761.0700F);
        mPath.lineTo(386.83F, 761.06F);
        mPath
                .cubicTo(376.68124F, 760.7785600F, 367.03305F, 756.545100F, 359.95422F, 749.2673F);
        mPath
                .cubicTo(352.87543F, 741.9894400F, 348.91098F, 732.22760F, 348.91098F, 722.0749500F);
        mPath
                .cubicTo(348.91098F, 711.9223600F, 352.87543F, 702.16050F, 359.954220F, 694.88270F);
        mPath
                .cubicTo(367.03305F, 687.60486F, 376.68124F, 683.37140F, 386.830F, 683.0899700F);
        mPath.close();

        mPath.moveTo(386.83F, 683.08F);

        // Fourth contour: the same kind of band between y 839.04 and 917.02, running from x about
        // 150 to about 859.
        mPath.moveTo(190.99F, 839.04F);
        mPath.rLineTo(627.03F, 0.0f);
        mPath.cubicTo(826.399230F, 838.8076F, 834.634160F, 841.28284F, 841.49670F, 846.09644F);
        mPath.cubicTo(848.359250F, 850.9100300F, 853.49036F, 857.8102F, 856.1248F, 865.76790F);
        mPath.cubicTo(858.75930F, 873.7255F, 858.75930F, 882.3244600F, 856.1248F, 890.282100F);
        mPath.cubicTo(853.49036F, 898.2398F, 848.35925F, 905.1399500F, 841.49670F, 909.9535500F);
        mPath.cubicTo(834.634160F, 914.7671500F, 826.3992300F, 917.24240F, 818.020F, 917.0100F);
        mPath.lineTo(190.990F, 917.0200F);
        mPath.cubicTo(182.61066F, 917.2526F, 174.37550F, 914.77750F, 167.51277F, 909.9640F);
        mPath.cubicTo(160.6500200F, 905.15040F, 155.51874F, 898.25020F, 152.8841700F, 890.2923600F);
        mPath.cubicTo(150.24960F, 882.3345300F, 150.2496F, 873.7355300F, 152.88417F, 865.7777000F);
        mPath.cubicTo(155.51874F, 857.81990F, 160.65002F, 850.9197F, 167.51277F, 846.1061F);
        mPath.cubicTo(174.3755F, 841.2925400F, 182.610660F, 838.81744F, 190.9900F, 839.05005F);
        mPath.close();

        mPath.moveTo(190.99F, 839.04F);

        // The scaled copy is what gets filled; mPath keeps grid coordinates until the next reset.
        resultPath.addPath(mPath, scaleMatrix);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Alpha 1.0 keeps the black opaque.
        mFillPaint.setColor(applyAlpha(Color.BLACK, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(resultPath, mFillPaint);

    }

}
