/*
 * Draws three filled dots in a horizontal row, scaled from a 24-unit square to the requested size.
 * draw() makes one pass per dot over the shared mPath, combinedPath and matrix. Each pass resets
 * them, traces the dot as cubic arcs in viewport units, adds it to combinedPath through a
 * scale-only matrix and fills it with mFillPaint. The dots share the centre line y = 11.8 and a
 * radius of 1.8, with centres at x 4.3, 11.8999 and 19.5, so they sit about 7.6 units apart.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class MoreHorizontalIcon extends VectorIcon {

    public MoreHorizontalIcon(Context context) {
        super(context);
        mAlpha = 1f;
        mWidth = dip2px(24);
        mHeight = dip2px(24);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Path coordinates are given in a 24 x 24 viewport.
        float scaleX = width / 24f;
        // Width and height scale independently; a 48 x 24 target gives scaleX 2 and scaleY 1,
        // which stretches the dots into ovals.
        float scaleY = height / 24f;

        mPath.reset();
        combinedPath.reset();

        // Identity first, since postScale multiplies onto whatever the matrix already holds and
        // would compound across passes and calls.
        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // The move to the centre, followed by a relative move of -1.8, puts the start at the left
        // edge (2.5, 11.8); the arcs go all the way round and end there again.
        mPath.moveTo(4.3f, 11.8f);
        mPath.rMoveTo(-1.8f, 0f);
        mPath.cubicTo(2.4987998f, 11.419162f, 2.618495f, 11.047593f, 2.8417642f, 10.739064f);
        mPath.cubicTo(3.0650334f, 10.430534f, 3.3805614f, 10.200682f, 3.742688f, 10.0827675f);
        mPath.cubicTo(4.1048145f, 9.964853f, 4.4951863f, 9.964853f, 4.8573127f, 10.0827675f);
        mPath.cubicTo(5.219439f, 10.200682f, 5.534967f, 10.430534f, 5.7582364f, 10.739064f);
        mPath.cubicTo(5.981506f, 11.047593f, 6.1012006f, 11.419162f, 6.1000004f, 11.8f);
        mPath.cubicTo(6.1000004f, 12.277206f, 5.9102287f, 12.735356f, 5.5727925f, 13.072792f);
        mPath.cubicTo(5.235357f, 13.410229f, 4.777207f, 13.6f, 4.3f, 13.6f);
        mPath.cubicTo(3.822794f, 13.6f, 3.3646443f, 13.410229f, 3.0272083f, 13.072792f);
        // No close() follows; filling closes the contour implicitly, and the end point already
        // matches the start.
        mPath.cubicTo(2.6897721f, 12.735356f, 2.5000005f, 12.277206f, 2.5000005f, 11.8f);

        combinedPath.addPath(mPath, matrix);

        // Only the first dot's pass creates the paint; the later passes rely on it existing.
        if (null == mFillPaint) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(0xff030b1a, 1.000f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);

        // Clearing here keeps the first dot from being drawn a second time along with the second
        // dot.
        mPath.reset();
        combinedPath.reset();

        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // Second dot, centred at (11.8999, 11.8); the relative move puts its start at the left
        // edge (10.0999, 11.8).
        mPath.moveTo(11.8999f, 11.8f);
        mPath.rMoveTo(-1.8f, 0f);
        mPath.cubicTo(10.099705f, 11.41981f, 10.219968f, 11.049159f, 10.443343f, 10.74151f);
        mPath.cubicTo(10.666718f, 10.433861f, 10.981923f, 10.204752f, 11.343493f, 10.08723f);
        mPath.cubicTo(11.705064f, 9.969707f, 12.094736f, 9.969707f, 12.456306f, 10.08723f);
        mPath.cubicTo(12.817877f, 10.204752f, 13.133082f, 10.433861f, 13.356457f, 10.74151f);
        mPath.cubicTo(13.579832f, 11.049159f, 13.700095f, 11.41981f, 13.6999f, 11.8f);
        mPath.cubicTo(13.7011f, 12.180839f, 13.581405f, 12.552407f, 13.358135f, 12.860936f);
        mPath.cubicTo(13.134867f, 13.169466f, 12.819339f, 13.399319f, 12.4572115f, 13.517233f);
        mPath.cubicTo(12.095085f, 13.635147f, 11.704714f, 13.635147f, 11.342587f, 13.517233f);
        mPath.cubicTo(10.98046f, 13.399319f, 10.664932f, 13.169466f, 10.441664f, 12.860936f);
        mPath.cubicTo(10.218394f, 12.552407f, 10.098699f, 12.180839f, 10.099899f, 11.8f);

        combinedPath.addPath(mPath, matrix);

        // Colour and filter are set again on every pass; they are the same for all three dots,
        // with a 1.000 factor passed to applyAlpha.
        mFillPaint.setColor(applyAlpha(0xff030b1a, 1.000f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();

        matrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        matrix.postScale(scaleX, scaleY);

        // Third dot, centred at (19.5, 11.8) with radius 1.8, built the same way as the first two.
        mPath.moveTo(19.5f, 11.8f);
        mPath.rMoveTo(-1.8f, 0f);
        mPath.cubicTo(17.698801f, 11.419162f, 17.818495f, 11.047593f, 18.041765f, 10.739064f);
        mPath.cubicTo(18.265034f, 10.430534f, 18.580563f, 10.200682f, 18.942688f, 10.0827675f);
        mPath.cubicTo(19.304815f, 9.964853f, 19.695187f, 9.964853f, 20.057314f, 10.0827675f);
        mPath.cubicTo(20.41944f, 10.200682f, 20.734968f, 10.430534f, 20.958237f, 10.739064f);
        mPath.cubicTo(21.181507f, 11.047593f, 21.3012f, 11.419162f, 21.300001f, 11.8f);
        mPath.cubicTo(21.3012f, 12.180839f, 21.181507f, 12.552407f, 20.958237f, 12.860936f);
        mPath.cubicTo(20.734968f, 13.169466f, 20.41944f, 13.399319f, 20.057314f, 13.517233f);
        mPath.cubicTo(19.695187f, 13.635147f, 19.304815f, 13.635147f, 18.942688f, 13.517233f);
        mPath.cubicTo(18.580563f, 13.399319f, 18.265034f, 13.169466f, 18.041765f, 12.860936f);
        mPath.cubicTo(17.818495f, 12.552407f, 17.698801f, 12.180839f, 17.7f, 11.8f);

        combinedPath.addPath(mPath, matrix);

        mFillPaint.setColor(applyAlpha(0xff030b1a, 1.000f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(combinedPath, mFillPaint);

    }

}
