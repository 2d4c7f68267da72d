/*
 * Draws a glyph in a 60 × 60 unit viewport as two filled layers that share the inherited path,
 * matrix and paint objects, each reset before use. The first layer is a rounded rectangle that
 * overhangs the viewport and is drawn with an alpha factor of 0.0. The second layer holds four
 * contours: an outer outline, an inner contour wound the opposite way, a horizontal bar, and a
 * diagonal stroke. Its WINDING fill rule leaves the region between outline and inner contour
 * empty. Only the first layer creates the paint, so the order of the layers matters.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class FolderIcon3 extends VectorIcon {

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter filterColor) {
        // Each axis scales on its own: at width 120 and height 60, scaleX is 2 and scaleY is 1.
        float scaleX = width / 60f;
        float scaleY = height / 60f;
        // Reused paths must be cleared because addPath appends; otherwise contours from earlier
        // draws would pile up.
        mPath.reset();
        transformedPath.reset();
        // postScale multiplies onto the current matrix, so it is reset to identity first to keep
        // the scale from compounding across layers and calls.
        transformMatrix.setValues(new float[]{
                1, 0, 0,
                0, 1, 0,
                0, 0, 1
        });
        transformMatrix.postScale(scaleX, scaleY);
        // This rounded rectangle runs from -6 to 66 on both axes, 6 units past every viewport
        // edge. Each corner is a radius-6 quarter arc split into two cubics; the corner centred on
        // (60, 0) passes (64.24, -4.24), which is 60 + 6·cos 45°.
        mPath.moveTo(0, -6f);
        mPath.lineTo(60f, -6f);
        mPath.cubicTo(61.590687f, -6f, 63.117855f, -5.3674273f, 64.24264f, -4.2426405f);
        mPath.cubicTo(65.367424f, -3.1178539f, 66f, -1.5906886f, 66f, 0f);
        mPath.lineTo(66f, 60f);
        mPath.cubicTo(66f, 61.590687f, 65.367424f, 63.117855f, 64.24264f, 64.24264f);
        mPath.cubicTo(63.117855f, 65.367424f, 61.590687f, 66f, 60f, 66f);
        mPath.lineTo(0, 66f);
        mPath.cubicTo(-1.5906886f, 66f, -3.1178539f, 65.367424f, -4.2426405f, 64.24264f);
        mPath.cubicTo(-5.3674273f, 63.117855f, -6f, 61.590687f, -6f, 60f);
        mPath.lineTo(-6f, 0f);
        mPath.cubicTo(-6f, -1.5906886f, -5.3674273f, -3.1178539f, -4.2426405f, -4.2426405f);
        mPath.cubicTo(-3.1178539f, -5.3674273f, -1.5906886f, -6f, -1.1021821e-15f, -6f);
        mPath.close();
        mPath.moveTo(0, -6f);
        transformedPath.addPath(mPath, transformMatrix);
        transformedPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created only here, on the first draw; the second layer uses mFillPaint
        // without a null check.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Drawn with an alpha factor of 0.0, unlike the 1.0 used for the second layer.
        mFillPaint.setColor(applyAlpha(0xFFFAFAFC, 0.0f)); // FAFAFC
        // The filter is reapplied on each layer since the caller may change it between draws; null
        // clears it.
        mFillPaint.setColorFilter(filterColor);
        canvas.drawPath(transformedPath, mFillPaint);

        mPath.reset();
        transformedPath.reset();
        transformMatrix.setValues(new float[]{
            1, 0, 0,
            0, 1, 0,
            0, 0, 1
        });
        transformMatrix.postScale(scaleX, scaleY);
        // The outer contour runs down the right side at x 53.25, along the bottom, and up the left
        // side at x 6.75. Its bottom edge has a notch between x 22.9 and 36.7 that dips to about y
        // 54.
        mPath.moveTo(49f, 7.75f);
        mPath.cubicTo(51.3472f, 7.75f, 53.25f, 9.6528f, 53.25f, 12f);
        mPath.lineTo(53.25f, 12f);
        mPath.lineTo(53.25f, 44.21f);
        mPath.cubicTo(53.25f, 46.5572f, 51.3472f, 48.46f, 49f, 48.46f);
        mPath.lineTo(49f, 48.46f);
        mPath.lineTo(36.698f, 48.459f);
        mPath.lineTo(33.2127f, 52.6544f);
        mPath.cubicTo(31.7609f, 54.4014f, 29.2046f, 54.6894f, 27.4051f, 53.3465f);
        mPath.lineTo(27.4051f, 53.3465f);
        mPath.lineTo(27.2277f, 53.2068f);
        mPath.cubicTo(27.0669f, 53.0732f, 26.9162f, 52.9279f, 26.7768f, 52.7721f);
        mPath.lineTo(26.7768f, 52.7721f);
        mPath.lineTo(22.917f, 48.459f);
        mPath.lineTo(11f, 48.46f);
        mPath.cubicTo(8.7218f, 48.46f, 6.8623f, 46.6675f, 6.7549f, 44.4159f);
        mPath.lineTo(6.7549f, 44.4159f);
        mPath.lineTo(6.75f, 44.21f);
        mPath.lineTo(6.75f, 12f);
        mPath.cubicTo(6.75f, 9.6528f, 8.6528f, 7.75f, 11f, 7.75f);
        mPath.lineTo(11f, 7.75f);
        mPath.close();
        mPath.moveTo(49f, 7.75f);
        // The inner contour runs left along the top, down, right along the bottom, then up, the
        // opposite way to the outer one. The two winding counts cancel, so the area inside x
        // 11.25–48.75 stays unfilled.
        mPath.moveTo(48.75f, 12.25f);
        mPath.lineTo(11.25f, 12.25f);
        mPath.lineTo(11.25f, 43.959f);
        mPath.lineTo(23.0301f, 43.96f);
        mPath.cubicTo(24.1585f, 43.96f, 25.2372f, 44.4086f, 26.0315f, 45.201f);
        mPath.lineTo(26.0315f, 45.201f);
        mPath.lineTo(26.1972f, 45.376f);
        mPath.lineTo(29.937f, 49.555f);
        mPath.lineTo(33.3121f, 45.4937f);
        mPath.cubicTo(34.0691f, 44.5828f, 35.1693f, 44.0318f, 36.3448f, 43.9665f);
        mPath.lineTo(36.3448f, 43.9665f);
        mPath.lineTo(36.5809f, 43.96f);
        mPath.lineTo(48.75f, 43.959f);
        mPath.lineTo(48.75f, 12.25f);
        mPath.close();
        mPath.moveTo(48.75f, 12.25f);
        // The bar spans x 16.75 to 42.26 and y 34.33 to 38.83 with rounded ends. It winds the same
        // way as the outer contour, so it fills even though it lies inside the empty area.
        mPath.moveTo(40.0129f, 34.3254f);
        mPath.cubicTo(41.2555f, 34.3254f, 42.2629f, 35.3327f, 42.2629f, 36.5754f);
        mPath.cubicTo(42.2629f, 37.7663f, 41.3377f, 38.741f, 40.1669f, 38.8202f);
        mPath.lineTo(40.0129f, 38.8254f);
        mPath.lineTo(19f, 38.8254f);
        mPath.cubicTo(17.7574f, 38.8254f, 16.75f, 37.818f, 16.75f, 36.5754f);
        mPath.cubicTo(16.75f, 35.3845f, 17.6752f, 34.4097f, 18.846f, 34.3306f);
        mPath.lineTo(19f, 34.3254f);
        mPath.lineTo(40.0129f, 34.3254f);
        mPath.close();
        mPath.moveTo(40.0129f, 34.3254f);
        // The diagonal stroke runs from near (38, 18) to near (24, 32) and also winds the same way
        // as the outer contour, so it is filled.
        mPath.moveTo(39.1825f, 17.5815f);
        mPath.cubicTo(39.97f, 18.4684f, 39.9289f, 19.8045f, 39.1154f, 20.6418f);
        mPath.lineTo(38.9939f, 20.7579f);
        mPath.lineTo(25.8959f, 32.388f);
        mPath.cubicTo(24.9667f, 33.2131f, 23.5446f, 33.1286f, 22.7195f, 32.1994f);
        mPath.cubicTo(21.9319f, 31.3125f, 21.9731f, 29.9764f, 22.7866f, 29.1391f);
        mPath.lineTo(22.9081f, 29.023f);
        mPath.lineTo(36.0061f, 17.3929f);
        mPath.cubicTo(36.9353f, 16.5679f, 38.3574f, 16.6523f, 39.1825f, 17.5815f);
        mPath.close();
        mPath.moveTo(39.1825f, 17.5815f);
        transformedPath.addPath(mPath, transformMatrix);
        // Under WINDING the regions get these counts: the band between outer and inner contours is
        // 1, the inside of the inner contour is 0, and the bar and stroke are 1.
        transformedPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(applyAlpha(0xFF03081A, 1.0f)); // 03081A
        mFillPaint.setColorFilter(filterColor);
        canvas.drawPath(transformedPath, mFillPaint);
    }

    public FolderIcon3(Context context) {
        super(context);
        mAlpha = 1f;
        // The intrinsic size matches the 60 × 60 viewport used in draw, so drawing at that size
        // gives equal scale on both axes.
        mWidth = dip2px(60f);
        mHeight = dip2px(60f);
    }
}
