/*
 * Draws a star glyph onto a Canvas in two fill passes over a 24 by 24 viewport, using the
 * inherited path, matrix and paint. The first pass fills the whole viewport square with fillAlpha
 * 0.0. The second pass fills a five-pointed star outline with rounded tips, where an inner star
 * contour is left unpainted as a hole. The constructor sets the intrinsic size, and draw scales
 * viewport coordinates to the requested width and height. Both paths and the matrix are reset
 * before each pass, so nothing carries over between passes or calls.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class StarIcon2 extends VectorIcon {

    public StarIcon2(final Context context) {
        super(context);
        mAlpha = 1.0f;
        // Both dimensions use 24, matching the square viewport that draw divides by.
        mWidth = dip2px(24);
        mHeight = dip2px(24);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        // The axes scale independently. A 48 by 36 target gives scaleX 2.0 and scaleY 1.5, which
        // stretches the star; only a square target keeps its proportions.
        float scaleX = width / 24f;
        float scaleY = height / 24f;

        // transparent bounding box
        float fillAlpha = 0.0f;
        // addPath appends to fillPath, so both paths must be emptied here, or the previous pass's
        // shape would be filled again.
        mPath.reset();
        fillPath.reset();
        // postScale multiplies onto whatever the reused matrix already holds. Setting it back to
        // identity keeps each pass at exactly scaleX by scaleY.
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // The rectangle covers the full viewport, 0 to 24 on both axes.
        mPath.moveTo(0, 0);
        mPath.rLineTo(24, 0);
        mPath.rLineTo(0, 24);
        mPath.rLineTo(-24, 0);
        mPath.close();
        mPath.moveTo(0, 0);
        fillPath.addPath(mPath, matrix);
        fillPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created only on the first draw. Later passes and calls reuse it, and the
        // glyph pass below depends on this block running before it.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(alphaColor(0xFFD8D8D8, fillAlpha));
        // The caller's filter is set on both passes, so it also acts on the glyph.
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(fillPath, mFillPaint);

        fillAlpha = 1.0f;
        mPath.reset();
        fillPath.reset();
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // The outer outline starts at the top tip and runs down the left side first. In screen
        // coordinates, with y pointing down, that makes it counter-clockwise.
        mPath.moveTo(10.6477f, 3.74f);
        mPath.lineTo(8.5285f, 8.0281f);
        mPath.lineTo(3.791f, 8.7168f);
        mPath.cubicTo(3.4629f, 8.7644f, 3.1596f, 8.9188f, 2.9281f, 9.156f);
        mPath.lineTo(2.8261f, 9.2717f);
        mPath.cubicTo(2.3506f, 9.8695f, 2.3963f, 10.7418f, 2.9554f, 11.2862f);
        mPath.lineTo(6.3832f, 14.6237f);
        mPath.lineTo(5.5744f, 19.3387f);
        mPath.cubicTo(5.5183f, 19.6652f, 5.5716f, 20.0011f, 5.7259f, 20.2943f);
        mPath.lineTo(5.7996f, 20.4195f);
        mPath.cubicTo(6.2201f, 21.0617f, 7.0685f, 21.291f, 7.7622f, 20.9267f);
        mPath.lineTo(11.9999f, 18.7007f);
        mPath.lineTo(16.2376f, 20.9267f);
        mPath.cubicTo(16.5311f, 21.0808f, 16.8673f, 21.134f, 17.1942f, 21.078f);
        mPath.lineTo(17.3361f, 21.0467f);
        mPath.cubicTo(18.0774f, 20.8456f, 18.5579f, 20.1104f, 18.4254f, 19.3387f);
        mPath.lineTo(17.6156f, 14.6237f);
        mPath.lineTo(21.0444f, 11.2862f);
        mPath.cubicTo(21.2819f, 11.0549f, 21.4364f, 10.7519f, 21.4841f, 10.4241f);
        mPath.lineTo(21.4982f, 10.2795f);
        mPath.cubicTo(21.5358f, 9.5131f, 20.9844f, 8.8294f, 20.2088f, 8.7168f);
        mPath.lineTo(15.4703f, 8.0281f);
        mPath.lineTo(13.3521f, 3.74f);
        mPath.cubicTo(13.2053f, 3.443f, 12.9646f, 3.2025f, 12.6672f, 3.0559f);
        mPath.cubicTo(11.9205f, 2.6877f, 11.0163f, 2.994f, 10.6477f, 3.74f);
        mPath.close();
        mPath.moveTo(10.6477f, 3.74f);
        // The inner star starts at (12.0, 4.87) and runs down the right side first, which is the
        // opposite direction to the outer outline. With WINDING fill the region between the two
        // outlines is painted and the inner area is not. Reversing this contour would fill the
        // whole star.
        mPath.moveTo(11.9999f, 4.8692f);
        mPath.lineTo(14.1181f, 9.1574f);
        mPath.lineTo(14.1743f, 9.2556f);
        mPath.cubicTo(14.3186f, 9.4752f, 14.551f, 9.6248f, 14.8147f, 9.663f);
        mPath.lineTo(19.5513f, 10.3504f);
        mPath.lineTo(16.1238f, 13.688f);
        mPath.lineTo(16.0477f, 13.7718f);
        mPath.cubicTo(15.8832f, 13.9767f, 15.8127f, 14.2438f, 15.8577f, 14.5062f);
        mPath.lineTo(16.6664f, 19.2181f);
        mPath.lineTo(12.4305f, 16.9937f);
        mPath.lineTo(12.312f, 16.9417f);
        mPath.cubicTo(12.07f, 16.855f, 11.8004f, 16.8724f, 11.5693f, 16.9937f);
        mPath.lineTo(7.3324f, 19.2181f);
        mPath.lineTo(8.1421f, 14.5062f);
        mPath.lineTo(8.1544f, 14.3936f);
        mPath.cubicTo(8.1668f, 14.1313f, 8.0668f, 13.8738f, 7.876f, 13.688f);
        mPath.lineTo(4.4475f, 10.3504f);
        mPath.lineTo(9.1851f, 9.663f);
        mPath.cubicTo(9.4865f, 9.6193f, 9.747f, 9.4302f, 9.8818f, 9.1574f);
        mPath.lineTo(11.9999f, 4.8692f);
        mPath.close();
        mPath.moveTo(11.9999f, 4.8692f);
        // For example, at width 48 the matrix scales x by 2, so the top tip at x 11.9999 maps to
        // 23.9998.
        fillPath.addPath(mPath, matrix);
        fillPath.setFillType(Path.FillType.WINDING);

        mFillPaint.setColor(alphaColor(0xFF03081A, fillAlpha));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(fillPath, mFillPaint);

    }
}
