/*
 * Fills a downward-pointing chevron drawn in a 23.38 by 14.19 design box, with each axis scaled
 * separately to the size passed to drawIcon. Each call rebuilds the outline in the inherited
 * mPath, copies it through the scaling matrix into combinedPath and fills it with a paint that is
 * created the first time it is needed.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class ChevronIcon3 extends VectorIcon {
    public ChevronIcon3(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(23.38f);
        mHeight = dip2px(14.19f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        // Design units map onto the requested pixels, so at 46.76 by 28.38 both factors are 2 and
        // the start point (11.69, 8.16) lands at (23.38, 16.32).
        float scaleX = width / 23.38f;
        float scaleY = height / 14.19f;
        final float alpha = 1.0f ;

        mPath.reset();
        combinedPath.reset();
        // The matrix goes back to identity before postScale so that the scale from an earlier draw
        // does not compound with this one.
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        mPath.moveTo(11.69F,8.16F);
        mPath.lineTo(19.12F,0.73F);
        mPath.cubicTo(19.591969f,0.2753903f,20.224258f,0.024092423f,20.87953f,0.03069277f);
        mPath.cubicTo(21.5348f,0.037293114f,22.1619f,0.30127648f,22.624615f,0.765301f);
        mPath.cubicTo(23.087328f,1.2293254f,23.349537f,1.8571705f,23.354282f,2.512457f);
        mPath.cubicTo(23.35903f,3.1677432f,23.105944f,3.799321f,22.650002f,4.27f);
        // Moving relative to (22.65, 4.27) ends at (13.46, 13.46), where the rounded tip at the
        // bottom begins.
        mPath.rLineTo(-9.19f,9.19f);
        mPath.cubicTo(13.149605f,13.771181f,12.762566f,13.995074f,12.338067f,14.10901f);
        mPath.cubicTo(11.9135685f,14.222945f,11.466435f,14.222945f,11.041937f,14.10901f);
        mPath.cubicTo(10.617438f,13.995074f,10.230399f,13.771181f,9.920002f,13.459999f);
        mPath.lineTo(0.73f,4.27f);
        mPath.cubicTo(0.26319522f,3.8002338f,0.0013820371f,3.1638973f,0.0024289924f,2.5016391f);
        mPath.cubicTo(0.0034759478f,1.8393811f,0.26729974f,1.2038753f,0.73558754f,0.73558754f);
        mPath.cubicTo(1.2038753f,0.26729974f,1.8393811f,0.0034759478f,2.5016391f,0.0024289924f);
        mPath.cubicTo(3.1638973f,0.0013820371f,3.8002338f,0.26319522f,4.27f,0.73f);
        mPath.close();
        mPath.moveTo(11.69F,8.16F);
        combinedPath.addPath(mPath, matrix);
        combinedPath.setFillType(Path.FillType.EVEN_ODD);
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        // Color and filter are set on every call because the paint is kept between draws.
        mFillPaint.setColor(applyAlpha(-16578534, 1.0f *alpha));
        mFillPaint.setColorFilter(cf);
        canvas.drawPath(combinedPath, mFillPaint);
    }
}
