/*
 * Fills an eye shape, an outlined ring with a pupil, in a 20 by 20 design box scaled separately on
 * each axis. The first pass fills a rectangle over the whole box with white passed to withAlpha at
 * alpha 0f, and the second fills the eye in a dark colour. Both passes share mPath, mOutputPath,
 * mMatrix and the lazily created mFillPaint, resetting them before building. No stroke width is
 * computed because only fills are drawn.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class EyeIcon extends VectorIcon {

    public EyeIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(20f);
        mHeight = dip2px(20f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        // For w=40 and h=30 the factors are 2 and 1.5, so the design point (10,10) maps to
        // (20,15).
        float scaleX = w / 20f;
        float scaleY = h / 20f;
        mPath.reset();
        mOutputPath.reset();
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        mMatrix.postScale(scaleX, scaleY);
        {
            // A rectangle spanning the full design box, traced with relative lines from the
            // origin.
            mPath.moveTo(0f, 0f);
            mPath.rLineTo(20f, 0f);
            mPath.rLineTo(0f, 20f);
            mPath.rLineTo(-20f, 0f);
            mPath.close();
            mPath.moveTo(0f, 0f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        // Android's Path.reset keeps the fill type, so each pass sets it rather than inheriting
        // the previous pass's value.
        mOutputPath.setFillType(Path.FillType.EVEN_ODD);
        // Style and anti-aliasing are fixed at creation, while colour and filter are reapplied on
        // each pass.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(withAlpha(0xffffffff, 0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mOutputPath, mFillPaint);
        mPath.reset();
        mOutputPath.reset();
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        mMatrix.postScale(scaleX, scaleY);
        {
            // The outer eye outline goes from the top to the right, down and back left, which is
            // clockwise on screen.
            mPath.moveTo(10.1708f, 2.8333f);
            mPath.cubicTo(14.2244f, 2.8333f, 17.8685f, 5.5448f, 19.59f, 9.6796f);
            mPath.lineTo(19.59f, 9.6796f);
            mPath.lineTo(19.7529f, 10.071f);
            mPath.lineTo(19.585f, 10.4602f);
            mPath.cubicTo(17.8471f, 14.488f, 14.1939f, 17.1667f, 10.1708f, 17.1667f);
            mPath.cubicTo(5.9293f, 17.1667f, 2.1871f, 14.5156f, 0.4168f, 10.464f);
            mPath.lineTo(0.4168f, 10.464f);
            mPath.lineTo(0.245f, 10.0707f);
            mPath.lineTo(0.4117f, 9.6752f);
            mPath.cubicTo(0.6274f, 9.1636f, 0.8771f, 8.667f, 1.1596f, 8.1883f);
            mPath.cubicTo(3.1248f, 4.8624f, 6.455f, 2.8333f, 10.1708f, 2.8333f);
            mPath.close();
            mPath.moveTo(10.1708f, 2.8333f);
            // The inner outline runs the other way, top to left to bottom to right, so under
            // WINDING it cancels the outer fill and leaves a ring.
            mPath.moveTo(10.1708f, 4.8333f);
            mPath.cubicTo(7.1852f, 4.8333f, 4.4973f, 6.4711f, 2.8818f, 9.2052f);
            mPath.cubicTo(2.7634f, 9.4057f, 2.6519f, 9.6102f, 2.5473f, 9.8181f);
            mPath.lineTo(2.5473f, 9.8181f);
            mPath.lineTo(2.432f, 10.056f);
            mPath.lineTo(2.5077f, 10.2101f);
            mPath.cubicTo(4.0062f, 13.1549f, 6.7756f, 15.0526f, 9.8871f, 15.1617f);
            mPath.lineTo(9.8871f, 15.1617f);
            mPath.lineTo(10.1708f, 15.1667f);
            mPath.cubicTo(13.1708f, 15.1667f, 15.9735f, 13.2373f, 17.4878f, 10.2269f);
            mPath.lineTo(17.4878f, 10.2269f);
            mPath.lineTo(17.57f, 10.055f);
            mPath.lineTo(17.4922f, 9.8893f);
            mPath.cubicTo(16.0344f, 6.8793f, 13.3585f, 4.9493f, 10.4371f, 4.8384f);
            mPath.lineTo(10.4371f, 4.8384f);
            mPath.close();
            mPath.moveTo(10.1708f, 4.8333f);
            // The pupil runs clockwise like the outer outline, so it is filled again inside the
            // hollow.
            mPath.moveTo(10.6665f, 6.8333f);
            mPath.cubicTo(10.9495f, 6.8333f, 11.2268f, 6.8763f, 11.4922f, 6.956f);
            mPath.cubicTo(11.3866f, 7.2364f, 11.3327f, 7.5337f, 11.3332f, 7.8333f);
            mPath.cubicTo(11.3332f, 9.0903f, 12.2575f, 10.1443f, 13.6048f, 10.426f);
            mPath.cubicTo(13.3168f, 11.7993f, 12.0548f, 12.8333f, 10.6665f, 12.8333f);
            mPath.cubicTo(8.7512f, 12.8333f, 7.3332f, 11.49f, 7.3332f, 9.8333f);
            mPath.cubicTo(7.3332f, 8.1767f, 8.7512f, 6.8333f, 10.6665f, 6.8333f);
            mPath.close();
            mPath.moveTo(10.6665f, 6.8333f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        // WINDING here, rather than the first pass's EVEN_ODD, so the contour directions decide
        // which regions fill.
        mOutputPath.setFillType(Path.FillType.WINDING);
        mFillPaint.setColor(withAlpha(0xff030b1a, 1.0f));
        mFillPaint.setColorFilter(filter);
        canvas.drawPath(mOutputPath, mFillPaint);
    }
}
