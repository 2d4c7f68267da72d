/*
 * Fills one compound shape defined in a 1024 by 1024 unit box: three round lobes joined by two
 * straight-edged connectors, with a smaller oval cut out of each lobe. draw clears the shared
 * path, combined path and matrix and scales the box to w by h. It then builds all contours into
 * mPath and paints them once with a lazily created fill paint and the caller's color filter.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class ShareIconView extends VectorIcon {
    public ShareIconView(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(60.0f);
        mHeight = dip2px(60.0f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] {
                1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f });
        // Scaling alone maps the 1024 grid onto w by h; for a 120 px square the factor is
        // 0.1171875, so the start point (688.22,107) lands at about (80.65,12.54). Nothing is
        // stroked, so no uniform scale factor is needed.
        matrix.postScale(w / 1024.0f, h / 1024.0f);

        // Traces the outer contour from the top of the upper-right lobe (centre about (688,259)),
        // through the left lobe (centre (300.53,512)) and the lower-right lobe (centre about
        // (723,765)); the short rLineTo runs form the connector edges between the lobes.
        mPath.moveTo(688.22f, 107.0f);
        mPath.rCubicTo(82.11f, 0.0f, 148.53f, 68.11f, 148.53f, 152.02f);
        mPath.rCubicTo(0.0f, 83.89f, -66.42f, 152.01f, -148.53f, 152.01f);
        mPath.cubicTo(653.90234f, 411.0343f, 620.65985f, 398.9297f, 594.38f, 376.86005f);
        mPath.rLineTo(-3.13f, -2.82f);
        mPath.rLineTo(-147.91f, 96.45f);
        mPath.rLineTo(1.65f, 6.0f);
        mPath.rCubicTo(1.2f, 5.1f, 2.14f, 10.31f, 2.82f, 15.55f);
        mPath.rLineTo(0.81f, 7.94f);
        mPath.rLineTo(0.45f, 12.02f);
        mPath.rCubicTo(0.0f, 10.59f, -1.05f, 21.03f, -3.14f, 31.2f);
        mPath.rLineTo(-1.14f, 4.57f);
        mPath.rLineTo(177.43f, 106.1f);
        mPath.rLineTo(2.77f, -2.7f);
        mPath.cubicTo(646.6304f, 631.44635f, 673.6931f, 618.65356f, 702.67f, 614.4501f);
        mPath.rLineTo(10.89f, -1.14f);
        mPath.rLineTo(9.9f, -0.35f);
        mPath.rCubicTo(82.1f, 0.0f, 148.53f, 68.13f, 148.53f, 152.02f);
        mPath.cubicTo(871.99f, 848.8701f, 805.57f, 917.0f, 723.47f, 917.0f);
        mPath.rCubicTo(-82.11f, 0.0f, -148.53f, -68.11f, -148.53f, -152.02f);
        mPath.rCubicTo(0.0f, -10.56f, 1.05f, -21.0f, 3.12f, -31.17f);
        mPath.rLineTo(1.05f, -4.59f);
        mPath.rLineTo(-177.38f, -106.15f);
        mPath.rLineTo(-2.73f, 2.77f);
        mPath.cubicTo(377.3583f, 645.56006f, 350.29565f, 658.3493f, 321.31992f, 662.55f);
        mPath.rLineTo(-10.89f, 1.15f);
        mPath.rLineTo(-9.9f, 0.33f);
        mPath.cubicTo(218.45f, 664.03f, 152.0f, 595.9f, 152.0f, 512.0f);
        mPath.rCubicTo(0.0f, -83.900024f, 66.43f, -152.02f, 148.53f, -152.02f);
        mPath.rCubicTo(34.74f, 0.0f, 67.62f, 12.27f, 93.84f, 34.19f);
        mPath.rLineTo(3.13f, 2.74f);
        mPath.rLineTo(147.87f, -96.5f);
        mPath.rLineTo(-1.62f, -5.99f);
        mPath.rCubicTo(-1.2f, -5.15f, -2.14f, -10.35f, -2.82f, -15.6f);
        mPath.rLineTo(-0.79f, -7.91f);
        mPath.rLineTo(-0.45f, -11.91f);
        mPath.cubicTo(539.69f, 175.12f, 606.13f, 107.0f, 688.22f, 107.0f);
        mPath.close();
        mPath.moveTo(688.22f, 107.0f);
        // Each of the three inner contours is an oval about 126 by 131 units, centred in one lobe.
        // Each runs the opposite way round to the outer contour, so it becomes a hole under either
        // fill rule.
        mPath.moveTo(723.47f, 699.44f);
        mPath.rCubicTo(-34.63f, 0.0f, -62.94f, 29.22f, -62.94f, 65.55f);
        mPath.rCubicTo(0.0f, 36.31f, 28.31f, 65.55f, 62.94f, 65.55f);
        mPath.rCubicTo(34.63f, 0.0f, 62.94f, -29.24f, 62.94f, -65.57f);
        mPath.rCubicTo(0.0f, -36.31f, -28.31f, -65.55f, -62.94f, -65.55f);
        mPath.close();
        mPath.moveTo(723.47f, 699.44f);
        mPath.moveTo(300.53f, 446.42f);
        mPath.rCubicTo(-34.63f, 0.02f, -62.94f, 29.25f, -62.94f, 65.57f);
        mPath.rCubicTo(0.0f, 36.33f, 28.32f, 65.55f, 62.94f, 65.55f);
        mPath.rCubicTo(34.63f, 0.0f, 62.94f, -29.22f, 62.94f, -65.55f);
        mPath.rCubicTo(0.0f, -36.330017f, -28.31f, -65.55f, -62.94f, -65.55f);
        mPath.close();
        mPath.moveTo(300.53f, 446.42f);
        mPath.moveTo(688.22f, 193.46f);
        mPath.rCubicTo(-34.63f, 0.0f, -62.94f, 29.24f, -62.94f, 65.57f);
        mPath.rCubicTo(0.0f, 36.31f, 28.32f, 65.55f, 62.94f, 65.55f);
        mPath.rCubicTo(34.63f, 0.0f, 62.94f, -29.24f, 62.94f, -65.55f);
        mPath.rCubicTo(0.0f, -36.33f, -28.31f, -65.55f, -62.94f, -65.55f);
        mPath.close();
        mPath.moveTo(688.22f, 193.46f);

        combinedPath.addPath(mPath, matrix);

        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        // The paint is created only when missing, while its color and filter are set on every
        // draw, so a different filter passed later takes effect.
        mFillPaint.setColor(withAlpha(0xff000000, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
