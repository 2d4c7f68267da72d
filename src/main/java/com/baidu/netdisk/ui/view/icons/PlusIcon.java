/*
 * Fills a plus sign with rounded arm ends inside a 30 by 30 design box, sized through dip2px and
 * scaled on each draw to the given width and height. The outline is one closed contour that goes
 * round all four arms, so the even-odd fill has no overlapping area to cancel. The path, matrix
 * and paint are cleared or reused on every call.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class PlusIcon extends VectorIcon {
    public PlusIcon(Context context) {
        super(context);
        mAlpha = 1f;

        mWidth = dip2px(30f);
        mHeight = dip2px(30f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        mPath.reset();
        outputPath.reset();
        matrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // A target of 60 by 90 gives factors of 2 and 3. The vertical arm then comes out 10 pixels
        // wide and the horizontal arm 15 pixels tall.
        matrix.postScale(width / 30.0f, height / 30.0f);

            // Each arm is 5 units thick, from 12.5 to 17.5 around the centre 15. Each end is a
            // half-round cap of radius 2.5, built from two cubics.
            mPath.moveTo(12.5f, 12.5f);
            mPath.lineTo(12.5f, 2.5f);
            mPath.cubicTo(12.5f, 1.837213f, 12.763572f, 1.2008942f, 13.232233f, 0.73223305f);
            // Values such as 1.2175199e-16 are effectively zero, so the top of the cap meets (15,
            // 0).
            mPath.cubicTo(13.700894f, 0.26357192f, 14.3372135f, 1.2175199e-16f, 15.0f, 0.0f);
            mPath.cubicTo(15.6627865f, -1.2175199e-16f, 16.299107f, 0.26357192f, 16.767767f, 0.73223305f);
            mPath.cubicTo(17.236427f, 1.2008942f, 17.5f, 1.837213f, 17.5f, 2.5f);
            // These relative moves go from (17.5, 2.5) down to the inner corner (17.5, 12.5), then
            // right to (27.5, 12.5), where the right cap starts.
            mPath.rLineTo(0.0f, 10.0f);
            mPath.rLineTo(10.0f, 0.0f);
            mPath.cubicTo(28.162786f, 12.5f, 28.799107f, 12.763572f, 29.267767f, 13.232233f);
            mPath.cubicTo(29.736427f, 13.700894f, 30.0f, 14.3372135f, 30.0f, 15.0f);
            mPath.cubicTo(30.0f, 15.6627865f, 29.736427f, 16.299107f, 29.267767f, 16.767767f);
            mPath.cubicTo(28.799107f, 17.236427f, 28.162786f, 17.5f, 27.5f, 17.5f);
            mPath.rLineTo(-10.0f, 0.0f);
            mPath.rLineTo(0.0f, 10.0f);
            mPath.cubicTo(17.5f, 28.162786f, 17.236427f, 28.799107f, 16.767767f, 29.267767f);
            mPath.cubicTo(16.299107f, 29.736427f, 15.6627865f, 30.0f, 15.0f, 30.0f);
            mPath.cubicTo(14.3372135f, 30.0f, 13.700894f, 29.736427f, 13.232233f, 29.267767f);
            mPath.cubicTo(12.763572f, 28.799107f, 12.5f, 28.162786f, 12.5f, 27.5f);
            mPath.rLineTo(0.0f, -10.0f);
            mPath.lineTo(2.5f, 17.5f);
            mPath.cubicTo(1.837213f, 17.5f, 1.2008942f, 17.236427f, 0.73223305f, 16.767767f);
            mPath.cubicTo(0.26357192f, 16.299107f, 8.116799e-17f, 15.6627865f, 0.0f, 15.0f);
            mPath.cubicTo(-8.116799e-17f, 14.3372135f, 0.26357192f, 13.700894f, 0.73223305f, 13.232233f);
            mPath.cubicTo(1.2008942f, 12.763572f, 1.837213f, 12.5f, 2.5f, 12.5f);
            mPath.close();
            mPath.moveTo(12.5f, 12.5f);

        outputPath.addPath(mPath, matrix);
        outputPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha( 0xFF03081A, 1f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outputPath, mFillPaint);
    }



}
