/*
 * Fills a small X glyph whose coordinates sit in a 12-unit box, which matches its 12 by 12 dip2px
 * size. The glyph is scaled on each draw to the requested width and height, after the shared path
 * and matrix are reset.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class SmallCloseIcon extends VectorIcon {
    public SmallCloseIcon(Context context) {
        super(context);
        mAlpha = 1f;

        mWidth = dip2px(12f);
        mHeight = dip2px(12f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        mPath.reset();
        outputPath.reset();
        matrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
        // A width of 24 doubles every coordinate, which puts the centre (6.0002, 6.2002) at about
        // (12, 12.4).
        matrix.postScale(width / 12.0f, height / 12.0f);

            // The contour starts on the inner side of the upper-left arm and works round all four
            // arms. Each arm end is a pair of cubics. The notches between the arms sit about 0.92
            // units from the centre, so for example the top notch is at y 5.2809 against a centre
            // y of 6.2002.
            mPath.moveTo(3.0597f, 2.3404f);
            mPath.cubicTo(2.8059f, 2.0865f, 2.3943f, 2.0865f, 2.1405f, 2.3404f);
            mPath.cubicTo(1.8866f, 2.5942f, 1.8866f, 3.0058f, 2.1405f, 3.2596f);
            mPath.lineTo(5.081f, 6.2002f);
            mPath.lineTo(2.1408f, 9.1404f);
            mPath.cubicTo(1.8869f, 9.3942f, 1.8869f, 9.8058f, 2.1408f, 10.0596f);
            mPath.cubicTo(2.3946f, 10.3135f, 2.8062f, 10.3135f, 3.06f, 10.0596f);
            mPath.lineTo(6.0002f, 7.1194f);
            mPath.lineTo(8.9405f, 10.0596f);
            mPath.cubicTo(9.1943f, 10.3135f, 9.6059f, 10.3135f, 9.8597f, 10.0596f);
            mPath.cubicTo(10.1136f, 9.8058f, 10.1136f, 9.3942f, 9.8597f, 9.1404f);
            mPath.lineTo(6.9195f, 6.2002f);
            mPath.lineTo(9.86f, 3.2596f);
            mPath.cubicTo(10.1139f, 3.0058f, 10.1139f, 2.5942f, 9.86f, 2.3404f);
            mPath.cubicTo(9.6062f, 2.0866f, 9.1946f, 2.0866f, 8.9408f, 2.3404f);
            mPath.lineTo(6.0002f, 5.2809f);
            mPath.lineTo(3.0597f, 2.3404f);
            mPath.close();
            mPath.moveTo(3.0597f, 2.3404f);

        outputPath.addPath(mPath, matrix);
        outputPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha( 0xFFA2ABBD, 1f));
        // The filter is set on each call, so passing null clears one left from an earlier draw.
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(outputPath, mFillPaint);
    }



}
