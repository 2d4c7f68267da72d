/*
 * Draws an upward arrow on a 39-by-39 unit grid as three rounded bars: a vertical shaft and two
 * diagonal arms that meet near its top. Each bar is built in mPath, scaled into mScaledPath
 * through mScaleMatrix and filled in its own drawPath call with the shared mFillPaint. Because
 * each bar is filled on its own, the places where the arms cross the shaft stay filled instead of
 * cancelling under the even-odd rule.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class UpArrowIcon extends VectorIcon {

    /**
     * Intrinsic size is dip2px of 39, the same 39 used as the grid size in draw.
     */
    public UpArrowIcon(final Context context) {
        super(context);
        mAlpha = 1.f;
        mWidth = this.dip2px(39.f);
        mHeight = this.dip2px(39.f);
    }

    @Override
    public void draw(final Canvas canvas, final int width, final int height, final ColorFilter filter) {
        final float viewportWidth = 39.f;
        final float viewportHeight = 39.f;
        // Example: a 78-pixel width gives ratioX 78 / 39 = 2, so the shaft's bottom point (19, 37)
        // maps to (38, 74).
        final float ratioX = (float) width / viewportWidth;
        final float ratioY = (float) height / viewportHeight;
        final float[] values = new float[] { 1f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 1f };
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // Shaft: 6 units wide, x 16 to 22, with round ends of radius 3 running from y 3 to y 37.
        mPath.moveTo(19f, 37f);
        mPath.cubicTo(20.6569f, 37f, 22f, 35.6569f, 22f, 34f);
        mPath.lineTo(22f, 6f);
        mPath.cubicTo(22f, 4.3431f, 20.6569f, 3f, 19f, 3f);
        mPath.cubicTo(17.3431f, 3f, 16f, 4.3431f, 16f, 6f);
        mPath.lineTo(16f, 34f);
        mPath.cubicTo(16, 35.6569f, 17.3431f, 37f, 19f, 37f);
        mPath.close();
        mPath.moveTo(19, 37);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Paint is created lazily on the first draw and reused for every bar.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(-16340993, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
        // Reset before each bar so mScaledPath holds only that bar; adding all three to one
        // even-odd path would hollow out their overlaps.
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // Left arm: a round-ended bar from about (10.8, 13.8) up to (19.2, 5.3), tilted 45
        // degrees.
        mPath.moveTo(8.636f, 15.8787f);
        mPath.cubicTo(9.8076f, 17.0503f, 11.7071f, 17.0503f, 12.8787f, 15.8787f);
        mPath.lineTo(21.364f, 7.3934f);
        mPath.cubicTo(22.5355f, 6.2218f, 22.5355f, 4.3223f, 21.364f, 3.1508f);
        mPath.cubicTo(20.1924f, 1.9792f, 18.2929f, 1.9792f, 17.1213f, 3.1508f);
        mPath.lineTo(8.636f, 11.636f);
        mPath.cubicTo(7.4645f, 12.8076f, 7.4645f, 14.7071f, 8.636f, 15.8787f);
        mPath.close();
        mPath.moveTo(8.636f, 15.8787f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(colorWithAlpha(-16340993, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(values);
        mScaleMatrix.postScale(ratioX, ratioY);
        // Right arm mirrors the left across x of about 19.24, so the two arms meet over the top of
        // the shaft.
        mPath.moveTo(29.8492f, 15.8787f);
        mPath.cubicTo(28.6777f, 17.0503f, 26.7782f, 17.0503f, 25.6066f, 15.8787f);
        mPath.lineTo(17.1213f, 7.3934f);
        mPath.cubicTo(15.9497f, 6.2218f, 15.9497f, 4.3223f, 17.1213f, 3.1508f);
        mPath.cubicTo(18.2929f, 1.9792f, 20.1924f, 1.9792f, 21.364f, 3.1508f);
        mPath.lineTo(29.8492f, 11.636f);
        mPath.cubicTo(31.0208f, 12.8076f, 31.0208f, 14.7071f, 29.8492f, 15.8787f);
        mPath.close();
        mPath.moveTo(29.8492f, 15.8787f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(colorWithAlpha(-16340993, 1f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mScaledPath, mFillPaint);
    }
}
