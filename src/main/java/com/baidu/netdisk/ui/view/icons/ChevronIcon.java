/*
 * Draws a single right-pointing chevron in a 13.9 by 23.8 design space, stretched separately on
 * each axis to the given width and height, in one flat color. The path is built in the inherited
 * mPath, copied into mScaledPath through mScaleMatrix, and filled with mFillPaint, which is
 * created on first use if still null.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class ChevronIcon extends VectorIcon {

    public ChevronIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        // The default size follows the design box, 13.9 by 23.8, passed through dip2px.
        mWidth = dip2px(13.9f);
        mHeight = dip2px(23.8f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {

        float maxWidth = 13.9f;
        float maxHeight = 23.8f;

        // draw chevron
        {
            mPath.reset();
            mScaledPath.reset();
            mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
            // Resets to identity, then scales each axis on its own; a 28 by 48 target gives
            // factors of about 2.014 and 2.017.
            mScaleMatrix.postScale(1.0f * width / maxWidth, 1.0f * height / maxHeight);

            // The outline starts under the tip, runs down the lower arm to its rounded end near
            // (2, 23.75), back up to the inner notch at (9.07, 11.9), out along the upper arm, and
            // round the tip near x 13.82.
            mPath.moveTo(13.27f, 13.31f);
            mPath.lineTo(3.41f, 23.17f);
            mPath.cubicTo(3.0344508f, 23.54317f, 2.525744f, 23.752466f, 1.9963168f, 23.751625f);
            mPath.cubicTo(1.4668899f, 23.750784f, 0.9588505f, 23.539873f, 0.5844886f, 23.165512f);
            mPath.cubicTo(0.21012668f, 22.79115f, -7.830009E-4f, 22.28311f, -0.0016240155f, 21.753683f);
            mPath.cubicTo(-0.0024650302f, 21.224257f, 0.2068295f, 20.71555f, 0.58000016f, 20.34f);
            mPath.lineTo(9.07f, 11.9f);
            mPath.lineTo(0.58f, 3.41f);
            mPath.cubicTo(0.20681697f, 3.0344532f, -0.0024881107f, 2.5257425f, -0.0016523664f, 1.9963084f);
            mPath.cubicTo(-0.00081662205f, 1.4668746f, 0.21009348f, 0.9588271f, 0.58446026f, 0.58446026f);
            mPath.cubicTo(0.9588271f, 0.21009348f, 1.4668746f, -0.00081662205f, 1.9963084f, -0.0016523664f);
            mPath.cubicTo(2.5257425f, -0.0024881107f, 3.0344532f, 0.20681697f, 3.41f, 0.58f);
            mPath.rLineTo(9.9f, 9.9f);
            mPath.cubicTo(13.555067f, 10.731763f, 13.72952f, 11.043714f, 13.815723f, 11.384318f);
            mPath.cubicTo(13.901927f, 11.724922f, 13.896875f, 12.082304f, 13.801081f, 12.420336f);
            mPath.cubicTo(13.705285f, 12.7583685f, 13.522085f, 13.065264f, 13.27f, 13.31f);
            mPath.close();

            mPath.moveTo(13.27f, 13.31f);

            mScaledPath.addPath(mPath, mScaleMatrix);
            // Set after addPath; this single contour does not cross itself, so even-odd and
            // nonzero filling give the same shape.
            mScaledPath.setFillType(Path.FillType.EVEN_ODD);

            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }

            // The factor 1 * 1.0f evaluates to 1.0, so the gray is used at full factor before the
            // caller's filter.
            mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1 * 1.0f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mScaledPath, mFillPaint);
        }
    }
}
