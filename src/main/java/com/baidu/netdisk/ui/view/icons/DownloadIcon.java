/*
 * Paints a download glyph, a tray with an arrow pointing into it, by tracing outlines in a
 * 24-by-24 unit grid and scaling them onto the canvas. draw makes two passes through the inherited
 * path, scaled path, scale matrix and fill paint. It first fills the whole square with tint
 * argument 0.0f, then the glyph in Color.BLACK with tint argument 1.0f. Each pass clears both
 * paths and reloads the matrix before building.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class DownloadIcon extends VectorIcon {

    /**
     * Both intrinsic dimensions come from dip2px(24.0f), the same span as the unit grid, and alpha
     * starts at 1.0f.
     */
    public DownloadIcon(Context context) {
        super(context);
        this.mAlpha = 1.0f;
        this.mWidth = dip2px(24.0f);
        this.mHeight = dip2px(24.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        // Float division keeps fractions, so a 30-pixel width gives sx 1.25. Unequal width and
        // height stretch the glyph.
        float sx = (float)width / 24.0f;
        float sy = (float)height / 24.0f;


        this.mPath.reset();
        this.scaledPath.reset();
        // Loading the identity before postScale makes the scale exactly (sx, sy), instead of
        // multiplying it onto an earlier pass's scale.
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        this.mPath.moveTo(0.0f, 0.0f);
        this.mPath.rLineTo(24.0f, 0.0f);
        this.mPath.rLineTo(0.0f, 24.0f);
        this.mPath.rLineTo(-24.0f, 0.0f);
        this.mPath.close();
        this.mPath.moveTo(0.0f, 0.0f);
        // addPath appends, so scaledPath has to be reset first or earlier contours would be drawn
        // again.
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        this.scaledPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is built once on first use and kept; later calls only change its colour and
        // filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        this.mFillPaint.setColor(tintColor(-2565928, 0.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

        this.mPath.reset();
        this.scaledPath.reset();
        this.scaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        this.scaleMatrix.postScale(sx, sy);
        // Tray outline: a U shape about 1.64 units thick spanning x 2.7 to 21.3 and y 14.39 to
        // 21.3, with rounded tips on both arms and rounded lower corners.
        this.mPath.moveTo(20.4808f, 14.3889f);
        this.mPath.cubicTo(20.8984f, 14.3889f, 21.2431f, 14.7015f, 21.2936f, 15.1054f);
        this.mPath.lineTo(21.3f, 15.2081f);
        this.mPath.lineTo(21.3f, 18.1141f);
        this.mPath.cubicTo(21.3f, 19.8089f, 19.9967f, 21.201f, 18.346f, 21.2949f);
        this.mPath.lineTo(18.1679f, 21.3f);
        this.mPath.lineTo(5.8321f, 21.3f);
        this.mPath.cubicTo(4.1578f, 21.3f, 2.7968f, 19.9664f, 2.7049f, 18.2945f);
        this.mPath.lineTo(2.7f, 18.1141f);
        this.mPath.lineTo(2.7f, 15.2081f);
        this.mPath.cubicTo(2.7f, 14.7557f, 3.0668f, 14.3889f, 3.5192f, 14.3889f);
        this.mPath.cubicTo(3.9368f, 14.3889f, 4.2814f, 14.7015f, 4.332f, 15.1054f);
        this.mPath.lineTo(4.3383f, 15.2081f);
        this.mPath.lineTo(4.3383f, 18.1141f);
        this.mPath.cubicTo(4.3383f, 18.9252f, 4.9387f, 19.5846f, 5.6968f, 19.6554f);
        this.mPath.lineTo(5.8321f, 19.6617f);
        this.mPath.lineTo(18.1679f, 19.6617f);
        this.mPath.cubicTo(18.943f, 19.6617f, 19.5864f, 19.0473f, 19.6555f, 18.2556f);
        this.mPath.lineTo(19.6617f, 18.1141f);
        this.mPath.lineTo(19.6617f, 15.2081f);
        this.mPath.cubicTo(19.6617f, 14.7557f, 20.0284f, 14.3889f, 20.4808f, 14.3889f);
        this.mPath.close();
        this.mPath.moveTo(20.4808f, 14.3889f);
        // Arrow as one closed contour. The shaft starts at y 2.7 between x 11.18 and 12.82, then
        // widens into diagonal wings whose ends reach x 5.96 and 18.04. The wings meet at a tip
        // near y 15.88, above the tray's inner floor at y 19.66, so the two shapes never overlap.
        this.mPath.moveTo(12.0f, 2.7f);
        this.mPath.cubicTo(12.4524f, 2.7f, 12.8192f, 3.0668f, 12.8192f, 3.5192f);
        this.mPath.lineTo(12.8192f, 3.5192f);
        this.mPath.lineTo(12.819f, 13.538f);
        this.mPath.lineTo(16.8658f, 9.3991f);
        this.mPath.lineTo(16.9488f, 9.3249f);
        this.mPath.cubicTo(17.2671f, 9.0768f, 17.7276f, 9.096f, 18.0242f, 9.3859f);
        this.mPath.cubicTo(18.3477f, 9.7021f, 18.3537f, 10.2207f, 18.0375f, 10.5443f);
        this.mPath.lineTo(18.0375f, 10.5443f);
        this.mPath.lineTo(13.4035f, 15.2856f);
        this.mPath.lineTo(13.2751f, 15.4058f);
        this.mPath.cubicTo(12.9205f, 15.7097f, 12.4692f, 15.8789f, 11.9998f, 15.8789f);
        this.mPath.cubicTo(11.4718f, 15.8789f, 10.9666f, 15.6648f, 10.5961f, 15.2856f);
        this.mPath.lineTo(10.5961f, 15.2856f);
        this.mPath.lineTo(5.9625f, 10.5442f);
        this.mPath.lineTo(5.8902f, 10.4595f);
        this.mPath.cubicTo(5.6495f, 10.1357f, 5.6792f, 9.6757f, 5.9758f, 9.3858f);
        this.mPath.cubicTo(6.2994f, 9.0696f, 6.818f, 9.0756f, 7.1342f, 9.3992f);
        this.mPath.lineTo(7.1342f, 9.3992f);
        this.mPath.lineTo(11.18f, 13.539f);
        this.mPath.lineTo(11.1808f, 3.5192f);
        this.mPath.lineTo(11.1872f, 3.4164f);
        this.mPath.cubicTo(11.2378f, 3.0125f, 11.5824f, 2.7f, 12.0f, 2.7f);
        this.mPath.close();
        this.mPath.moveTo(12.0f, 2.7f);
        this.scaledPath.addPath(this.mPath, this.scaleMatrix);
        // The contours here neither overlap nor nest, so WINDING fills each outline solid.
        this.scaledPath.setFillType(Path.FillType.WINDING);

        // This is the same paint object as in the first pass, so colour and filter are overwritten
        // here rather than carried over.
        this.mFillPaint.setColor(tintColor(Color.BLACK, 1.0f));
        this.mFillPaint.setColorFilter(filter);
        canvas.drawPath(this.scaledPath, this.mFillPaint);

    }

}
