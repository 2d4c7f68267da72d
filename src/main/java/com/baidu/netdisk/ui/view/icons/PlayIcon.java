/*
 * Fills a rounded play-triangle outline, scaled from a 48-unit grid to w by h. Each draw resets
 * the reused path and matrix fields and builds an outer and an inner triangle contour. It scales
 * them into the draw path and fills with a paint created on first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class PlayIcon extends VectorIcon {

    public PlayIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(48.0F);
        mHeight = dip2px(48.0F);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter colorFilter) {
        // The paths are reused fields, so they are emptied before the triangle is built again.
        mPath.reset();
        mDrawPath.reset();
        // Resetting to identity keeps each call's scale independent of earlier ones.
        mScaleMatrix.setValues(
                new float[] {
                        1.0f, 0.0f, 0.0f, 
                        0.0f, 1.0f, 0.0f, 
                        0.0f, 0.0f, 1.0f
                }
        );
        // For example, w = h = 36 gives factor 0.75, so the tip point (40.4017, 27.5049) lands
        // near (30.30, 20.63).
        mScaleMatrix.postScale(w / 48.0f, h / 48.0f);
        // The outer contour runs clockwise on screen: from near the right tip down-left along the
        // lower edge, up the left side, then back along the upper edge.
        mPath.moveTo(40.4017f, 27.5049f);
        mPath.cubicTo(39.8908f, 28.3274f, 39.1971f, 29.021f, 38.3746f, 29.532f);
        mPath.lineTo(17.0136f, 42.8017f);
        mPath.cubicTo(14.0581f, 44.6377f, 10.1738f, 43.7302f, 8.3377f, 40.7746f);
        mPath.cubicTo(7.7178f, 39.7766f, 7.3892f, 38.6251f, 7.3892f, 37.4502f);
        mPath.lineTo(7.3892f, 10.9108f);
        mPath.cubicTo(7.3892f, 7.4314f, 10.2098f, 4.6108f, 13.6892f, 4.6108f);
        mPath.cubicTo(14.8641f, 4.6108f, 16.0156f, 4.9393f, 17.0136f, 5.5593f);
        mPath.lineTo(38.3746f, 18.829f);
        mPath.cubicTo(41.3302f, 20.665f, 42.2377f, 24.5494f, 40.4017f, 27.5049f);
        mPath.close();
        mPath.moveTo(40.4017f, 27.5049f);
        // The inner contour runs the other way. Under WINDING the two cancel inside, so the middle
        // stays empty. The left wall is 12.1892 − 7.3892 = 4.8 units thick.
        mPath.moveTo(36.3244f, 24.972f);
        mPath.cubicTo(36.7324f, 24.3152f, 36.5714f, 23.4658f, 35.9759f, 23.0001f);
        mPath.lineTo(35.8418f, 22.9063f);
        mPath.lineTo(14.4807f, 9.6366f);
        mPath.cubicTo(14.2431f, 9.489f, 13.969f, 9.4108f, 13.6892f, 9.4108f);
        mPath.cubicTo(12.9126f, 9.4108f, 12.2738f, 10.001f, 12.197f, 10.7574f);
        mPath.lineTo(12.1892f, 10.9108f);
        mPath.lineTo(12.1892f, 37.4502f);
        mPath.cubicTo(12.1892f, 37.73f, 12.2674f, 38.0041f, 12.4151f, 38.2418f);
        mPath.cubicTo(12.8231f, 38.8985f, 13.6559f, 39.1306f, 14.3373f, 38.8032f);
        mPath.lineTo(14.4807f, 38.7244f);
        mPath.lineTo(35.8418f, 25.4547f);
        mPath.cubicTo(35.9886f, 25.3634f, 36.1182f, 25.2477f, 36.2252f, 25.113f);
        mPath.lineTo(36.3244f, 24.972f);
        mPath.close();
        mPath.moveTo(36.3244f, 24.972f);
        mDrawPath.addPath(mPath, mScaleMatrix);
        mDrawPath.setFillType(Path.FillType.WINDING);
        // One paint per instance, built lazily; only color and filter change between calls.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(
                applyAlpha(-5262401, 1.0f));
        // The caller's filter is set on every draw so an earlier one does not linger.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mDrawPath, mFillPaint);
    }

}
