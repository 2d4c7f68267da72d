/*
 * Draws a single-colour glyph in a 60×60 design space, scaled to whatever size onDraw is given.
 * The constructor fixes the intrinsic size. onDraw rebuilds everything on each call: it resets the
 * inherited mPath and mRenderPath, rebuilds mScaleMatrix, and traces each contour into mPath in
 * design units. It then copies mPath into mRenderPath through the matrix and fills it with the
 * lazily created mFillPaint. The shapes are a rounded frame with an open top-right corner, two
 * horizontal rounded bars of different lengths, and a diagonal rounded bar near that opening.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class FileEditIcon extends VectorIcon {


    public FileEditIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // Intrinsic size is 60 dips on each side, matching the 60 units onDraw divides by. Drawing
        // at the intrinsic size therefore scales the design by the device's pixels-per-dip.
        mWidth = dip2px(60.0f);
        mHeight = dip2px(60.0f);
    }

    @Override
    public void onDraw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        mPath.reset();
        mRenderPath.reset();
        // The matrix goes back to identity before postScale because postScale multiplies onto
        // whatever the matrix already holds. Without this step the scale would compound on every
        // redraw.
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // X and Y scale independently, so a non-square target stretches the glyph. For example,
        // width 120 and height 90 give factors 2.0 and 1.5, which map (39.0967, 8.75) to (78.1934,
        // 13.125).
        mScaleMatrix.postScale((float) width / 60.0f, (float) height / 60.0f);
        // One closed contour traces both edges of the frame. It starts on the outer top edge,
        // turns through a rounded end onto the inner edge, and runs round the inside. It then
        // rounds off across x 45.75–50.25 near y 21.5 and returns along the outside, leaving the
        // top-right corner open above that point and right of x 41.35.
        mPath.moveTo(39.0967f, 8.75f);
        mPath.cubicTo(40.3394f, 8.75f, 41.3467f, 9.7574f, 41.3467f, 11.0f);
        mPath.cubicTo(41.3467f, 12.1909f, 40.4216f, 13.1656f, 39.2508f, 13.2448f);
        mPath.lineTo(39.0967f, 13.25f);
        mPath.lineTo(17.0f, 13.25f);
        mPath.cubicTo(16.0818f, 13.25f, 15.3288f, 13.9571f, 15.2558f, 14.8565f);
        mPath.lineTo(15.25f, 15.0f);
        mPath.lineTo(15.25f, 45.0f);
        mPath.cubicTo(15.25f, 45.9182f, 15.9571f, 46.6712f, 16.8565f, 46.7442f);
        mPath.lineTo(17.0f, 46.75f);
        mPath.lineTo(44.0f, 46.75f);
        mPath.cubicTo(44.9182f, 46.75f, 45.6712f, 46.0429f, 45.7442f, 45.1435f);
        mPath.lineTo(45.75f, 45.0f);
        mPath.lineTo(45.75f, 21.4675f);
        mPath.cubicTo(45.75f, 20.2249f, 46.7574f, 19.2175f, 48.0f, 19.2175f);
        mPath.cubicTo(49.1909f, 19.2175f, 50.1656f, 20.1427f, 50.2448f, 21.3134f);
        mPath.lineTo(50.25f, 21.4675f);
        mPath.lineTo(50.25f, 45.0f);
        mPath.cubicTo(50.25f, 48.3751f, 47.5748f, 51.1253f, 44.2291f, 51.2459f);
        mPath.lineTo(44.0f, 51.25f);
        mPath.lineTo(17.0f, 51.25f);
        mPath.cubicTo(13.6249f, 51.25f, 10.8747f, 48.5748f, 10.7541f, 45.2291f);
        mPath.lineTo(10.75f, 45.0f);
        mPath.lineTo(10.75f, 15.0f);
        mPath.cubicTo(10.75f, 11.6249f, 13.4252f, 8.8747f, 16.7709f, 8.7541f);
        mPath.lineTo(17.0f, 8.75f);
        mPath.lineTo(39.0967f, 8.75f);
        mPath.close();
        mPath.moveTo(39.0967f, 8.75f);
        // Lower bar: 4.5 units thick (y 37.25 to 41.75), spanning x 18.75 to 42.25, with round
        // ends of radius 2.25.
        mPath.moveTo(40.0f, 37.25f);
        mPath.cubicTo(41.2426f, 37.25f, 42.25f, 38.2574f, 42.25f, 39.5f);
        mPath.cubicTo(42.25f, 40.6909f, 41.3248f, 41.6656f, 40.154f, 41.7448f);
        mPath.lineTo(40.0f, 41.75f);
        mPath.lineTo(21.0f, 41.75f);
        mPath.cubicTo(19.7574f, 41.75f, 18.75f, 40.7426f, 18.75f, 39.5f);
        mPath.cubicTo(18.75f, 38.3091f, 19.6752f, 37.3344f, 20.846f, 37.2552f);
        mPath.lineTo(21.0f, 37.25f);
        mPath.lineTo(40.0f, 37.25f);
        mPath.close();
        mPath.moveTo(40.0f, 37.25f);
        // Upper bar: same thickness and left end as the lower one, but stopping at x 33.25.
        mPath.moveTo(31.0f, 28.25f);
        mPath.cubicTo(32.2426f, 28.25f, 33.25f, 29.2574f, 33.25f, 30.5f);
        mPath.cubicTo(33.25f, 31.6909f, 32.3248f, 32.6656f, 31.154f, 32.7448f);
        mPath.lineTo(31.0f, 32.75f);
        mPath.lineTo(21.0f, 32.75f);
        mPath.cubicTo(19.7574f, 32.75f, 18.75f, 31.7426f, 18.75f, 30.5f);
        mPath.cubicTo(18.75f, 29.3091f, 19.6752f, 28.3344f, 20.846f, 28.2552f);
        mPath.lineTo(21.0f, 28.25f);
        mPath.lineTo(31.0f, 28.25f);
        mPath.close();
        mPath.moveTo(31.0f, 28.25f);
        // Diagonal bar, traced as its own closed contour, from near (50.2, 10.1) down-left to
        // about (33.9, 26.1).
        mPath.moveTo(50.182f, 10.0536f);
        mPath.cubicTo(51.012f, 10.8972f, 51.0411f, 12.2295f, 50.2769f, 13.1074f);
        mPath.lineTo(50.1563f, 13.2355f);
        mPath.lineTo(37.0781f, 26.1038f);
        mPath.cubicTo(36.1923f, 26.9754f, 34.7677f, 26.9638f, 33.8962f, 26.0781f);
        mPath.cubicTo(33.0662f, 25.2345f, 33.0371f, 23.9022f, 33.8013f, 23.0243f);
        mPath.lineTo(33.9219f, 22.8962f);
        mPath.lineTo(47.0001f, 10.0279f);
        mPath.cubicTo(47.8859f, 9.1564f, 49.3105f, 9.1679f, 50.182f, 10.0536f);
        mPath.close();
        mPath.moveTo(50.182f, 10.0536f);
        // The matrix is applied only while copying into mRenderPath. mPath stays in design units,
        // so the coordinates above never change when the output size does.
        mRenderPath.addPath(mPath, mScaleMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        // The paint is created on the first draw and reused afterwards. Its style and
        // anti-aliasing are set only here; later draws change only its colour and filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // The packed ARGB constant passes through the inherited applyAlpha with factor 1.0 before
        // being set.
        mFillPaint.setColor(applyAlpha(-16578534, 1.0f));
        // Set on every draw, so the caller's filter (or null, which clears it) replaces whatever
        // the shared paint kept from the previous call.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }

}
