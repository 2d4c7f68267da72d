/*
 * Paints a single color in a 1024-unit design box, scaled per axis. The first pass lays a full-box
 * square at an alpha factor of 0.01. The second pass fills a thick rounded-rectangle outline and a
 * separate rounded bar beneath it at full alpha. Both passes share one fill paint, which the first
 * pass creates on demand, and each pass resets the paths and rebuilds the matrix. The constructor
 * passes 200 for both sides to dip2px.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class RoundedSquareIcon extends VectorIcon {
    public RoundedSquareIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(200.0f);
        mHeight = dip2px(200.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        float scaleX = width / 1024.0f;
        float scaleY = height / 1024.0f;
        final float alpha = 1.0f ;

        // Nearly transparent full-size background
        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        mPath.moveTo(0, 0);
        mPath.rLineTo(1024, 0);
        mPath.rLineTo(0, 1024);
        mPath.lineTo(0, 1024);
        mPath.close();
        mPath.moveTo(0, 0);
        combinedPath.addPath(mPath, matrix);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // This is the same color value used by the foreground pass, differing only in its alpha
        // factor.
        mFillPaint.setColor(applyAlpha(-16340993, 0.0099999997764825821f *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        // The bar spans x from about 199 to 825 and y from 870.4 to 960, with rounded ends of
        // radius about 44.8.
        mPath.moveTo(780.18f,870.4f);
        mPath.rCubicTo(24.7f,0,44.71f,20.05f,44.71f,44.8f);
        mPath.cubicTo(824.89825f,926.163f,820.8802f,936.75635f,813.6035f,944.95624f);
        mPath.cubicTo(806.3268f,953.15607f,796.2863f,958.4049f,785.4f,959.7f);
        mPath.lineTo(780.16f,960.0f);
        mPath.lineTo(243.84f,960.0f);
        mPath.cubicTo(231.97519f,959.98676f,220.58932f,955.2564f,212.20808f,946.8583f);
        mPath.cubicTo(203.82683f,938.46014f,199.1194f,927.0648f,199.13f,915.2f);
        mPath.rCubicTo(0,-22.98f, 17.28f,-41.92f,39.49f,-44.5f);
        mPath.rLineTo(5.23f,-0.3f);
        mPath.lineTo(780.16f,870.4f);
        mPath.close();
        mPath.moveTo(780.18f,870.4f);
        // The outer contour runs clockwise from its top edge, and the inner contour starting at
        // (699.73, 159.57) runs leftward along its top. Because they wind in opposite directions,
        // the inner area stays unfilled under either fill rule, and this method sets no fill type.
        mPath.moveTo(699.73f,64.0f);
        mPath.cubicTo(855.25f,64.0f,981.33f,192.36f,981.33f,350.72f);
        mPath.rLineTo(0,143.36f);
        mPath.rCubicTo(0,158.36f,-126.08f,286.72f,-281.6f,286.72f);
        mPath.lineTo(324.27f,780.8f);
        mPath.cubicTo(168.75f,780.8f,42.67f,652.44f,42.67f,494.08f);
        mPath.rLineTo(0,-143.36f);
        mPath.cubicTo(42.67f,192.36f,168.75f,64.0f,324.27f,64.0f);
        mPath.rLineTo(375.47f,0);
        mPath.close();
        mPath.moveTo(699.73f,64.0f);
        // The inner edge starts 95.57 units below the outer top and ends about 95.6 units above
        // the outer bottom at 685.22. On the sides it sits about 94 units inside, at 136.54 and
        // 887.48.
        mPath.moveTo(699.73f,159.57f);
        mPath.lineTo(324.27f,159.57f);
        mPath.rCubicTo(-100.54f,0,-182.61f,80.47f,-187.52f,181.61f);
        mPath.rLineTo(-0.21f,9.54f);
        mPath.rLineTo(0,143.36f);
        mPath.rCubicTo(0,102.38f,79.04f,185.94f,178.35f,190.91f);
        mPath.rLineTo(9.39f,0.23f);
        mPath.rLineTo(375.47f,0);
        mPath.rCubicTo(100.54f,0,182.61f,-80.47f,187.52f,-181.61f);
        mPath.rLineTo(0.21f,-9.54f);
        mPath.rLineTo(0,-143.36f);
        mPath.rCubicTo(0,-102.38f,-79.04f,-185.94f,-178.35f,-190.91f);
        mPath.rLineTo(-9.39f,-0.23f);
        mPath.close();
        mPath.moveTo(699.73f,159.57f);
        combinedPath.addPath(mPath, matrix);
        // Drawn at full alpha factor, this shape covers the faint square from the first pass.
        mFillPaint.setColor(applyAlpha(-16340993, 1.0f *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
