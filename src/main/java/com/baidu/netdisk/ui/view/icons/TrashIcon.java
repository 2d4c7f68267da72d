/*
 * Renders a trash-bin glyph by tracing contours in a 24-by-24 unit space and scaling them to the
 * requested width and height. draw paints twice using the inherited path, scaled path, matrix and
 * lazily built paint. The first pass fills the full square with tint argument 0.0f, and the second
 * fills the bin with tint argument 1.0f. The glyph uses the WINDING rule while the square uses
 * EVEN_ODD, so the holes and solid pieces inside the bin depend on the direction each contour is
 * traced.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class TrashIcon extends VectorIcon {

    /**
     * Sets alpha to 1.0f and both intrinsic dimensions to dip2px(24.0f), the span of the path
     * coordinates.
     */
    public TrashIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(24.0f);
        this.mHeight = dip2px(24.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        // Casting before dividing makes a 20-pixel width yield sx of about 0.833 instead of 0.
        float sx = (float)width / 24.0f;
        float sy = (float)height / 24.0f;


        // Both paths are cleared and the matrix is reset to identity before building, so nothing
        // from an earlier draw call carries over.
        this.mPath.reset();
        this.scaledPath.reset();
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        this.mPath.moveTo(0.0f, 0.0f);
        this.mPath.rLineTo(24.0f, 0.0f);
        this.mPath.rLineTo(0.0f, 24.0f);
        this.mPath.rLineTo(-24.0f, 0.0f);
        this.mPath.close();
        this.mPath.moveTo(0.0f, 0.0f);
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        this.scaledPath.setFillType(Path.FillType.EVEN_ODD);

        // The first draw creates the paint; later draws reuse it and only reset its colour and
        // filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // The square pass ends here; the glyph pass below overwrites colour and filter on the same
        // paint.
        this.mFillPaint.setColor(tintColor(-2565928, 0.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

        this.mPath.reset();
        this.scaledPath.reset();
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        // Outer silhouette, traced clockwise on screen. It has a handle starting at y 2.4, a lid
        // bar from x 2.4 to 21.6 between y 6.36 and 8.02, and a body from x 4.66 to 19.34 reaching
        // down to y 21.6.
        this.mPath.moveTo(14.8557f, 2.4f);
        this.mPath.cubicTo(16.2364f, 2.4f, 17.3557f, 3.5193f, 17.3557f, 4.9f);
        this.mPath.lineTo(17.3557f, 4.9f);
        this.mPath.lineTo(17.355f, 6.361f);
        this.mPath.lineTo(20.7716f, 6.3614f);
        this.mPath.cubicTo(21.2291f, 6.3614f, 21.6f, 6.7323f, 21.6f, 7.1898f);
        this.mPath.cubicTo(21.6f, 7.6121f, 21.284f, 7.9606f, 20.8755f, 8.0118f);
        this.mPath.lineTo(20.7716f, 8.0182f);
        this.mPath.lineTo(19.336f, 8.018f);
        this.mPath.lineTo(19.3364f, 18.5428f);
        this.mPath.cubicTo(19.3364f, 20.1709f, 18.0636f, 21.5018f, 16.4588f, 21.5948f);
        this.mPath.lineTo(16.2791f, 21.6f);
        this.mPath.lineTo(7.7209f, 21.6f);
        this.mPath.cubicTo(6.0324f, 21.6f, 4.6636f, 20.2312f, 4.6636f, 18.5428f);
        this.mPath.lineTo(4.6636f, 18.5428f);
        this.mPath.lineTo(4.663f, 8.018f);
        this.mPath.lineTo(3.2284f, 8.0182f);
        this.mPath.cubicTo(2.7709f, 8.0182f, 2.4f, 7.6473f, 2.4f, 7.1898f);
        this.mPath.cubicTo(2.4f, 6.7674f, 2.716f, 6.4189f, 3.1245f, 6.3678f);
        this.mPath.lineTo(3.2284f, 6.3614f);
        this.mPath.lineTo(6.644f, 6.361f);
        this.mPath.lineTo(6.6443f, 4.9f);
        this.mPath.cubicTo(6.6443f, 3.5745f, 7.6759f, 2.49f, 8.98f, 2.4053f);
        this.mPath.lineTo(9.1443f, 2.4f);
        this.mPath.close();
        this.mPath.moveTo(14.8557f, 2.4f);
        // Body interior from x 6.32 to 17.68 and y 8.02 to about 19.94, traced counterclockwise.
        // Its winding cancels the silhouette, leaving a hollow shell with walls about 1.66 units
        // thick.
        this.mPath.moveTo(17.679f, 8.018f);
        this.mPath.lineTo(6.319f, 8.018f);
        this.mPath.lineTo(6.3205f, 18.5428f);
        this.mPath.cubicTo(6.3205f, 19.2252f, 6.8086f, 19.7936f, 7.4548f, 19.9179f);
        this.mPath.lineTo(7.586f, 19.9367f);
        this.mPath.lineTo(7.7209f, 19.9431f);
        this.mPath.lineTo(16.2791f, 19.9431f);
        this.mPath.cubicTo(17.0525f, 19.9431f, 17.6795f, 19.3162f, 17.6795f, 18.5428f);
        this.mPath.lineTo(17.6795f, 18.5428f);
        this.mPath.lineTo(17.679f, 8.018f);
        this.mPath.close();
        this.mPath.moveTo(17.679f, 8.018f);
        // Left bar, traced clockwise inside the hollow interior. The winding count there is 0, so
        // this contour raises it back to nonzero and the bar is filled.
        this.mPath.moveTo(10.0193f, 10.8886f);
        this.mPath.cubicTo(10.4417f, 10.8886f, 10.7902f, 11.2047f, 10.8413f, 11.6131f);
        this.mPath.lineTo(10.8477f, 11.717f);
        this.mPath.lineTo(10.8477f, 16.2443f);
        this.mPath.cubicTo(10.8477f, 16.7018f, 10.4768f, 17.0727f, 10.0193f, 17.0727f);
        this.mPath.cubicTo(9.597f, 17.0727f, 9.2485f, 16.7567f, 9.1974f, 16.3482f);
        this.mPath.lineTo(9.1909f, 16.2443f);
        this.mPath.lineTo(9.1909f, 11.717f);
        this.mPath.cubicTo(9.1909f, 11.2595f, 9.5618f, 10.8886f, 10.0193f, 10.8886f);
        this.mPath.close();
        this.mPath.moveTo(10.0193f, 10.8886f);
        // Right bar at x 13.15 to 14.81, mirroring the left one about x 12 and traced in the same
        // direction, so it is filled too.
        this.mPath.moveTo(13.9807f, 10.8886f);
        this.mPath.cubicTo(14.403f, 10.8886f, 14.7515f, 11.2047f, 14.8027f, 11.6131f);
        this.mPath.lineTo(14.8091f, 11.717f);
        this.mPath.lineTo(14.8091f, 16.2443f);
        this.mPath.cubicTo(14.8091f, 16.7018f, 14.4382f, 17.0727f, 13.9807f, 17.0727f);
        this.mPath.cubicTo(13.5583f, 17.0727f, 13.2098f, 16.7567f, 13.1587f, 16.3482f);
        this.mPath.lineTo(13.1523f, 16.2443f);
        this.mPath.lineTo(13.1523f, 11.717f);
        this.mPath.cubicTo(13.1523f, 11.2595f, 13.5232f, 10.8886f, 13.9807f, 10.8886f);
        this.mPath.close();
        this.mPath.moveTo(13.9807f, 10.8886f);
        // Handle opening from x 8.30 to 15.70 between y 4.06 and 6.36, traced counterclockwise so
        // it cuts a hole through the handle.
        this.mPath.moveTo(14.8557f, 4.0569f);
        this.mPath.lineTo(9.1443f, 4.0569f);
        this.mPath.cubicTo(8.6787f, 4.0569f, 8.3012f, 4.4344f, 8.3012f, 4.9f);
        this.mPath.lineTo(8.3012f, 4.9f);
        this.mPath.lineTo(8.3003f, 6.3609f);
        this.mPath.lineTo(15.6987f, 6.3609f);
        this.mPath.lineTo(15.6988f, 4.9f);
        this.mPath.cubicTo(15.6988f, 4.4702f, 15.3772f, 4.1155f, 14.9614f, 4.0634f);
        this.mPath.lineTo(14.9614f, 4.0634f);
        this.mPath.lineTo(14.8557f, 4.0569f);
        this.mPath.close();
        this.mPath.moveTo(14.8557f, 4.0569f);
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        // Flipping the direction of any inner contour changes what gets filled. The interior or
        // the handle opening would fill in, or a bar would vanish.
        this.scaledPath.setFillType(Path.FillType.WINDING);

        this.mFillPaint.setColor(tintColor(-16578534, 1.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

    }
}
