/*
 * Draws three layers in a 56.35 by 45.06 source space: a filled rounded bar near the bottom left,
 * a stroked rounded rectangle on the right, and a stroked outline on the upper left. The outline's
 * right side runs along that rectangle's left and top edges. Both stroked layers share one lazily
 * created stroke paint whose width is five source units times the smaller scale factor. Every
 * layer uses 0xFFAFB3BF and the caller's color filter, and each resets the inherited path and
 * matrix fields before building its contour.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class PhotoIcon2 extends VectorIcon {

    /**
     * The dip2px arguments are the same extents draw divides by, 56.35 and 45.06.
     */
    public PhotoIcon2(Context context) {
        super(context);

        mAlpha = 1f;
        mWidth = dip2px(56.35f);
        mHeight = dip2px(45.060f);
    }

    /**
     * The matrix scales geometry per axis, but the stroke width uses only the smaller factor. A
     * 112.7 by 90.12 target gives factors 2 and 2 and a 10-pixel stroke. A 56.35 by 90.12 target
     * gives 1 and 2, so the shapes stretch vertically while the stroke stays 5 pixels.
     */
    @Override
    public void draw(Canvas canvas, int customWidth, int customHeight, ColorFilter colorFilter) {
        float targetToSourceScaleX = customWidth / 56.350f;
        float targetToSourceScaleY = customHeight / 45.06f;
        // Stroke width follows the smaller of the two scale factors
        float minScale = Math.min(targetToSourceScaleX, targetToSourceScaleY);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // Bar from x 15 to 27 and y 37 to 42, with ends rounded to a radius of 2.5.
        mPath.moveTo(17.50f, 37.0f);
        mPath.rLineTo(7f, 0.0f);
        mPath.cubicTo(25.162786f, 37.0f, 25.799107f, 37.263573f, 26.267767f, 37.73223f);
        mPath.cubicTo(26.736427f, 38.200893f, 27.0f, 38.83721f, 27.0f, 39.50f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(27.0f, 40.16279f, 26.736427f, 40.799107f, 26.267767f, 41.26777f);
        mPath.cubicTo(25.799107f, 41.736427f, 25.162786f, 42.0f, 24.50f, 42.0f);
        mPath.rLineTo(-7f, 0.0f);
        mPath.cubicTo(16.837214f, 42.0f, 16.200893f, 41.736427f, 15.732233f, 41.26777f);
        mPath.cubicTo(15.263572f, 40.799107f, 15.0f, 40.16279f, 15.0f, 39.50f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(15.0f, 38.83721f, 15.263572f, 38.200893f, 15.732233f, 37.73223f);
        mPath.cubicTo(16.200893f, 37.263573f, 16.837214f, 37.0f, 17.50f, 37.0f);
        mPath.close();
        mPath.moveTo(17.50f, 37.0f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Path.reset keeps the fill type, so EVEN_ODD stays on mScaledPath for the later layers
        // and later calls. Those layers are stroked, and the fill type does not change a stroke.
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Lazily creates the fill paint on the first draw and reuses it afterwards.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mScaledPath, mFillPaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // Rounded rectangle from (31.85, 11.56) to (53.85, 42.56) with corner radius 6. Half of
        // the 5-unit stroke pushes its outer edge to x 56.35 and y 45.06, exactly the source
        // extents.
        mPath.moveTo(37.850f, 11.560f);
        mPath.lineTo(47.850f, 11.560f);
        mPath.cubicTo(49.440685f, 11.56f, 50.967854f, 12.192573f, 52.09264f, 13.317359f);
        mPath.cubicTo(53.217426f, 14.442146f, 53.85f, 15.969311f, 53.850f, 17.560f);
        mPath.lineTo(53.850f, 36.560f);
        mPath.cubicTo(53.85f, 37.613144f, 53.572723f, 38.647953f, 53.04615f, 39.560f);
        mPath.cubicTo(52.51958f, 40.47205f, 51.762047f, 41.229584f, 50.850f, 41.756153f);
        mPath.cubicTo(49.93795f, 42.282726f, 48.90314f, 42.560f, 47.850f, 42.560f);
        mPath.lineTo(37.850f, 42.560f);
        mPath.cubicTo(36.25931f, 42.56f, 34.732147f, 41.92743f, 33.60736f, 40.802643f);
        mPath.cubicTo(32.482574f, 39.677856f, 31.850f, 38.15069f, 31.850f, 36.560f);
        mPath.lineTo(31.850f, 17.560f);
        mPath.cubicTo(31.85f, 15.969312f, 32.482574f, 14.442146f, 33.60736f, 13.31736f);
        mPath.cubicTo(34.732147f, 12.192574f, 36.25931f, 11.560001f, 37.850f, 11.560f);
        mPath.close();
        mPath.moveTo(37.850f, 11.560f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // The stroke paint is created once and then shared by both stroked layers.
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        // Join, cap and miter are set on every use because the shared paint keeps whatever the
        // last layer left on it.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(applyAlpha(0xFFAFB3BF, 1f));
        mStrokePaint.setColorFilter(colorFilter);
        // The matrix transforms only the path, not the paint, so the width is scaled here: 1.0 ×
        // minScale × 5.0.
        mStrokePaint.setStrokeWidth(1.0f * minScale * 5.0f);
        canvas.drawPath(mScaledPath, mStrokePaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(targetToSourceScaleX, targetToSourceScaleY);
        // Outline with its left and top edges at 2.5, so half of the 5-unit stroke reaches the
        // source edge at 0. From (31.85, 32.5) it climbs to 15.06 and curves into (35.35, 11.56)
        // along the rectangle.
        mPath.moveTo(39.50f, 11.560f);
        mPath.lineTo(39.50f, 6f);
        mPath.cubicTo(39.5f, 5.0720983f, 39.131f, 4.181252f, 38.474873f, 3.5251262f);
        mPath.cubicTo(37.81875f, 2.8690007f, 36.927902f, 2.5f, 36f, 2.50f);
        mPath.lineTo(6f, 2.50f);
        mPath.cubicTo(5.0720983f, 2.5f, 4.181252f, 2.8690007f, 3.5251262f, 3.5251262f);
        mPath.cubicTo(2.8690007f, 4.181252f, 2.5f, 5.0720983f, 2.50f, 6.0f);
        mPath.lineTo(2.50f, 29f);
        mPath.cubicTo(2.5f, 29.927902f, 2.8690007f, 30.818748f, 3.5251262f, 31.474874f);
        mPath.cubicTo(4.181252f, 32.131f, 5.0720983f, 32.5f, 6f, 32.50f);
        mPath.lineTo(31.850f, 32.50f);
        mPath.lineTo(31.850f, 15.060f);
        mPath.cubicTo(31.85f, 14.132099f, 32.219f, 13.241253f, 32.875126f, 12.585128f);
        mPath.cubicTo(33.53125f, 11.929002f, 34.422096f, 11.560001f, 35.350f, 11.560f);
        mPath.close();
        mPath.moveTo(39.50f, 11.560f);
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Repeats every stroke setting so this layer does not depend on what the earlier layers
        // left on the paint.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(applyAlpha(0xFFAFB3BF, 1f));
        mStrokePaint.setColorFilter(colorFilter);
        mStrokePaint.setStrokeWidth(1.0f * minScale * 5.0f);
        canvas.drawPath(mScaledPath, mStrokePaint);
    }
}
