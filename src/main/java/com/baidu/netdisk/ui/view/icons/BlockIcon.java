/*
 * Draws a two-layer glyph scaled from a 24 by 24 coordinate space onto a caller-sized area: first
 * a square covering the whole space, then a single closed outline painted over it. Each layer is
 * traced in the inherited mPath, copied through the inherited scaling matrix transform into
 * combinedPath, and filled with the shared mFillPaint. All three are reused, so each layer resets
 * them before it is built; otherwise the previous layer's geometry and scale would carry into it.
 * The constructor sets the default size to dip2px(24) on each axis, matching the coordinate space.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class BlockIcon extends VectorIcon {
  public BlockIcon(Context context) {
    super(context);
    mAlpha = 1.0F;
    mWidth = dip2px(24.0F);
    mHeight = dip2px(24.0F);
  }
  
  @Override
  public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
    // Scale factors from the 24x24 viewport to the requested size.
    float scaleX = width / 24.0F;
    // With width and height of 48, both factors are 2.0, so the outline's start point (9.5, 5.25)
    // lands at (19, 10.5). Unequal width and height stretch the glyph rather than keeping its
    // aspect ratio.
    float scaleY = height / 24.0F;
    mPath.reset();
    combinedPath.reset();
    // postScale multiplies onto the current matrix, so the identity must be restored first;
    // without it, the second layer would get the scale applied twice.
    transform.setValues(new float[] {
        1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F
    });
    transform.postScale(scaleX, scaleY);
    // The first layer is a square from (0, 0) to (24, 24), the whole coordinate space, traced with
    // relative lines.
    mPath.moveTo(0.0F, 0.0F);
    mPath.rLineTo(24.0F, 0.0F);
    mPath.rLineTo(0.0F, 24.0F);
    mPath.rLineTo(-24.0F, 0.0F);
    mPath.close();
    mPath.moveTo(0.0F, 0.0F);
    combinedPath.addPath(mPath, transform);
    // On this single square, EVEN_ODD fills the same area as WINDING. It matters later because
    // Path.reset keeps the fill type, which is why the second layer sets WINDING explicitly.
    combinedPath.setFillType(Path.FillType.EVEN_ODD);
    // The paint is created on the first draw only and reused afterwards, so style and
    // anti-aliasing are set once while color and filter are set for each layer.
    if (mFillPaint == null) {
        mFillPaint = new Paint();
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
    }
    mFillPaint.setColor(withAlpha(-2565928, 0.0F));
    mFillPaint.setColorFilter(filter);
    canvas.drawPath(combinedPath, mFillPaint);
    mPath.reset();
    combinedPath.reset();
    transform.setValues(new float[] {
        1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 1.0F
    });
    transform.postScale(scaleX, scaleY);
    // The glyph is one closed contour starting and ending at (9.5, 5.25), with its corners rounded
    // by short cubic segments.
    mPath.moveTo(9.5F, 5.25F);
    mPath.cubicTo(9.8423F, 5.25F, 10.1576F, 5.4247F, 10.3401F, 5.7075F);
    mPath.lineTo(10.4021F, 5.8185F);
    mPath.lineTo(11.4486F, 8.006F);
    mPath.lineTo(10.3156F, 10.275F);
    mPath.lineTo(8.869F, 7.25F);
    mPath.lineTo(4.649F, 7.25F);
    mPath.lineTo(8.96F, 15.513F);
    mPath.lineTo(10.6806F, 11.915F);
    mPath.lineTo(10.6818F, 11.9169F);
    mPath.lineTo(12.1431F, 8.8597F);
    mPath.lineTo(13.5979F, 5.8185F);
    mPath.cubicTo(13.7456F, 5.5097F, 14.0392F, 5.3007F, 14.3731F, 5.2581F);
    mPath.lineTo(14.5F, 5.25F);
    mPath.lineTo(21.0F, 5.25F);
    mPath.cubicTo(21.7114F, 5.25F, 22.1824F, 5.9651F, 21.9346F, 6.6065F);
    mPath.lineTo(21.8866F, 6.7126F);
    mPath.lineTo(15.8866F, 18.2126F);
    mPath.cubicTo(15.5254F, 18.9048F, 14.5623F, 18.9248F, 14.1596F, 18.2928F);
    mPath.lineTo(14.0979F, 18.1814F);
    mPath.lineTo(12.5376F, 14.919F);
    mPath.lineTo(13.6476F, 12.607F);
    mPath.lineTo(15.039F, 15.513F);
    mPath.lineTo(19.35F, 7.25F);
    mPath.lineTo(15.13F, 7.25F);
    mPath.lineTo(13.2183F, 11.2474F);
    mPath.lineTo(11.7633F, 14.2899F);
    mPath.lineTo(11.7626F, 14.29F);
    mPath.lineTo(9.9021F, 18.1814F);
    mPath.cubicTo(9.5653F, 18.8858F, 8.6035F, 18.9393F, 8.179F, 18.3217F);
    mPath.lineTo(8.1134F, 18.2126F);
    mPath.lineTo(2.1134F, 6.7126F);
    mPath.cubicTo(1.7843F, 6.0818F, 2.2005F, 5.3335F, 2.8837F, 5.2565F);
    mPath.lineTo(3.0F, 5.25F);
    mPath.lineTo(9.5F, 5.25F);
    mPath.close();
    mPath.moveTo(9.5F, 5.25F);
    combinedPath.addPath(mPath, transform);
    combinedPath.setFillType(Path.FillType.WINDING);
    mFillPaint.setColor(withAlpha(-16577766, 1.0F));
    mFillPaint.setColorFilter(filter);
    // Drawn after the square, so it paints over it.
    canvas.drawPath(combinedPath, mFillPaint);
  }
}
