/*
 * Draws a folder glyph in one fill. Four closed contours are collected in the inherited mPath,
 * scaled once from a 1024 by 1024 coordinate space into combinedPath through the inherited
 * transform, and painted with the shared mFillPaint in Color.BLACK using the caller's color
 * filter. The outer and inner outlines run in opposite directions, so only the rim between them is
 * painted and the inside is left open. Two bars inside that opening run in the same direction as
 * the outer outline, so they are painted. The constructor sets the default size to dip2px(60) on
 * each axis.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class FolderIcon2 extends VectorIcon {
  public FolderIcon2(Context context) {
    super(context);
    mAlpha = 1.0F;
    mWidth = dip2px(60.0F);
    mHeight = dip2px(60.0F);
  }
  
  @Override
  public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
    mPath.reset();
    combinedPath.reset();
    // The matrix is returned to identity before postScale, because postScale multiplies onto
    // whatever matrix the previous draw left behind.
    transform.setValues(new float[] {
        1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F
    });
    // Scale from the 1024x1024 viewport to the requested size.
    transform.postScale((width / 1024.0F), (height / 1024.0F));
    // The outer outline spans x 160.43 to 863.56 and y 116.49 to 907.51, with cubic rounded
    // corners. Its top edge runs 372.7 to the right, to x 632.01; then a curve and a 132.69 by
    // 148.33 diagonal bevel the top-right corner down to (863.56, 363.7).
    mPath.moveTo(259.31F, 907.51F);
    mPath.cubicTo(241.95422F, 907.51F, 224.90053F, 902.9405F, 209.87F, 894.2626F);
    mPath.cubicTo(194.83945F, 885.5847F, 182.35529F, 873.1005F, 173.6774F, 858.07F);
    mPath.cubicTo(164.99951F, 843.0395F, 160.43F, 825.9858F, 160.43F, 808.63F);
    mPath.lineTo(160.43F, 215.37F);
    mPath.cubicTo(160.43F, 198.01422F, 164.99951F, 180.96054F, 173.6774F, 165.93F);
    mPath.cubicTo(182.35529F, 150.89946F, 194.83945F, 138.41528F, 209.87F, 129.7374F);
    mPath.cubicTo(224.90054F, 121.05952F, 241.95422F, 116.49F, 259.31F, 116.49F);
    mPath.rLineTo(372.7F, 0.0F);
    mPath.rCubicTo(28.13F, 0.0F, 54.93F, 11.98F, 73.68F, 32.96F);
    mPath.rLineTo(132.69F, 148.33F);
    mPath.cubicTo(854.5905F, 315.90347F, 863.55975F, 339.38458F, 863.56F, 363.7F);
    mPath.lineTo(863.56F, 808.63F);
    mPath.cubicTo(863.56F, 825.9858F, 858.9905F, 843.0395F, 850.31256F, 858.07F);
    mPath.cubicTo(841.6347F, 873.1005F, 829.1505F, 885.5847F, 814.12F, 894.2626F);
    mPath.cubicTo(799.0895F, 902.9405F, 782.03577F, 907.51F, 764.68F, 907.51F);
    mPath.lineTo(259.31F, 907.51F);
    mPath.close();
    mPath.moveTo(259.31F, 907.51F);
    // The inner outline is traced bottom edge first, opposite to the outer one. Under either fill
    // rule the two cancel, leaving an opening inset 82.03 units at the sides and 79.1 at the top
    // and bottom, with a matching bevel at its top right.
    mPath.moveTo(291.9F, 828.41F);
    mPath.rLineTo(440.19F, 0.0F);
    mPath.cubicTo(740.7679F, 828.41F, 749.2947F, 826.1252F, 756.81F, 821.78625F);
    mPath.cubicTo(764.32526F, 817.4473F, 770.5673F, 811.20526F, 774.90625F, 803.69F);
    mPath.cubicTo(779.2452F, 796.1747F, 781.52997F, 787.6479F, 781.52997F, 778.97F);
    mPath.lineTo(781.52F, 391.4F);
    mPath.rCubicTo(0.0F, -12.22F, -4.53F, -23.99F, -12.7F, -33.08F);
    mPath.lineTo(637.09F, 211.96F);
    mPath.cubicTo(632.4519F, 206.80553F, 626.7809F, 202.68399F, 620.4463F, 199.86383F);
    mPath.cubicTo(614.11163F, 197.04366F, 607.254F, 195.58743F, 600.32F, 195.59F);
    mPath.lineTo(291.9F, 195.59F);
    mPath.cubicTo(278.79272F, 195.59F, 266.2089F, 200.8024F, 256.94064F, 210.07065F);
    mPath.cubicTo(247.67241F, 219.33888F, 242.46F, 231.92273F, 242.46F, 245.03F);
    mPath.rLineTo(0.0F, 533.94F);
    mPath.cubicTo(242.46F, 792.0773F, 247.67241F, 804.6611F, 256.94064F, 813.9293F);
    mPath.cubicTo(266.2089F, 823.1976F, 278.79272F, 828.41F, 291.9F, 828.41F);
    mPath.close();
    mPath.moveTo(291.9F, 828.41F);
    // The first bar is 79.1 units tall (y 293.33 to 372.43) with rounded ends. It winds like the
    // outer outline, so inside the opening it has a winding count of 1 and an odd crossing count,
    // and it is filled under either rule.
    mPath.moveTo(381.28F, 372.43F);
    mPath.cubicTo(370.81638F, 372.39685F, 360.782F, 368.21252F, 353.3948F, 360.80188F);
    mPath.cubicTo(346.00757F, 353.39124F, 341.85507F, 343.34366F, 341.85507F, 332.88F);
    mPath.cubicTo(341.85507F, 322.41632F, 346.00757F, 312.36874F, 353.3948F, 304.9581F);
    mPath.cubicTo(360.782F, 297.54745F, 370.81638F, 293.36313F, 381.28F, 293.33F);
    mPath.lineTo(530.45F, 293.33F);
    mPath.cubicTo(538.818F, 293.3035F, 546.9823F, 295.93338F, 553.7615F, 300.83908F);
    mPath.cubicTo(560.54065F, 305.74478F, 565.5911F, 312.67767F, 568.182F, 320.6345F);
    mPath.cubicTo(570.7729F, 328.59128F, 570.7729F, 337.1687F, 568.182F, 345.1255F);
    mPath.cubicTo(565.5911F, 353.0823F, 560.54065F, 360.0152F, 553.7615F, 364.9209F);
    mPath.cubicTo(546.9823F, 369.8266F, 538.818F, 372.45648F, 530.45F, 372.43F);
    mPath.lineTo(381.28F, 372.43F);
    mPath.close();
    mPath.moveTo(381.28F, 372.43F);
    // The second bar has the same 79.1 height, at y 441.63 to 520.73, but its straight top edge is
    // 208.34 long against 149.17 for the first bar, so it reaches further right, to about x 629.3.
    mPath.moveTo(381.55F, 520.73F);
    mPath.cubicTo(373.18204F, 520.7565F, 365.01773F, 518.1266F, 358.23856F, 513.2209F);
    mPath.cubicTo(351.45935F, 508.3152F, 346.4089F, 501.3823F, 343.818F, 493.42548F);
    mPath.cubicTo(341.2271F, 485.4687F, 341.2271F, 476.89127F, 343.818F, 468.93448F);
    mPath.cubicTo(346.4089F, 460.97766F, 351.45935F, 454.04477F, 358.23856F, 449.13907F);
    mPath.cubicTo(365.01773F, 444.23337F, 373.18204F, 441.6035F, 381.55F, 441.62997F);
    mPath.rLineTo(208.34F, 0.0F);
    mPath.cubicTo(600.35364F, 441.66312F, 610.388F, 445.84744F, 617.7752F, 453.2581F);
    mPath.cubicTo(625.1624F, 460.66873F, 629.31494F, 470.7163F, 629.31494F, 481.18F);
    mPath.cubicTo(629.31494F, 491.64365F, 625.1624F, 501.69122F, 617.7752F, 509.10187F);
    mPath.cubicTo(610.388F, 516.5125F, 600.35364F, 520.69684F, 589.89F, 520.73F);
    mPath.lineTo(381.55F, 520.73F);
    mPath.close();
    mPath.moveTo(381.55F, 520.73F);
    combinedPath.addPath(mPath, transform);
    // Created on the first draw only; later draws reuse it and set just the color and filter.
    if (mFillPaint == null) {
        mFillPaint = new Paint();
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
    }
    mFillPaint.setColor(withAlpha(Color.BLACK, 1.0F));
    mFillPaint.setColorFilter(filter);
    canvas.drawPath(combinedPath, mFillPaint);
  }
}
