/*
 * Draws a two-layer icon in a 39 by 39 unit design space: an open ring whose rounded ends leave a
 * gap on the left, then a small rounded triangular head beside that gap, both in the same fill
 * color. Both layers are scaled on every draw by a matrix built from the caller's width and
 * height. They share the inherited path, matrix and fill paint, so the second layer depends on the
 * first having run earlier in the same call.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

/**
 * 圆形箭头icon
 *
 */
public class CircleArrowIcon extends VectorIcon {

    public CircleArrowIcon(Context context) {
        super(context);
        mAlpha = 1;
        mWidth = dip2px(39);
        mHeight = dip2px(39);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // Factors convert the 39-unit grid to pixels; a 78 by 78 box gives 2, so the ring's top
        // point (19.3194, 2) maps to about (38.64, 4).
        float sx = w / 39.0f;
        float sy = h / 39.0f;

        mPath.reset();
        mDrawPath.reset();
        mMatrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        mMatrix.postScale(sx, sy);

        {//Layer 1
            // The outer arc runs from the top through the right side to the bottom at a radius of
            // about 18 around (19.32, 20). The inner arc returns at a radius of about 12, and two
            // rounded ends cap the gap between them on the left.
            mPath.moveTo(19.3194f, 2);
            mPath.cubicTo(29.1744f, 2, 37.1495f, 10.0665f, 37.1495f, 20);
            mPath.cubicTo(37.1495f, 29.9335f, 29.1744f, 38, 19.3194f, 38);
            mPath.cubicTo(14.3988f, 38, 9.7926f, 35.974f, 6.4545f, 32.4631f);
            mPath.cubicTo(5.3128f, 31.2623f, 5.3608f, 29.3634f, 6.5615f, 28.2218f);
            mPath.cubicTo(7.7623f, 27.0801f, 9.6612f, 27.1281f, 10.8028f, 28.3288f);
            mPath.cubicTo(13.0215f, 30.6624f, 16.0627f, 32, 19.3194f, 32);
            mPath.cubicTo(25.8453f, 32, 31.1495f, 26.635f, 31.1495f, 20);
            mPath.cubicTo(31.1495f, 13.365f, 25.8453f, 8, 19.3194f, 8);
            mPath.cubicTo(15.4454f, 8, 11.8875f, 9.8995f, 9.6773f, 13.0453f);
            mPath.cubicTo(8.7247f, 14.4009f, 6.8536f, 14.7278f, 5.4979f, 13.7753f);
            mPath.cubicTo(4.1422f, 12.8227f, 3.8154f, 10.9516f, 4.7679f, 9.5959f);
            mPath.cubicTo(8.0875f, 4.8713f, 13.4656f, 2, 19.3194f, 2);
            mPath.close();
            mPath.moveTo(19.3194f, 2);

            mDrawPath.addPath(mPath, mMatrix);
            // Path.reset keeps the fill type, so each layer sets its own; without this, the ring
            // would inherit EVEN_ODD from the second layer of the previous draw.
            mDrawPath.setFillType(Path.FillType.WINDING);
            if(mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }
            mFillPaint.setColor(colorWithAlpha(0xFF06A7FF, 1));
            mFillPaint.setColorFilter(filter);
            canvas.drawPath(mDrawPath, mFillPaint);
        }
        {//Layer 2
            // Clears the ring's geometry and rebuilds the identity-plus-scale matrix, so the head
            // is placed on its own instead of being appended to the ring.
            mPath.reset();
            mDrawPath.reset();
            mMatrix.setValues(new float[]{
                    1, 0, 0,
                    0, 1, 0,
                    0, 0, 1
            });
            mMatrix.postScale(sx, sy);

            // The head is a rounded triangle with corners near (0.07, 10.89), (11.87, 13.46) and
            // (4.80, 19.80), just left of the ring's upper end.
            mPath.moveTo(1.9172f, 18.2414f);
            mPath.lineTo(0.0677f, 10.8923f);
            mPath.cubicTo(-0.2318f, 9.7021f, 0.4902f, 8.4944f, 1.6804f, 8.1949f);
            mPath.cubicTo(2.2471f, 8.0523f, 2.8472f, 8.1386f, 3.3507f, 8.4353f);
            mPath.lineTo(11.8727f, 13.4557f);
            mPath.cubicTo(12.9301f, 14.0787f, 13.2824f, 15.4409f, 12.6594f, 16.4984f);
            mPath.cubicTo(12.3925f, 16.9515f, 11.9735f, 17.2952f, 11.4769f, 17.4685f);
            mPath.lineTo(4.8045f, 19.7971f);
            mPath.cubicTo(3.6457f, 20.2015f, 2.3785f, 19.59f, 1.9741f, 18.4312f);
            mPath.cubicTo(1.9523f, 18.3688f, 1.9333f, 18.3055f, 1.9172f, 18.2414f);
            mPath.close();
            mPath.moveTo(1.9172f, 18.2414f);

            mDrawPath.addPath(mPath, mMatrix);
            mDrawPath.setFillType(Path.FillType.EVEN_ODD);
            // There is no null check here because mFillPaint was created in the first layer of
            // this same call; reordering or removing that layer would leave it null on the first
            // draw.
            mFillPaint.setColor(colorWithAlpha(0xFF06A7FF, 1));
            mFillPaint.setColorFilter(filter);
            canvas.drawPath(mDrawPath, mFillPaint);
        }
    }
}
