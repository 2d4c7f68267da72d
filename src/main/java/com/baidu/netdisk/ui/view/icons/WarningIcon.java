/*
 * Draws an icon laid out in a 1024-unit box: a rounded triangular frame with a round dot and a
 * vertical bar inside it, scaled to the size passed to draw. The constructor passes 60 to dip2px
 * for the intrinsic size, while the geometry uses 1024 units. Only the width and height given to
 * draw decide the scale. Each call rebuilds mPath, copies it scaled into scaledPath, and fills it
 * with a paint that is created once and reused.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class WarningIcon extends VectorIcon {
    public WarningIcon(Context context) {
        super(context);
        mAlpha = 1.f;
        mWidth = dip2px(60.f);
        mHeight = dip2px(60.f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cFilter) {
        // width/1024f is float division. A 60-pixel draw gives about 0.0586, so the triangle's
        // base at y 872 lands near y 51.
        mPath.reset(); scaledPath.reset(); scaleMatrix.setValues(new float[]{1,0,0,0,1,0,0,0,1}); scaleMatrix.postScale(width/1024f, height/1024f);

        // Outer contour: a rounded triangle with its apex curving between (468, 164) and (593,
        // 197). Its base lies at y 872, from x about 197 to 827.
        mPath.moveTo(468.08f, 163.82f);
        mPath.cubicTo(488.96753f, 151.68372f, 513.84686f, 148.33748f, 537.1987f, 154.52365f);
        mPath.cubicTo(560.5506f, 160.70984f, 580.5103f, 175.93443f, 592.64996f, 196.82f);
        mPath.rLineTo(312.86f, 538.26f);
        mPath.cubicTo(916.28705f, 753.62415f, 920.1789f, 775.3907f, 916.4955f, 796.5203f);
        mPath.cubicTo(912.812f, 817.65f, 901.7846f, 836.81573f, 885.3684f, 850.6193f);
        mPath.cubicTo(868.9522f, 864.423f, 848.17834f, 871.9975f, 826.73f, 872.0f);
        mPath.lineTo(197.27f, 872.0f);
        mPath.cubicTo(175.76933f, 871.99603f, 154.94862f, 864.3831f, 138.51646f, 850.5172f);
        mPath.cubicTo(122.08432f, 836.6513f, 111.077934f, 817.40765f, 107.45778f, 796.2139f);
        mPath.cubicTo(103.83762f, 775.0202f, 107.83221f, 753.21423f, 118.73f, 734.68f);
        mPath.lineTo(435.32f, 196.41f);
        mPath.cubicTo(443.25674f, 182.90974f, 454.54108f, 171.68054f, 468.08002f, 163.81f);
        mPath.close();
        mPath.moveTo(468.08f, 163.82f);
        // Second contour: the inner triangle. It runs from its top near (514, 264) down the left
        // side to (224.79, 747.54), across the base at y 777.88, and up the right side. It travels
        // the opposite way round from the outer contour, so under a winding fill only the band
        // between the two triangles is filled.
        mPath.moveTo(524.43f, 267.05f);
        mPath.cubicTo(521.3479f, 265.27853f, 517.853f, 264.3495f, 514.2981f, 264.3567f);
        mPath.cubicTo(510.74323f, 264.3639f, 507.2521f, 265.30704f, 504.17722f, 267.09097f);
        mPath.cubicTo(501.10233f, 268.8749f, 498.55072f, 271.43747f, 496.78f, 274.52f);
        mPath.lineTo(224.79f, 747.54f);
        mPath.cubicTo(222.42108f, 751.662f, 221.57784f, 756.4895f, 222.40907f, 761.17053f);
        mPath.cubicTo(223.24031f, 765.85156f, 225.69408f, 770.09357f, 229.33736f, 773.148f);
        mPath.cubicTo(232.98064f, 776.2024f, 237.58574f, 777.8783f, 242.34f, 777.88f);
        mPath.rLineTo(543.99f, 0.0f);
        mPath.cubicTo(791.0842f, 777.8783f, 795.68933f, 776.2024f, 799.3326f, 773.14795f);
        mPath.cubicTo(802.9759f, 770.09357f, 805.4296f, 765.85156f, 806.26086f, 761.17053f);
        mPath.cubicTo(807.0921f, 756.4895f, 806.24884f, 751.662f, 803.87994f, 747.54f);
        mPath.lineTo(531.89f, 274.52f);
        mPath.cubicTo(530.1105f, 271.4157f, 527.5395f, 268.83786f, 524.44f, 267.05f);
        mPath.close();
        mPath.moveTo(524.43f, 267.05f);
        // Third contour: the dot, a circle of radius about 38.5 centred on (511.6, 697.43). The
        // relative curve ends at (550.15, 697.43).
        mPath.moveTo(511.6f, 659.0f);
        mPath.rCubicTo(21.3f, 0.0f, 38.55f, 17.2f, 38.55f, 38.43f);
        mPath.cubicTo(550.1315f, 707.6325f, 546.05707f, 717.4204f, 538.8306f, 724.6225f);
        mPath.cubicTo(531.6041f, 731.8246f, 521.80255f, 735.8659f, 511.60004f, 735.85f);
        mPath.cubicTo(501.3975f, 735.8659f, 491.59592f, 731.8246f, 484.36945f, 724.6225f);
        mPath.cubicTo(477.14297f, 717.4204f, 473.0686f, 707.6325f, 473.05005f, 697.43f);
        mPath.cubicTo(473.06058f, 690.6741f, 474.84964f, 684.0386f, 478.23672f, 678.19305f);
        mPath.cubicTo(481.62378f, 672.34753f, 486.49094f, 667.4955f, 492.347f, 664.12665f);
        mPath.cubicTo(498.20303f, 660.7578f, 504.84415f, 658.98944f, 511.60004f, 659.0f);
        mPath.close();
        mPath.moveTo(511.6f, 659.0f);
        // Fourth contour: the bar, about 77 units wide, from y 361.23 to about 620. The relative
        // steps resolve as (511.6 + 38.25 + 0.3, 361.23 + 34.05 + 4.89) = (550.15, 400.17),
        // followed by a straight side 181.46 units long.
        mPath.moveTo(511.6f, 361.23f);
        mPath.rCubicTo(19.65f, 0.0f, 35.88f, 14.85f, 38.25f, 34.05f);
        mPath.rLineTo(0.3f, 4.89f);
        mPath.rLineTo(0.0f, 181.46f);
        mPath.rCubicTo(0.0f, 21.51f, -17.25f, 38.95f, -38.55f, 38.95f);
        mPath.cubicTo(502.17166f, 620.5384f, 493.07605f, 617.0527f, 486.03467f, 610.7826f);
        mPath.cubicTo(478.9933f, 604.5126f, 474.48032f, 595.88043f, 473.34998f, 586.52f);
        mPath.rLineTo(-0.3f, -4.89f);
        mPath.lineTo(473.04f, 400.17f);
        mPath.rCubicTo(0.0f, -21.51f, 17.25f, -38.94f, 38.55f, -38.94f);
        mPath.close();
        mPath.moveTo(511.6f, 361.23f);

        scaledPath.addPath(mPath, scaleMatrix);
        // The paint is created only on the first draw and kept for later calls.
        if(mFillPaint==null){
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Opaque black with alpha factor 1.0. The caller's filter is applied on top, and both are
        // reset on every call.
        mFillPaint.setColor(withAlpha(0xff000000, 1.0f));
        mFillPaint.setColorFilter(cFilter);
        canvas.drawPath(scaledPath, mFillPaint);

    }
}
