/*
 * Paints a left-pointing chevron onto a canvas at a requested size, from geometry in a 24 by 24
 * design box scaled by a matrix. It makes two passes over inherited path, matrix and paint fields:
 * a full-box rectangle, then the chevron outline filled in a second colour. Both passes reset the
 * shared state first, since leftover contours or scale would otherwise carry into the draw.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class ChevronLeftIcon extends VectorIcon {
    public ChevronLeftIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(24f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter cf) {
        // For width and height 48, sx and sy are 2, so the tip near x 6.5 maps to about 13 pixels.
        float sx = width / 24f;
        float sy = height / 24f;
        mPath.reset();
        mRenderPath.reset();
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);

        // The rectangle covers the whole 0 to 24 box on both axes.
        mPath.moveTo(0f, 0f);
        mPath.rLineTo(24f, 0f);
        mPath.rLineTo(0f, 24f);
        mPath.rLineTo(-24f, 0f);
        mPath.close();
        mPath.moveTo(0f, 0f);
        mRenderPath.addPath(mPath, mMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created on first use and kept; the chevron pass below depends on this
        // having run.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xffd8d8d8, 0));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
        mPath.reset();
        mRenderPath.reset();
        mMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        mMatrix.postScale(sx, sy);

        // The chevron is one closed outline from the upper arm end near (15.5, 3) to the tip near
        // (6.5, 12.1) and on to the lower arm end near (15.5, 21), with cubics rounding each end
        // and the tip.
        mPath.moveTo(14.8933f, 3.238f);
        mPath.cubicTo(15.2221f, 2.9029f, 15.7603f, 2.8979f, 16.0954f, 3.2267f);
        mPath.cubicTo(16.4025f, 3.5281f, 16.4323f, 4.0054f, 16.1819f, 4.3409f);
        mPath.lineTo(16.1067f, 4.4287f);
        mPath.lineTo(8.535f, 12.143f);
        mPath.lineTo(16.0953f, 19.5599f);
        mPath.cubicTo(16.4024f, 19.8613f, 16.4324f, 20.3386f, 16.182f, 20.6742f);
        mPath.lineTo(16.1068f, 20.7619f);
        mPath.cubicTo(15.8054f, 21.0691f, 15.3281f, 21.099f, 14.9925f, 20.8487f);
        mPath.lineTo(14.9047f, 20.7734f);
        mPath.lineTo(6.7381f, 12.7617f);
        mPath.cubicTo(6.4309f, 12.4603f, 6.401f, 11.9829f, 6.6514f, 11.6473f);
        mPath.lineTo(6.7267f, 11.5596f);
        mPath.lineTo(14.8933f, 3.238f);
        mPath.close();
        mPath.moveTo(14.8933f, 3.238f);
        mRenderPath.addPath(mPath, mMatrix);
        mRenderPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(withAlpha(0xff03081a, 1));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
