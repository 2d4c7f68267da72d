/*
 * Paints a checklist glyph, three rows each pairing a rounded dot with a horizontal bar, onto a
 * canvas at any requested size. Geometry is written in a 25 by 24 unit design box and mapped to
 * the target size by a scale matrix. The inherited path, render path, matrix and fill paint are
 * reused across calls. Drawing takes two passes: a full-box rectangle first, then the rows, each
 * pass resetting the shared state before building its contours.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class ChecklistIcon extends VectorIcon {
    public ChecklistIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // Width and height come from the design box, 25 by 24, so the default size keeps the same
        // aspect ratio as the coordinates used in draw.
        mWidth = dip2px(25f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        // Separate x and y factors let the glyph stretch to a non-matching size; for width 50 and
        // height 48 both are 2, so a bar end at x 22.5 lands at 45 pixels.
        float sx = width / 25f;
        float sy = height / 24f;
        // The paths and matrix are shared fields that still hold the previous call's data, so they
        // are cleared before anything is added.
        mPath.reset();
        mRenderPath.reset();
        // Loading the identity before postScale leaves a pure scale; postScale alone would
        // compound onto whatever scale the last pass left in the matrix.
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);
        // 透明
        mPath.moveTo(0.5f, 0f);
        // The rectangle spans x 0.5 to 24.5 and y 0 to 24.
        mPath.rLineTo(24f, 0f);
        mPath.rLineTo(0f, 24f);
        mPath.rLineTo(-24f, 0f);
        mPath.close();
        mPath.moveTo(0.5f, 0f);
        // addPath copies the design-space contours into the render path through the matrix, so the
        // canvas receives pixel coordinates and needs no transform of its own.
        mRenderPath.addPath(mPath, mMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The fill paint is created once and then kept; this check must run before the first
        // drawPath because the second pass uses the paint without checking.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xffd8d8d8, 0));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        // The second pass repeats the reset and matrix setup so no contour from the box is drawn
        // again with the row colour.
        mPath.reset();
        mRenderPath.reset();
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);

        // Each row pairs a dot spanning x 2.5 to 5.463 and 3 units tall with a bar from x 8.179 to
        // 22.5 that is 1.7 units tall; rows are centred at y 19, 12 and 5, seven units apart, and
        // are built bottom row first.
        mPath.moveTo(3.9815f, 17.5f);
        mPath.cubicTo(4.7997f, 17.5f, 5.463f, 18.1633f, 5.463f, 18.9815f);
        mPath.lineTo(5.463f, 19.0185f);
        mPath.cubicTo(5.463f, 19.8367f, 4.7997f, 20.5f, 3.9815f, 20.5f);
        mPath.cubicTo(3.1633f, 20.5f, 2.5f, 19.8367f, 2.5f, 19.0185f);
        mPath.lineTo(2.5f, 18.9815f);
        mPath.cubicTo(2.5f, 18.1633f, 3.1633f, 17.5f, 3.9815f, 17.5f);
        mPath.close();
        mPath.moveTo(3.9815f, 17.5f);
        mPath.moveTo(21.6605f, 18.15f);
        mPath.cubicTo(22.1241f, 18.15f, 22.5f, 18.5306f, 22.5f, 19f);
        mPath.cubicTo(22.5f, 19.4333f, 22.1797f, 19.7909f, 21.7658f, 19.8434f);
        mPath.lineTo(21.6605f, 19.85f);
        mPath.lineTo(9.0185f, 19.85f);
        mPath.cubicTo(8.5549f, 19.85f, 8.179f, 19.4694f, 8.179f, 19f);
        mPath.cubicTo(8.179f, 18.5667f, 8.4993f, 18.2091f, 8.9132f, 18.1566f);
        mPath.lineTo(9.0185f, 18.15f);
        mPath.lineTo(21.6605f, 18.15f);
        mPath.close();
        mPath.moveTo(21.6605f, 18.15f);
        mPath.moveTo(3.9815f, 10.5f);
        mPath.cubicTo(4.7997f, 10.5f, 5.463f, 11.1633f, 5.463f, 11.9815f);
        mPath.lineTo(5.463f, 12.0185f);
        mPath.cubicTo(5.463f, 12.8367f, 4.7997f, 13.5f, 3.9815f, 13.5f);
        mPath.cubicTo(3.1633f, 13.5f, 2.5f, 12.8367f, 2.5f, 12.0185f);
        mPath.lineTo(2.5f, 11.9815f);
        mPath.cubicTo(2.5f, 11.1633f, 3.1633f, 10.5f, 3.9815f, 10.5f);
        mPath.close();
        mPath.moveTo(3.9815f, 10.5f);
        mPath.moveTo(21.6605f, 11.15f);
        mPath.cubicTo(22.1241f, 11.15f, 22.5f, 11.5306f, 22.5f, 12f);
        mPath.cubicTo(22.5f, 12.4333f, 22.1797f, 12.7909f, 21.7658f, 12.8434f);
        mPath.lineTo(21.6605f, 12.85f);
        mPath.lineTo(9.0185f, 12.85f);
        mPath.cubicTo(8.5549f, 12.85f, 8.179f, 12.4694f, 8.179f, 12f);
        mPath.cubicTo(8.179f, 11.5667f, 8.4993f, 11.2091f, 8.9132f, 11.1566f);
        mPath.lineTo(9.0185f, 11.15f);
        mPath.lineTo(21.6605f, 11.15f);
        mPath.close();
        mPath.moveTo(21.6605f, 11.15f);
        mPath.moveTo(3.9815f, 3.5f);
        mPath.cubicTo(4.7997f, 3.5f, 5.463f, 4.1633f, 5.463f, 4.9815f);
        mPath.lineTo(5.463f, 5.0185f);
        mPath.cubicTo(5.463f, 5.8367f, 4.7997f, 6.5f, 3.9815f, 6.5f);
        mPath.cubicTo(3.1633f, 6.5f, 2.5f, 5.8367f, 2.5f, 5.0185f);
        mPath.lineTo(2.5f, 4.9815f);
        mPath.cubicTo(2.5f, 4.1633f, 3.1633f, 3.5f, 3.9815f, 3.5f);
        mPath.close();
        mPath.moveTo(3.9815f, 3.5f);
        mPath.moveTo(21.6605f, 4.15f);
        mPath.cubicTo(22.1241f, 4.15f, 22.5f, 4.5306f, 22.5f, 5f);
        mPath.cubicTo(22.5f, 5.4333f, 22.1797f, 5.7909f, 21.7658f, 5.8434f);
        mPath.lineTo(21.6605f, 5.85f);
        mPath.lineTo(9.0185f, 5.85f);
        mPath.cubicTo(8.5549f, 5.85f, 8.179f, 5.4694f, 8.179f, 5f);
        mPath.cubicTo(8.179f, 4.5667f, 8.4993f, 4.2091f, 8.9132f, 4.1566f);
        mPath.lineTo(9.0185f, 4.15f);
        mPath.lineTo(21.6605f, 4.15f);
        mPath.close();
        mPath.moveTo(21.6605f, 4.15f);
        mRenderPath.addPath(mPath, mMatrix);
        // The dots and bars never overlap, so WINDING fills every contour solid.
        mRenderPath.setFillType(Path.FillType.WINDING);
        // The same paint is recoloured here; drawPath has already used the earlier colour, so the
        // change does not alter the box.
        mFillPaint.setColor(withAlpha(0xff03081a, 1));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
