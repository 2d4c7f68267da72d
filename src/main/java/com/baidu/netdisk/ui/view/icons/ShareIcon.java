/*
 * Draws a vector glyph onto a Canvas in two fill passes that share the inherited path, matrix and
 * paint. The first pass fills a rectangle spanning the 25 by 24 viewport with fillAlpha 0.0. The
 * second pass fills the glyph with fillAlpha 1.0: three round nodes joined by two straight
 * connectors, each node cut out as a ring. The constructor sets the intrinsic size, and draw maps
 * viewport coordinates to the requested width and height by scaling each axis separately. Each
 * pass rebuilds mPath and fillPath from scratch, so repeated draw calls do not pile up geometry.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class ShareIcon extends VectorIcon {

    public ShareIcon(final Context context) {
        super(context);
        mAlpha = 1.0f;
        // dip2px(25) and dip2px(24) mirror the 25 by 24 viewport that draw divides by.
        mWidth = dip2px(25);
        mHeight = dip2px(24);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        // The axes scale independently. A 48 by 48 target gives scaleX 1.92 and scaleY 2.0, so the
        // glyph is slightly squeezed horizontally unless the target keeps the 25:24 ratio.
        float scaleX = width / 25f;
        float scaleY = height / 24f;

        // transparent bounding box
        float fillAlpha = 0.0f;
        // Path.addPath appends, so both paths are cleared before each pass; otherwise geometry
        // from the previous pass or call would be filled again.
        mPath.reset();
        fillPath.reset();
        // The matrix is reused by every pass and call, and postScale multiplies onto its current
        // contents. Resetting it to identity first stops the scales from compounding.
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // The rectangle runs from x 0.5 to 24.5 and from y 0 to 24 inside the 25-wide viewport.
        mPath.moveTo(0.5f, 0);
        mPath.rLineTo(24, 0);
        mPath.rLineTo(0, 24);
        mPath.rLineTo(-24, 0);
        mPath.close();
        mPath.moveTo(0.5f, 0);
        fillPath.addPath(mPath, matrix);
        fillPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created lazily on the first draw and reused afterwards. The second pass
        // below calls mFillPaint without a null check, so it relies on this block having run
        // first.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(alphaColor(0xFFD8D8D8, fillAlpha));
        // The caller's filter is set on both passes, so it applies to the glyph as well as the
        // rectangle.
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

        // The outer contour arcs around three circles centred near (17.59, 6.34), (18.16, 17.66)
        // and (6.84, 12.57). Its straight segments between the arcs form the two connectors.
        mPath.moveTo(17.5902f, 2.1f);
        mPath.cubicTo(19.9342f, 2.1f, 21.8344f, 4.0002f, 21.8344f, 6.3442f);
        mPath.cubicTo(21.8344f, 8.6882f, 19.9342f, 10.5884f, 17.5902f, 10.5884f);
        mPath.cubicTo(16.3287f, 10.5884f, 15.1957f, 10.038f, 14.4183f, 9.1643f);
        mPath.lineTo(10.8579f, 11.1825f);
        mPath.cubicTo(11.0073f, 11.616f, 11.0884f, 12.0813f, 11.0884f, 12.5656f);
        mPath.cubicTo(11.0884f, 12.8476f, 11.0609f, 13.1232f, 11.0084f, 13.3898f);
        mPath.lineTo(14.708f, 15.1803f);
        mPath.cubicTo(15.4784f, 14.1091f, 16.7356f, 13.4116f, 18.1558f, 13.4116f);
        mPath.cubicTo(20.4998f, 13.4116f, 22.4f, 15.3118f, 22.4f, 17.6558f);
        mPath.cubicTo(22.4f, 19.9998f, 20.4998f, 21.9f, 18.1558f, 21.9f);
        mPath.cubicTo(15.8118f, 21.9f, 13.9116f, 19.9998f, 13.9116f, 17.6558f);
        mPath.cubicTo(13.9116f, 17.3394f, 13.9462f, 17.031f, 14.0119f, 16.7343f);
        mPath.lineTo(10.3489f, 14.96f);
        mPath.cubicTo(9.5844f, 16.0769f, 8.2999f, 16.8098f, 6.8442f, 16.8098f);
        mPath.cubicTo(4.5002f, 16.8098f, 2.6f, 14.9096f, 2.6f, 12.5656f);
        mPath.cubicTo(2.6f, 10.2216f, 4.5002f, 8.3214f, 6.8442f, 8.3214f);
        mPath.cubicTo(8.0921f, 8.3214f, 9.2142f, 8.8599f, 9.9908f, 9.7173f);
        mPath.lineTo(13.5645f, 7.6918f);
        mPath.cubicTo(13.4228f, 7.2684f, 13.346f, 6.8153f, 13.346f, 6.3442f);
        mPath.cubicTo(13.346f, 4.0002f, 15.2462f, 2.1f, 17.5902f, 2.1f);
        mPath.close();
        mPath.moveTo(17.5902f, 2.1f);
        // Each inner circle runs in the opposite direction to the outer contour. Under WINDING
        // fill its area therefore nets to zero and stays unpainted, which leaves a ring. Reversing
        // any inner circle would fill that hole.
        mPath.moveTo(18.1558f, 15.113f);
        mPath.cubicTo(16.7515f, 15.113f, 15.613f, 16.2515f, 15.613f, 17.6558f);
        mPath.cubicTo(15.613f, 19.0601f, 16.7515f, 20.1986f, 18.1558f, 20.1986f);
        mPath.cubicTo(19.5601f, 20.1986f, 20.6986f, 19.0601f, 20.6986f, 17.6558f);
        mPath.cubicTo(20.6986f, 16.2515f, 19.5601f, 15.113f, 18.1558f, 15.113f);
        mPath.close();
        mPath.moveTo(18.1558f, 15.113f);
        mPath.moveTo(6.8442f, 10.0228f);
        mPath.cubicTo(5.4399f, 10.0228f, 4.3014f, 11.1612f, 4.3014f, 12.5656f);
        mPath.cubicTo(4.3014f, 13.9699f, 5.4399f, 15.1083f, 6.8442f, 15.1083f);
        mPath.cubicTo(8.2485f, 15.1083f, 9.387f, 13.9699f, 9.387f, 12.5656f);
        mPath.cubicTo(9.387f, 11.1612f, 8.2485f, 10.0228f, 6.8442f, 10.0228f);
        mPath.close();
        mPath.moveTo(6.8442f, 10.0228f);
        mPath.moveTo(17.5902f, 3.8014f);
        mPath.cubicTo(16.1859f, 3.8014f, 15.0475f, 4.9399f, 15.0475f, 6.3442f);
        mPath.cubicTo(15.0475f, 7.7485f, 16.1859f, 8.887f, 17.5902f, 8.887f);
        mPath.cubicTo(18.9946f, 8.887f, 20.133f, 7.7485f, 20.133f, 6.3442f);
        mPath.cubicTo(20.133f, 4.9399f, 18.9946f, 3.8014f, 17.5902f, 3.8014f);
        mPath.close();
        mPath.moveTo(17.5902f, 3.8014f);
        // For example, at width 50 the matrix scales x by 2, so the start point x 17.5902 lands at
        // 35.1804.
        fillPath.addPath(mPath, matrix);
        fillPath.setFillType(Path.FillType.WINDING);

        mFillPaint.setColor(alphaColor(0xFF03081A, fillAlpha));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(fillPath, mFillPaint);

    }
}
