/*
 * Draws a downward arrow as two filled layers, a rounded vertical bar and a chevron under it, both
 * laid out on an 8 by 8 unit grid. The constructor sets the inherited alpha and size fields, and
 * draw scales the grid to the width and height it is given. Both layers reuse the inherited mPath,
 * outlinePath, scaleMatrix and mFillPaint, so each layer resets them before building its own
 * shape.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class ArrowDownIcon extends VectorIcon {

    /**
     * Sets both mWidth and mHeight to dip2px(8f), the same 8 that draw divides by to map grid
     * units onto the canvas.
     */
    public ArrowDownIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(8f);
        mHeight = dip2px(8f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // These are grid-to-pixel factors. For a width of 24, sx is 3, so the bar's top point (4,
        // 0) lands at (12, 0). A width or height of 0 gives a factor of 0 and collapses the shape.
        float sx = width / 8f;
        float sy = height / 8f;

        mPath.reset();
        outlinePath.reset();
        // Restoring the identity matrix first keeps the scale from compounding on every call,
        // because postScale multiplies whatever the matrix already holds.
        scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        scaleMatrix.postScale(sx, sy);
        mPath.moveTo(4, 0);
        mPath.cubicTo(4.55228f, -0f, 5, 0.44772f, 5, 1);
        mPath.lineTo(5, 6);
        mPath.cubicTo(5, 6.55228f, 4.55228f, 7, 4, 7);
        mPath.cubicTo(3.44772f, 7, 3, 6.55228f, 3, 6);
        mPath.lineTo(3, 1);
        mPath.cubicTo(3, 0.44772f, 3.44772f, 0, 4, 0);
        mPath.close();
        mPath.moveTo(4, 0);
        outlinePath.addPath(mPath, scaleMatrix);
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created only when it is still null, which is on the first call. The second
        // layer below relies on this block having run.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xff06a7ff, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outlinePath, mFillPaint);

        // Without these resets the bar's contour would still be in the path and would be filled
        // again along with the chevron.
        mPath.reset();
        outlinePath.reset();
        scaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        scaleMatrix.postScale(sx, sy);
        // The chevron's rounded tip sits near (4, 7.93), just below the bar's rounded end at y 7,
        // and its arms reach out to about x 0.7 and x 7.3.
        mPath
                .moveTo(2.07011f, 4.04941f);
        mPath.lineTo(2.09551f, 4.07478f);
        mPath.lineTo(2.09551f, 4.07478f);
        mPath
                .lineTo(3.99804f, 6.06903f);
        mPath.lineTo(5.89555f, 4.07555f);
        mPath.lineTo(5.89555f, 4.07555f);
        mPath.lineTo(5.92164f, 4.04944f);
        mPath
                .cubicTo(6.2205f, 3.76487f, 6.69347f, 3.77644f, 6.97805f, 4.0753f);
        mPath.cubicTo(7.28127f, 4.39374f, 7.28138f, 4.89406f, 6.9783f, 5.21264f);
        mPath.lineTo(6.9783f, 5.21264f);
        mPath.lineTo(4.6068f, 7.70539f);
        mPath.lineTo(4.6068f, 7.70539f);
        mPath.lineTo(4.58071f, 7.73149f);
        mPath.cubicTo(4.419f, 7.88547f, 4.20632f, 7.95275f, 4.00009f, 7.93472f);
        mPath.cubicTo(3.79343f, 7.95332f, 3.58001f, 7.88599f, 3.4178f, 7.73153f);
        mPath.lineTo(3.3924f, 7.70615f);
        mPath.lineTo(3.3924f, 7.70615f);
        mPath.lineTo(1.01276f, 5.21187f);
        mPath.cubicTo(0.70935f, 4.89385f, 0.70911f, 4.39362f, 1.01221f, 4.0753f);
        mPath.cubicTo(1.29719f, 3.77602f, 1.77083f, 3.76443f, 2.07011f, 4.04941f);
        mPath.close();
        mPath.moveTo(2.07011f, 4.04941f);
        outlinePath.addPath(mPath, scaleMatrix);
        outlinePath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(colorWithAlpha(0xff06a7ff, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outlinePath, mFillPaint);
    }
}
