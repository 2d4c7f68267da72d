/*
 * Draws an upward arrow in a 48×48 design space scaled to the size given to onDraw. onDraw makes
 * two fill passes through the inherited mPath, mRenderPath, mScaleMatrix and mFillPaint: first
 * over the whole square, then for the arrow. The shared objects are reset before each pass.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class UploadIcon2 extends VectorIcon {


    public UploadIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void onDraw(Canvas canvas, int width, int height, ColorFilter colorFilter) {

        // For example, 72×72 gives 1.5 on both axes, so the tip near (24.5, 10) lands around
        // (36.75, 15).
        float sx = (float) width / 48.0f;
        float sy = (float) height / 48.0f;

        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(sx, sy);

        mPath.moveTo(0.0f, 0.0f);
        mPath.rLineTo(48.0f, 0.0f);
        mPath.rLineTo(0.0f, 48.0f);
        mPath.rLineTo(-48.0f, 0.0f);
        mPath.close();
        mPath.moveTo(0.0f, 0.0f);

        mRenderPath.addPath(mPath, mScaleMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // This is the only place the paint is created. The arrow pass below sets its colour
        // without a null check, so this pass has to run first.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }

        mFillPaint.setColor(applyAlpha(Color.WHITE, 0.01f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

        // Clearing both paths and restoring the identity matrix keeps the background square out of
        // the arrow pass and stops the scale from compounding.
        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(sx, sy);

        // One contour traces the whole arrow. From the rounded tip it runs down the left arm, back
        // in to the shaft at x 22.68, and down to a rounded end at y 37. It then climbs the
        // shaft's right side at x 26.32, goes out along the right arm, and returns to the tip.
        mPath.moveTo(25.7854f, 10.5358f);
        mPath.cubicTo(25.0754f, 9.8214f, 23.9246f, 9.8214f, 23.2145f, 10.5358f);
        mPath.lineTo(17.5325f, 16.3381f);
        mPath.cubicTo(16.8225f, 17.0526f, 16.8225f, 18.2106f, 17.5325f, 18.9251f);
        mPath.cubicTo(18.2425f, 19.6395f, 19.3933f, 19.6396f, 20.1034f, 18.9251f);
        mPath.lineTo(22.6819f, 16.2458f);
        mPath.lineTo(22.6819f, 35.1705f);
        mPath.cubicTo(22.6819f, 36.1813f, 23.4954f, 37.0f, 24.5f, 37.0f);
        mPath.cubicTo(25.5046f, 37.0f, 26.3182f, 36.1813f, 26.3182f, 35.1705f);
        mPath.lineTo(26.3182f, 16.2458f);
        mPath.lineTo(28.8966f, 18.9251f);
        mPath.cubicTo(29.2512f, 19.2819f, 29.7166f, 19.4612f, 30.1821f, 19.4612f);
        mPath.cubicTo(30.6475f, 19.4612f, 31.1129f, 19.2828f, 31.4675f, 18.9251f);
        mPath.cubicTo(32.1775f, 18.2107f, 32.1775f, 17.0526f, 31.4675f, 16.3381f);
        mPath.lineTo(25.7854f, 10.5358f);
        mPath.close();
        mPath.moveTo(25.7854f, 10.5358f);

        mRenderPath.addPath(mPath, mScaleMatrix);
        // A single contour that never crosses itself, so WINDING fills it solid.
        mRenderPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(applyAlpha(-5262401, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

    }
}
