/*
 * Draws a fixed vector picture onto a Canvas: a full-size, almost transparent white square, then
 * twelve rounded bars arranged around the centre of a 1024-unit square, one every 30 degrees
 * clockwise from the top, each filled with its own gray. Each shape is built in 1024 units in the
 * inherited mPath, copied through the inherited matrix (scaled by w/1024 and h/1024) into
 * scaledPath, and filled with the shared mFillPaint carrying the caller's ColorFilter. Those three
 * inherited objects are reset and reused for every shape, so the shapes are drawn strictly one
 * after another, and two draw calls running at once on one instance would overwrite each other's
 * path and paint. The grays get lighter step by step, clockwise from the darkest bar just right of
 * the top to the lightest bar at the top.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

/**
 * All drawing happens in draw; the only state this class sets is in the constructor, and
 * everything else it touches comes from VectorIcon.
 */
public class MultiColorIcon extends VectorIcon {

    /**
     * Sets the inherited defaults that draw does not read: alpha 1.0 and a size of dip2px(200) in
     * each dimension.
     */
    public MultiColorIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // Width and height get the same value, matching the square 1024-unit grid, so drawing at
        // this default size keeps the bars' proportions.
        mWidth = dip2px(200);
        mHeight = dip2px(200);
    }

    /**
     * Output fills the w by h area. A non-square w and h stretch every shape unevenly, because sx
     * and sy differ. A zero w or h makes that scale zero and collapses every shape to nothing.
     */
    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {

        // 路径按 1024x1024 坐标绘制，再缩放到目标尺寸
        float sx = w / 1024f;
        // For example, w = h = 48 gives sx = sy = 0.046875, so the grid point 511.17 lands near
        // 23.96 pixels.
        float sy = h / 1024f;


        // 背景
        mPath.reset();
        // Both paths are cleared because they hold the previous shape, and addPath below appends
        // rather than replaces.
        scaledPath.reset();
        // Loading the identity before postScale leaves a pure scale by sx and sy, whatever the
        // matrix held from an earlier shape or draw call. This same pair of steps is repeated
        // before every shape.
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The square covers the whole grid, 0 to 1024 on both axes, so after scaling it fills
        // exactly the w by h area.
        mPath.moveTo(0,0);
        mPath.rLineTo(1024,0);
        mPath.rLineTo(0,1024);
        mPath.lineTo(0,1024);
        mPath.close();
        mPath.moveTo(0,0);
        // Points are scaled while being copied, so mPath itself stays in grid units and only
        // scaledPath is in pixels.
        scaledPath.addPath(mPath, matrix);
        // The paint is created lazily here, and the later blocks use mFillPaint without a null
        // check. This background block therefore has to stay first in draw.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The white background is the only fill here whose second alphaColor argument is 0.014;
        // every bar below passes 1.
        mFillPaint.setColor(alphaColor(Color.WHITE, 0.014f));
        // The caller's filter is set again before each fill, so every shape, background included,
        // is drawn with it.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // This is the top bar, a capsule about 92 units wide (x 465.07 to 557.29) running from y
        // 42.67 to about 277.7. Each end is a half-round cap of radius about 46 made of three
        // cubics, and the sides are straight runs 141.91 units long.
        mPath.moveTo(511.17f,42.67f);
        mPath.cubicTo(519.2672f, 42.662964f, 527.225f, 44.7903f, 534.23846f, 48.836853f);
        mPath.cubicTo(541.252f, 52.883408f, 547.0766f, 58.707996f, 551.12317f, 65.72153f);
        mPath.cubicTo(555.16974f, 72.735054f, 557.29706f, 80.692825f, 557.29004f, 88.78999f);
        // The straight run of 141.91 units is reused by every bar, rotated to that bar's angle.
        mPath.rLineTo(0.0f,141.91f);
        mPath.cubicTo(557.3208f, 240.4558f, 554.2546f, 249.97415f, 548.53516f, 257.87762f);
        mPath.cubicTo(542.81573f, 265.7811f, 534.733f, 271.66916f, 525.45654f, 274.68973f);
        mPath.cubicTo(516.18005f, 277.7103f, 506.18002f, 277.7103f, 496.90356f, 274.68973f);
        mPath.cubicTo(487.6271f, 271.66916f, 479.5443f, 265.7811f, 473.82492f, 257.87762f);
        mPath.cubicTo(468.1055f, 249.97415f, 465.0393f, 240.4558f, 465.07004f, 230.7f);
        mPath.lineTo(465.07004f,88.87f);
        mPath.cubicTo(465.0454f, 80.76733f, 467.1593f, 72.79981f, 471.19745f, 65.77505f);
        mPath.cubicTo(475.23563f, 58.750282f, 481.05682f, 52.913906f, 488.07104f, 48.857487f);
        mPath.cubicTo(495.0853f, 44.801067f, 503.04727f, 42.66645f, 511.15f, 42.67f);
        mPath.close();
        mPath.moveTo(511.17f,42.67f);
        scaledPath.addPath(mPath, matrix);
        // 0xeaeaea is the lightest of the twelve bar grays, which puts the light end of the
        // gradient at the top bar.
        mFillPaint.setColor(alphaColor(0xffeaeaea, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 30 degrees clockwise from the top has the same capsule shape as the top bar,
        // rotated about the centre near (511, 511).
        mPath.moveTo(754.28f,112.38f);
        mPath.cubicTo(764.87134f, 118.50084f, 772.6105f, 128.58359f, 775.78503f, 140.39725f);
        mPath.cubicTo(778.9596f, 152.21092f, 777.3168f, 164.81479f, 771.22003f, 175.42f);
        // The side is the 141.91 run rotated 30 degrees: 141.91 times sin 30 is about 71.0 across,
        // and 141.91 times cos 30 is about 122.9 down, which matches (-71.02, 122.99).
        mPath.rLineTo(-71.02f,122.99f);
        mPath.cubicTo(694.07587f, 308.99792f, 683.99164f, 316.73282f, 672.1782f, 319.90353f);
        mPath.cubicTo(660.36487f, 323.07425f, 647.7628f, 321.42838f, 637.16003f, 315.33002f);
        mPath.cubicTo(626.57214f, 309.20584f, 618.8372f, 299.1216f, 615.6665f, 287.30823f);
        mPath.cubicTo(612.4958f, 275.49484f, 614.14166f, 262.8928f, 620.24005f, 252.29001f);
        mPath.rLineTo(71.0f,-122.88f);
        mPath.cubicTo(695.27856f, 122.38352f, 701.09686f, 116.54271f, 708.1077f, 112.47707f);
        mPath.cubicTo(715.1185f, 108.41144f, 723.0778f, 106.262535f, 731.1822f, 106.24725f);
        mPath.cubicTo(739.28656f, 106.231964f, 747.2539f, 108.35084f, 754.28f, 112.39f);
        mPath.close();
        mPath.moveTo(754.28f,112.38f);
        scaledPath.addPath(mPath, matrix);
        // 0x9b9b9b is the darkest gray of the set. From here the bars lighten clockwise.
        mFillPaint.setColor(alphaColor(0xff9b9b9b, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 60 degrees. Its straight sides swap the 30-degree components, 122.88 across
        // and 71.0 down.
        mPath.moveTo(908.01f,281.39f);
        mPath.cubicTo(912.06244f, 288.40756f, 914.1947f, 296.37076f, 914.19104f, 304.47437f);
        mPath.cubicTo(914.18744f, 312.57797f, 912.0481f, 320.53925f, 907.9894f, 327.55316f);
        mPath.cubicTo(903.93066f, 334.5671f, 898.0941f, 340.38895f, 891.07f, 344.43002f);
        mPath.rLineTo(-122.88f,71.0f);
        mPath.cubicTo(761.1741f, 419.48358f, 753.2122f, 421.6175f, 745.10944f, 421.61606f);
        mPath.cubicTo(737.00665f, 421.61462f, 729.0456f, 419.47784f, 722.03107f, 415.42178f);
        mPath.cubicTo(715.0166f, 411.36575f, 709.1933f, 405.53186f, 705.15f, 398.51f);
        mPath.cubicTo(701.0965f, 391.49405f, 698.9625f, 383.53223f, 698.964f, 375.42944f);
        mPath.cubicTo(698.9654f, 367.3267f, 701.1022f, 359.3656f, 705.1582f, 352.35107f);
        mPath.cubicTo(709.2143f, 345.33658f, 715.04816f, 339.5133f, 722.07f, 335.47f);
        mPath.rLineTo(122.88f,-71.02f);
        mPath.cubicTo(855.5583f, 258.35236f, 868.16516f, 256.70898f, 879.98206f, 259.8834f);
        mPath.cubicTo(891.799f, 263.05783f, 901.8853f, 270.79733f, 908.01f, 281.39f);
        mPath.close();
        mPath.moveTo(908.01f,281.39f);
        scaledPath.addPath(mPath, matrix);
        // This gray is only slightly lighter than the 30-degree bar, and its red channel differs
        // from green and blue (9d versus 9b).
        mFillPaint.setColor(alphaColor(0xff9d9b9b, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 90 degrees points right, from about x 744 to 979 and y 456 to 548, mirroring
        // the top bar's layout on its side.
        mPath.moveTo(978.99f,502.17f);
        mPath.cubicTo(978.997f, 510.26266f, 976.8721f, 518.2161f, 972.8298f, 525.2269f);
        mPath.cubicTo(968.78754f, 532.23773f, 962.9688f, 538.06146f, 955.96155f, 542.1098f);
        mPath.cubicTo(948.9543f, 546.1582f, 941.0026f, 548.29004f, 932.91f, 548.29004f);
        // A horizontal straight side of -141.93, which differs from the other bars' 141.91 only by
        // rounding.
        mPath.rLineTo(-141.93f,0.0f);
        mPath.cubicTo(781.2208f, 548.32104f, 771.69916f, 545.25397f, 763.7929f, 539.5327f);
        mPath.cubicTo(755.88666f, 533.81146f, 749.99646f, 525.726f, 746.97485f, 516.4464f);
        mPath.cubicTo(743.9532f, 507.16675f, 743.9532f, 497.16333f, 746.97485f, 487.8837f);
        mPath.cubicTo(749.99646f, 478.60406f, 755.88666f, 470.5186f, 763.7929f, 464.79733f);
        mPath.cubicTo(771.69916f, 459.07608f, 781.2208f, 456.00903f, 790.98f, 456.04004f);
        mPath.rLineTo(141.91f,0.0f);
        mPath.cubicTo(940.99274f, 456.01355f, 948.96027f, 458.12985f, 955.9819f, 462.17358f);
        mPath.cubicTo(963.0035f, 466.21732f, 968.8327f, 472.04657f, 972.87646f, 479.06818f);
        mPath.cubicTo(976.9202f, 486.08978f, 979.0365f, 494.0573f, 979.01f, 502.16003f);
        mPath.close();
        mPath.moveTo(978.99f,502.17f);
        scaledPath.addPath(mPath, matrix);
        // 0xa2a0a0 continues the clockwise lightening.
        mFillPaint.setColor(alphaColor(0xffa2a0a0, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 120 degrees, below and right of the centre.
        mPath.moveTo(908.01f,740.89f);
        mPath.cubicTo(901.88574f, 751.48334f, 891.79785f, 759.2221f, 879.9797f, 762.3931f);
        mPath.cubicTo(868.1615f, 765.56415f, 855.5546f, 763.9147f, 844.95f, 757.81f);
        mPath.rLineTo(-122.88f,-71.0f);
        mPath.cubicTo(711.4821f, 680.6858f, 703.7472f, 670.60156f, 700.5765f, 658.7882f);
        mPath.cubicTo(697.40576f, 646.97485f, 699.05164f, 634.3728f, 705.15f, 623.77f);
        mPath.cubicTo(711.2709f, 613.1787f, 721.35364f, 605.4396f, 733.1673f, 602.265f);
        mPath.cubicTo(744.98096f, 599.09045f, 757.5848f, 600.73334f, 768.19f, 606.83f);
        mPath.rLineTo(122.88f,71.02f);
        mPath.cubicTo(901.6613f, 683.9709f, 909.40045f, 694.05365f, 912.575f, 705.8673f);
        mPath.cubicTo(915.7496f, 717.68097f, 914.1067f, 730.2848f, 908.01f, 740.89f);
        mPath.close();
        mPath.moveTo(908.01f,740.89f);
        scaledPath.addPath(mPath, matrix);
        // 0xa9a9a9 for the 120-degree bar.
        mFillPaint.setColor(alphaColor(0xffa9a9a9, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 150 degrees, close to the bottom on the right.
        mPath.moveTo(754.28f,927.89f);
        mPath.cubicTo(747.2641f, 931.94354f, 739.30225f, 934.0775f, 731.19946f, 934.07605f);
        mPath.cubicTo(723.09674f, 934.0746f, 715.1356f, 931.93787f, 708.12115f, 927.88184f);
        mPath.cubicTo(701.1066f, 923.82574f, 695.2833f, 917.9919f, 691.24005f, 910.97003f);
        mPath.rLineTo(-71.0f,-122.88f);
        mPath.cubicTo(616.1865f, 781.0741f, 614.05255f, 773.11224f, 614.054f, 765.00946f);
        mPath.cubicTo(614.0555f, 756.90674f, 616.1922f, 748.9456f, 620.2482f, 741.93115f);
        mPath.cubicTo(624.3043f, 734.9166f, 630.1382f, 729.0933f, 637.16003f, 725.05005f);
        mPath.cubicTo(644.17596f, 720.9965f, 652.1378f, 718.86255f, 660.2406f, 718.864f);
        mPath.cubicTo(668.3433f, 718.8655f, 676.30444f, 721.0022f, 683.3189f, 725.0582f);
        mPath.cubicTo(690.33344f, 729.1143f, 696.15674f, 734.9482f, 700.2f, 741.97003f);
        mPath.rLineTo(71.02f,122.88f);
        mPath.cubicTo(775.2689f, 871.86847f, 777.39856f, 879.8311f, 777.39374f, 887.9337f);
        mPath.cubicTo(777.3889f, 896.0363f, 775.2499f, 903.99646f, 771.1927f, 911.0101f);
        mPath.cubicTo(767.1355f, 918.0237f, 761.3015f, 923.8464f, 754.28f, 927.89f);
        mPath.close();
        mPath.moveTo(754.28f,927.89f);
        scaledPath.addPath(mPath, matrix);
        // 0xb1b1b1 for the 150-degree bar.
        mFillPaint.setColor(alphaColor(0xffb1b1b1, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bottom bar, the top bar's vertical mirror, reaching from about y 744.6 down to
        // 979.58.
        mPath.moveTo(511.17f,979.58f);
        mPath.cubicTo(503.07736f, 979.58356f, 495.12482f, 977.45514f, 488.11578f, 973.4098f);
        mPath.cubicTo(481.10675f, 969.3645f, 475.28555f, 963.5433f, 471.24023f, 956.53424f);
        mPath.cubicTo(467.19492f, 949.52527f, 465.0665f, 941.5727f, 465.07f, 933.48004f);
        mPath.rLineTo(0.0f,-141.91f);
        mPath.cubicTo(465.039f, 781.8141f, 468.10507f, 772.29553f, 473.82446f, 764.3918f);
        mPath.cubicTo(479.54385f, 756.4881f, 487.6267f, 750.59985f, 496.90332f, 747.57916f);
        mPath.cubicTo(506.17993f, 744.55853f, 516.1801f, 744.55853f, 525.4567f, 747.57916f);
        mPath.cubicTo(534.73334f, 750.59985f, 542.8162f, 756.4881f, 548.5356f, 764.3918f);
        mPath.cubicTo(554.255f, 772.29553f, 557.32104f, 781.8141f, 557.29004f, 791.57007f);
        mPath.rLineTo(0.0f,141.91f);
        // The last cap is given relative to the current point (557.29, 933.48). Adding (-46.12,
        // 46.1) ends it at (511.17, 979.58), the start point, so close adds no extra edge.
        mPath.rCubicTo(0.0f, 25.43f, -20.69f, 46.1f, -46.12f, 46.1f);
        mPath.close();
        mPath.moveTo(511.17f,979.58f);
        scaledPath.addPath(mPath, matrix);
        // 0xb9b9b9 for the bottom bar.
        mFillPaint.setColor(alphaColor(0xffb9b9b9, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 210 degrees, below and left of the centre, the mirror of the 150-degree bar.
        mPath.moveTo(267.99f,927.89f);
        mPath.cubicTo(257.39868f, 921.76917f, 249.65955f, 911.6864f, 246.485f, 899.87274f);
        mPath.cubicTo(243.31046f, 888.0591f, 244.95328f, 875.45526f, 251.04999f, 864.85004f);
        mPath.rLineTo(71.0f,-122.88f);
        mPath.cubicTo(328.17416f, 731.38214f, 338.2584f, 723.6472f, 350.07178f, 720.4765f);
        mPath.cubicTo(361.88516f, 717.3058f, 374.4872f, 718.95166f, 385.09f, 725.05005f);
        mPath.cubicTo(395.6813f, 731.1709f, 403.42044f, 741.25366f, 406.59497f, 753.0673f);
        mPath.cubicTo(409.76953f, 764.881f, 408.1267f, 777.4848f, 402.03f, 788.09f);
        mPath.rLineTo(-71.0f,122.88f);
        mPath.cubicTo(324.90582f, 921.5579f, 314.8216f, 929.29285f, 303.0082f, 932.46356f);
        mPath.cubicTo(291.19482f, 935.6343f, 278.59277f, 933.9884f, 267.99f, 927.89f);
        mPath.close();
        mPath.moveTo(267.99f,927.89f);
        scaledPath.addPath(mPath, matrix);
        // 0xc1c0c0, again with red one step off green and blue.
        mFillPaint.setColor(alphaColor(0xffc1c0c0, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 240 degrees, the mirror of the 120-degree bar about the vertical axis.
        mPath.moveTo(95.87f,740.89f);
        mPath.cubicTo(91.81645f, 733.8741f, 89.682526f, 725.91223f, 89.68397f, 717.80945f);
        mPath.cubicTo(89.68541f, 709.7067f, 91.822174f, 701.7456f, 95.87822f, 694.73114f);
        mPath.cubicTo(99.934265f, 687.7166f, 105.768135f, 681.8933f, 112.79f, 677.85004f);
        mPath.rLineTo(122.88f,-71.02f);
        mPath.cubicTo(242.68869f, 602.7734f, 250.65445f, 600.6381f, 258.76114f, 600.64026f);
        mPath.cubicTo(266.86783f, 600.64246f, 274.83243f, 602.78204f, 281.84894f, 606.8424f);
        mPath.cubicTo(288.86545f, 610.90283f, 294.68893f, 616.7424f, 298.73f, 623.77f);
        mPath.cubicTo(302.78247f, 630.78754f, 304.91467f, 638.7508f, 304.91104f, 646.8544f);
        mPath.cubicTo(304.90744f, 654.95795f, 302.76807f, 662.91925f, 298.70935f, 669.93317f);
        mPath.cubicTo(294.65063f, 676.9471f, 288.81412f, 682.7689f, 281.79f, 686.81f);
        mPath.rLineTo(-122.88f,71.0f);
        mPath.cubicTo(148.3072f, 763.9084f, 135.70517f, 765.55426f, 123.89179f, 762.38354f);
        mPath.cubicTo(112.078415f, 759.2128f, 101.99419f, 751.4779f, 95.87f, 740.89f);
        mPath.close();
        mPath.moveTo(95.87f,740.89f);
        scaledPath.addPath(mPath, matrix);
        // 0xcac9c9 for the 240-degree bar.
        mFillPaint.setColor(alphaColor(0xffcac9c9, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 270 degrees points left, running from x 43.26 to about 278, the mirror of the
        // right-hand bar.
        mPath.moveTo(43.26f,502.17f);
        mPath.cubicTo(43.252968f, 494.07285f, 45.38031f, 486.11508f, 49.426865f, 479.10156f);
        mPath.cubicTo(53.47342f, 472.088f, 59.298008f, 466.26343f, 66.31154f, 462.2169f);
        mPath.cubicTo(73.325066f, 458.17032f, 81.28283f, 456.043f, 89.38f, 456.05002f);
        mPath.rLineTo(141.91f,0.0f);
        mPath.cubicTo(241.04898f, 456.0193f, 250.57042f, 459.08646f, 258.47647f, 464.80774f);
        mPath.cubicTo(266.3825f, 470.52902f, 272.2725f, 478.61444f, 275.29404f, 487.89392f);
        mPath.cubicTo(278.31558f, 497.1734f, 278.31558f, 507.17667f, 275.29404f, 516.4562f);
        mPath.cubicTo(272.2725f, 525.73566f, 266.3825f, 533.82104f, 258.47647f, 539.5423f);
        mPath.cubicTo(250.57042f, 545.2636f, 241.04898f, 548.3308f, 231.29001f, 548.30005f);
        // A plain lineTo back along the bottom edge to x 89.39. The cap that follows is the only
        // one here built from two cubics instead of three.
        mPath.lineTo(89.39f,548.30005f);
        mPath.cubicTo(77.16694f, 548.2868f, 65.43587f, 543.4202f, 56.792854f, 534.7772f);
        mPath.cubicTo(48.14984f, 526.1342f, 43.28323f, 514.40314f, 43.27f, 502.18005f);
        mPath.close();
        mPath.moveTo(43.26f,502.17f);
        scaledPath.addPath(mPath, matrix);
        // 0xd4d4d4 for the left bar.
        mFillPaint.setColor(alphaColor(0xffd4d4d4, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 300 degrees, above and left of the centre, the mirror of the 60-degree bar.
        mPath.moveTo(95.87f,281.39f);
        mPath.cubicTo(101.990845f, 270.7987f, 112.07359f, 263.05957f, 123.88726f, 259.885f);
        mPath.cubicTo(135.70093f, 256.71048f, 148.3048f, 258.3533f, 158.91f, 264.45f);
        mPath.rLineTo(122.88f,71.02f);
        mPath.cubicTo(292.38132f, 341.59085f, 300.12045f, 351.67358f, 303.295f, 363.48727f);
        mPath.cubicTo(306.46957f, 375.30093f, 304.82672f, 387.9048f, 298.73f, 398.51f);
        mPath.cubicTo(292.60583f, 409.09793f, 282.5216f, 416.83282f, 270.70822f, 420.00357f);
        mPath.cubicTo(258.89484f, 423.1743f, 246.2928f, 421.5284f, 235.69f, 415.43002f);
        mPath.rLineTo(-122.88f,-71.0f);
        mPath.cubicTo(105.780624f, 340.39404f, 99.93904f, 334.5739f, 95.877266f, 327.55942f);
        mPath.cubicTo(91.81548f, 320.54492f, 89.67552f, 312.5813f, 89.67425f, 304.47568f);
        mPath.cubicTo(89.67297f, 296.37006f, 91.81043f, 288.4058f, 95.87f, 281.39f);
        mPath.close();
        mPath.moveTo(95.87f,281.39f);
        scaledPath.addPath(mPath, matrix);
        // 0xdbdbdb for the 300-degree bar.
        mFillPaint.setColor(alphaColor(0xffdbdbdb, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);


        mPath.reset();
        scaledPath.reset();
        matrix.setValues(new float[]{1.0f,0.0f,0.0f,0.0f,1.0f,0.0f,0.0f,0.0f,1.0f});
        matrix.postScale(sx, sy);
        // The bar at 330 degrees, the last one, just left of the top bar and the mirror of the
        // 30-degree bar.
        mPath.moveTo(267.99f,112.38f);
        mPath.cubicTo(275.00754f, 108.327545f, 282.97073f, 106.19532f, 291.07434f, 106.19894f);
        mPath.cubicTo(299.17795f, 106.20256f, 307.13922f, 108.34191f, 314.15314f, 112.400635f);
        mPath.cubicTo(321.16705f, 116.459366f, 326.98892f, 122.29589f, 331.03f, 129.31999f);
        mPath.rLineTo(71.0f,122.88f);
        mPath.cubicTo(406.08246f, 259.21753f, 408.2147f, 267.18073f, 408.21106f, 275.28433f);
        mPath.cubicTo(408.20743f, 283.38794f, 406.06808f, 291.3492f, 402.00937f, 298.36313f);
        mPath.cubicTo(397.95062f, 305.37708f, 392.1141f, 311.1989f, 385.09f, 315.24f);
        mPath.cubicTo(378.07245f, 319.29245f, 370.10925f, 321.42468f, 362.00565f, 321.42105f);
        mPath.cubicTo(353.90204f, 321.41742f, 345.94077f, 319.27808f, 338.92685f, 315.21936f);
        mPath.cubicTo(331.9129f, 311.1606f, 326.09106f, 305.3241f, 322.05f, 298.3f);
        mPath.rLineTo(-71.0f,-122.88f);
        mPath.cubicTo(244.95865f, 164.81352f, 243.31882f, 152.2115f, 246.49295f, 140.39938f);
        mPath.cubicTo(249.66708f, 128.58727f, 257.4027f, 118.504585f, 267.99f, 112.37998f);
        mPath.close();
        mPath.moveTo(267.99f,112.38f);
        scaledPath.addPath(mPath, matrix);
        // 0xe2e2e2 is the second-lightest gray. Only the top bar drawn first is lighter, so the
        // gradient wraps from here back to the top.
        mFillPaint.setColor(alphaColor(0xffe2e2e2, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(scaledPath, mFillPaint);

    }
}
