/*
 * Draws a multi-part glyph onto a Canvas in two fill passes over a 24 by 24 viewport, using the
 * inherited path, matrix and paint. The first pass fills the viewport square with fillAlpha 0.0.
 * The second pass builds one path from several closed contours and fills it at fillAlpha 1.0. The
 * contours are a peaked letter-like shape at the lower left with a triangular cut-out, a rounded
 * box crossed by a vertical bar at the upper right with two rectangular cut-outs, and two curved
 * arrows between them. The cut-outs rely on contour direction under WINDING fill, so the order of
 * points in each contour matters.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class ToolIcon extends VectorIcon {

    public ToolIcon(final Context context) {
        super(context);
        mAlpha = 1.0f;
        // Both dimensions use 24, matching the divisors in draw.
        mWidth = dip2px(24);
        mHeight = dip2px(24);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filter) {
        // The axes scale independently. A 72 by 48 target gives scaleX 3.0 and scaleY 2.0, so only
        // square targets keep the glyph's proportions.
        float scaleX = width / 24f;
        float scaleY = height / 24f;

        // transparent bounding box
        float fillAlpha = 0.0f;
        // Path.addPath appends, so clearing both paths first keeps geometry from an earlier pass
        // or call out of this fill.
        mPath.reset();
        fillPath.reset();
        // postScale multiplies onto the matrix's current contents, and this matrix is reused by
        // every pass, so it is reset to identity before scaling.
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // The square spans the whole viewport, 0 to 24 on both axes.
        mPath.moveTo(0, 0);
        mPath.rLineTo(24, 0);
        mPath.rLineTo(0, 24);
        mPath.rLineTo(-24, 0);
        mPath.close();
        mPath.moveTo(0, 0);
        fillPath.addPath(mPath, matrix);
        fillPath.setFillType(Path.FillType.EVEN_ODD);

        // The paint is created once and then reused. The glyph pass below uses mFillPaint without
        // a null check, so this block must run before it.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(alphaColor(0xFFD8D8D8, fillAlpha));
        // The same caller-supplied filter is set for both passes, so it also affects the glyph.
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

        // The letter-like shape starts at its peak near (7.0, 13.0), runs down the right leg to y
        // 21.45, then returns up the left leg. In screen coordinates that is clockwise.
        mPath.moveTo(7.7422f, 13.4517f);
        mPath.lineTo(7.7876f, 13.556f);
        mPath.lineTo(10.259f, 20.4333f);
        mPath.cubicTo(10.408f, 20.848f, 10.1943f, 21.305f, 9.7816f, 21.4542f);
        mPath.cubicTo(9.4034f, 21.5909f, 8.9892f, 21.4214f, 8.8081f, 21.0729f);
        mPath.lineTo(8.7646f, 20.9735f);
        mPath.lineTo(8.338f, 19.787f);
        mPath.lineTo(5.643f, 19.787f);
        mPath.lineTo(5.1939f, 20.9834f);
        mPath.cubicTo(5.0516f, 21.361f, 4.6545f, 21.5666f, 4.2732f, 21.4778f);
        mPath.lineTo(4.1698f, 21.4462f);
        mPath.cubicTo(3.7936f, 21.3029f, 3.5885f, 20.9038f, 3.6764f, 20.5209f);
        mPath.lineTo(3.7078f, 20.4171f);
        mPath.lineTo(4.2999f, 18.8402f);
        mPath.cubicTo(4.3178f, 18.7452f, 4.3526f, 18.6562f, 4.4008f, 18.5764f);
        mPath.lineTo(6.2973f, 13.5429f);
        mPath.cubicTo(6.5445f, 12.8866f, 7.436f, 12.8598f, 7.7422f, 13.4517f);
        mPath.close();
        mPath.moveTo(7.7422f, 13.4517f);
        // The curved arrow at the lower right has its arrowhead near (18.0, 13.0) pointing up. Its
        // stem runs from x 17.29 to 18.87 and bends left, ending in a rounded stub at x 12.92.
        mPath.moveTo(18.7688f, 13.1746f);
        mPath.lineTo(18.8769f, 13.2606f);
        mPath.lineTo(21.0335f, 15.1874f);
        mPath.cubicTo(21.3614f, 15.4802f, 21.3908f, 15.9846f, 21.0992f, 16.3139f);
        mPath.cubicTo(20.8342f, 16.6133f, 20.3951f, 16.6649f, 20.0712f, 16.4518f);
        mPath.lineTo(19.9778f, 16.3799f);
        mPath.lineTo(18.874f, 15.394f);
        mPath.lineTo(18.8749f, 16.5273f);
        mPath.cubicTo(18.8749f, 19.0096f, 16.9202f, 21.0337f, 14.469f, 21.1442f);
        mPath.lineTo(14.2577f, 21.1489f);
        mPath.lineTo(13.7116f, 21.1489f);
        mPath.cubicTo(13.2729f, 21.1489f, 12.9173f, 20.7917f, 12.9173f, 20.351f);
        mPath.cubicTo(12.9173f, 19.9442f, 13.2203f, 19.6085f, 13.612f, 19.5593f);
        mPath.lineTo(13.7116f, 19.553f);
        mPath.lineTo(14.2577f, 19.553f);
        mPath.cubicTo(15.8713f, 19.553f, 17.189f, 18.2927f, 17.281f, 16.705f);
        mPath.lineTo(17.2862f, 16.5273f);
        mPath.lineTo(17.286f, 15.402f);
        mPath.lineTo(16.1962f, 16.3789f);
        mPath.cubicTo(15.8984f, 16.6455f, 15.4564f, 16.6457f, 15.1592f, 16.3964f);
        mPath.lineTo(15.0747f, 16.3141f);
        mPath.cubicTo(14.8093f, 16.015f, 14.8091f, 15.571f, 15.0573f, 15.2724f);
        mPath.lineTo(15.1392f, 15.1875f);
        mPath.lineTo(17.2914f, 13.2609f);
        mPath.cubicTo(17.7085f, 12.8879f, 18.3217f, 12.8592f, 18.7688f, 13.1746f);
        mPath.close();
        mPath.moveTo(18.7688f, 13.1746f);
        // This triangle runs top, bottom-left, bottom-right, against the clockwise direction of
        // the letter-like shape around it. Under WINDING fill it becomes a hole, leaving the gap
        // above the crossbar; reversing its points would fill it in.
        mPath.moveTo(7.0219f, 16.1268f);
        mPath.lineTo(6.243f, 18.192f);
        mPath.lineTo(7.764f, 18.192f);
        mPath.lineTo(7.0219f, 16.1268f);
        mPath.close();
        mPath.moveTo(7.0219f, 16.1268f);
        // A vertical bar from y 2.5 to 12.04, spanning x 15.98 to 17.57, passes through a rounded
        // box spanning x 12.31 to 21.04 and y 4.09 to 9.66. The outline traces both as one
        // clockwise contour.
        mPath.moveTo(16.7734f, 2.5f);
        mPath.cubicTo(17.1784f, 2.5f, 17.5126f, 2.8044f, 17.5616f, 3.1979f);
        mPath.lineTo(17.5678f, 3.2979f);
        mPath.lineTo(17.567f, 4.089f);
        mPath.lineTo(19.4543f, 4.0891f);
        mPath.cubicTo(20.2823f, 4.0891f, 20.9634f, 4.7243f, 21.0365f, 5.5365f);
        mPath.lineTo(21.043f, 5.6815f);
        mPath.lineTo(21.043f, 8.0651f);
        mPath.cubicTo(21.043f, 8.9454f, 20.331f, 9.6576f, 19.4543f, 9.6576f);
        mPath.lineTo(19.4543f, 9.6576f);
        mPath.lineTo(17.567f, 9.657f);
        mPath.lineTo(17.5678f, 11.2433f);
        mPath.cubicTo(17.5678f, 11.684f, 17.2121f, 12.0412f, 16.7734f, 12.0412f);
        mPath.cubicTo(16.3685f, 12.0412f, 16.0343f, 11.7368f, 15.9853f, 11.3434f);
        mPath.lineTo(15.9791f, 11.2433f);
        mPath.lineTo(15.979f, 9.657f);
        mPath.lineTo(13.8939f, 9.6576f);
        mPath.cubicTo(13.066f, 9.6576f, 12.3849f, 9.0223f, 12.3117f, 8.2102f);
        mPath.lineTo(12.3052f, 8.0651f);
        mPath.lineTo(12.3052f, 5.6815f);
        mPath.cubicTo(12.3052f, 4.8013f, 13.0173f, 4.0891f, 13.8939f, 4.0891f);
        mPath.lineTo(13.8939f, 4.0891f);
        mPath.lineTo(15.979f, 4.089f);
        mPath.lineTo(15.9791f, 3.2979f);
        mPath.cubicTo(15.9791f, 2.8573f, 16.3347f, 2.5f, 16.7734f, 2.5f);
        mPath.close();
        mPath.moveTo(16.7734f, 2.5f);
        // The curved arrow at the upper left starts as a horizontal stub at y 3.1 to 4.7. It bends
        // down along x 5.13 to 6.72 and ends in an arrowhead pointing down, with its tip near y
        // 11.6.
        mPath.moveTo(10.2955f, 3.0959f);
        mPath.cubicTo(10.7342f, 3.0959f, 11.0899f, 3.4532f, 11.0899f, 3.8938f);
        mPath.cubicTo(11.0899f, 4.3006f, 10.7868f, 4.6363f, 10.3952f, 4.6856f);
        mPath.lineTo(10.2955f, 4.6918f);
        mPath.lineTo(9.7494f, 4.6918f);
        mPath.cubicTo(8.1359f, 4.6918f, 6.8182f, 5.9521f, 6.7261f, 7.5398f);
        mPath.lineTo(6.721f, 7.7175f);
        mPath.lineTo(6.72f, 9.246f);
        mPath.lineTo(7.8038f, 8.2755f);
        mPath.cubicTo(8.1015f, 8.0089f, 8.5435f, 8.0086f, 8.8408f, 8.258f);
        mPath.lineTo(8.9253f, 8.3402f);
        mPath.cubicTo(9.1907f, 8.6393f, 9.1909f, 9.0833f, 8.9427f, 9.3819f);
        mPath.lineTo(8.8609f, 9.4668f);
        mPath.lineTo(6.7086f, 11.3939f);
        mPath.cubicTo(6.2915f, 11.7669f, 5.6783f, 11.7956f, 5.2312f, 11.4802f);
        mPath.lineTo(5.1231f, 11.3942f);
        mPath.lineTo(2.9665f, 9.4674f);
        mPath.cubicTo(2.6386f, 9.1746f, 2.6092f, 8.6702f, 2.9008f, 8.3409f);
        mPath.cubicTo(3.1658f, 8.0415f, 3.6049f, 7.9899f, 3.9288f, 8.203f);
        mPath.lineTo(4.0222f, 8.2749f);
        mPath.lineTo(5.132f, 9.266f);
        mPath.lineTo(5.1323f, 7.7175f);
        mPath.cubicTo(5.1323f, 5.2352f, 7.0869f, 3.2112f, 9.5381f, 3.1007f);
        mPath.lineTo(9.7494f, 3.0959f);
        mPath.lineTo(10.2955f, 3.0959f);
        mPath.close();
        mPath.moveTo(10.2955f, 3.0959f);
        // This rectangle, left of the bar, and the next one, right of it, both run
        // counter-clockwise, which is opposite to the box outline. WINDING fill leaves them
        // unpainted as two openings in the box.
        mPath.moveTo(15.979f, 5.684f);
        mPath.lineTo(13.8939f, 5.685f);
        mPath.lineTo(13.8936f, 8.0624f);
        mPath.lineTo(15.979f, 8.062f);
        mPath.lineTo(15.979f, 5.684f);
        mPath.close();
        mPath.moveTo(15.979f, 5.684f);
        // The right opening spans x 17.567 to 19.4543, the same height band as the left opening.
        mPath.moveTo(19.4543f, 5.685f);
        mPath.lineTo(17.567f, 5.684f);
        mPath.lineTo(17.567f, 8.061f);
        mPath.lineTo(19.4543f, 8.0617f);
        mPath.lineTo(19.4543f, 5.685f);
        mPath.close();
        mPath.moveTo(19.4543f, 5.685f);
        // For example, at width 48 the matrix scales x by 2, so the bar's left edge at 15.979 maps
        // to 31.958.
        fillPath.addPath(mPath, matrix);
        fillPath.setFillType(Path.FillType.WINDING);

        mFillPaint.setColor(alphaColor(0xFF03081A, fillAlpha));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(fillPath, mFillPaint);

    }
}
