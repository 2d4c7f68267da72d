/*
 * Renders a check-in-circle icon from a 1024 by 1024 coordinate space, stretched to the width and
 * height passed to draw, in three passes: a full square, a filled circle, and a Color.WHITE check
 * mark over it. Each pass clears and refills the inherited mPath and combinedPath and rebuilds the
 * inherited transform, then fills with the shared mFillPaint and the caller's color filter. Passes
 * run in a fixed order, so the mark must come last to stay visible above the circle. The
 * constructor sets the default size to dip2px(48) on each axis.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class CircleCheckIcon extends VectorIcon {
  public CircleCheckIcon(Context context) {
    super(context);
    mAlpha = 1.0F;
    mWidth = dip2px(48.0F);
    mHeight = dip2px(48.0F);
  }
  
  @Override
  public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
    // Scale factors from the 1024x1024 viewport to the requested size.
    float scaleX = width / 1024.0F;
    // A 48 by 24 request gives factors of 0.046875 and 0.0234375, so the circle is drawn as an
    // ellipse about 38 wide and 19 tall.
    float scaleY = height / 1024.0F;
    mPath.reset();
    combinedPath.reset();
    // Restoring the identity is required because postScale composes with the existing matrix; each
    // pass would otherwise inherit and multiply the previous pass's scale.
    transform.setValues(new float[] {
        1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F
    });
    transform.postScale(scaleX, scaleY);
    mPath.moveTo(0.0F, 0.0F);
    mPath.rLineTo(1024.0F, 0.0F);
    mPath.rLineTo(0.0F, 1024.0F);
    mPath.lineTo(0.0F, 1024.0F);
    mPath.close();
    mPath.moveTo(0.0F, 0.0F);
    combinedPath.addPath(mPath, transform);
      // The paint is built on the first call only, with fill style and anti-aliasing; every pass
      // still sets its own color and filter.
      if (mFillPaint == null) {
          mFillPaint = new Paint();
          mFillPaint.setStyle(Paint.Style.FILL);
          mFillPaint.setAntiAlias(true);
      }
    mFillPaint.setColor(withAlpha(Color.WHITE, 9.8E-5F));
    mFillPaint.setColorFilter(filter);
    canvas.drawPath(combinedPath, mFillPaint);
    mPath.reset();
    combinedPath.reset();
    transform.setValues(new float[] {
        1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F
    });
    transform.postScale(scaleX, scaleY);
    // Starting at the centre and moving left by 405.33 gives (106.67, 512). From there, ten cubic
    // curves approximate a circle of radius about 405.33 and end back at that point.
    mPath.moveTo(512.0F, 512.0F);
    mPath.rMoveTo(-405.33F, 0.0F);
    mPath.cubicTo(106.39863F, 597.76025F, 133.35167F, 681.4333F, 183.62871F, 750.9107F);
    mPath.cubicTo(233.90573F, 820.3881F, 304.9586F, 872.14856F, 386.505F, 898.7017F);
    mPath.cubicTo(468.05145F, 925.2548F, 555.9585F, 925.2548F, 637.50494F, 898.7017F);
    mPath.cubicTo(719.0514F, 872.14856F, 790.10425F, 820.3881F, 840.3813F, 750.9107F);
    mPath.cubicTo(890.6583F, 681.4333F, 917.6113F, 597.76025F, 917.33997F, 512.0F);
    mPath.cubicTo(917.61237F, 426.2391F, 890.6599F, 342.5651F, 840.383F, 273.0868F);
    mPath.cubicTo(790.1061F, 203.60847F, 719.05286F, 151.84727F, 637.50586F, 125.293755F);
    mPath.cubicTo(555.95886F, 98.74024F, 468.0511F, 98.74024F, 386.5041F, 125.293755F);
    mPath.cubicTo(304.95706F, 151.84727F, 233.90388F, 203.60847F, 183.62697F, 273.0868F);
    mPath.cubicTo(133.35005F, 342.5651F, 106.39758F, 426.2391F, 106.66998F, 512.0F);
    mPath.close();
    mPath.moveTo(106.67001F, 512.0F);
    combinedPath.addPath(mPath, transform);
    mFillPaint.setColor(withAlpha(-16340993, 1.0F));
    mFillPaint.setColorFilter(filter);
    canvas.drawPath(combinedPath, mFillPaint);
    mPath.reset();
    combinedPath.reset();
    transform.setValues(new float[] {
        1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F
    });
    transform.postScale(scaleX, scaleY);
    // The check contour goes up the long arm by 201.56 on each axis, around a rounded cap near
    // (690, 400), down to the rounded bottom corner between x 417.15 and 488.3, up the short arm
    // by 118.55 on each axis, around its cap, and finally back along an 82.99 diagonal to the
    // start.
    mPath.moveTo(452.71F, 565.46F);
    mPath.rLineTo(201.56F, -201.56F);
    mPath.cubicTo(663.7118F, 354.52054F, 676.50037F, 349.26105F, 689.809F, 349.284F);
    mPath.cubicTo(703.11774F, 349.30698F, 715.88806F, 354.61057F, 725.2974F, 364.02258F);
    mPath.cubicTo(734.7068F, 373.43457F, 740.00684F, 386.2064F, 740.02606F, 399.5151F);
    mPath.cubicTo(740.0452F, 412.8238F, 734.78217F, 425.61087F, 725.4F, 435.05002F);
    mPath.lineTo(488.3F, 672.15F);
    mPath.rCubicTo(-19.65F, 19.63F, -51.5F, 19.63F, -71.15F, 0.0F);
    mPath.rLineTo(-118.55F, -118.55F);
    mPath.cubicTo(289.35382F, 544.1334F, 284.2069F, 531.3903F, 284.28485F, 518.1578F);
    mPath.cubicTo(284.3628F, 504.92517F, 289.6595F, 492.2436F, 299.0165F, 482.88657F);
    mPath.cubicTo(308.37354F, 473.52954F, 321.0551F, 468.23285F, 334.2877F, 468.1549F);
    mPath.cubicTo(347.5203F, 468.07697F, 360.26337F, 473.22388F, 369.72998F, 482.47003F);
    mPath.rLineTo(82.99F, 82.99F);
    mPath.close();
    mPath.moveTo(452.71F, 565.46F);
    combinedPath.addPath(mPath, transform);
    // Drawn after the circle so the mark covers it.
    mFillPaint.setColor(withAlpha(Color.WHITE, 1.0F));
    mFillPaint.setColorFilter(filter);
    canvas.drawPath(combinedPath, mFillPaint);
  }
}
