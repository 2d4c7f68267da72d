/*
 * Strokes two open arcs, each with a straight tail, in a 57 by 48 design box. The upper stroke
 * runs from (54, 6.82) straight to (50.22, 24), then curves up over the top and ends at (12.71,
 * 11.56). The lower stroke mirrors it, running from (3, 38.31) to (8.67, 24) and curving round the
 * bottom to (45.8, 37). Neither contour is closed, and only the line is painted, with a stroke
 * paint created on first use.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import com.baidu.netdisk.vector.VectorIcon;

public class StrokedArcIcon extends VectorIcon {
    public StrokedArcIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(57.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void drawIcon(Canvas canvas, int width, int height, ColorFilter cf) {
        float scaleX = width / 57.0f;
        float scaleY = height / 48.0f;
        // The line width follows the smaller axis factor, so a stretched icon keeps a line scaled
        // to its narrower axis.
        float scale = Math.min(scaleX, scaleY);
        final float alpha = 1.0f ;

        mPath.reset();
        combinedPath.reset();
        matrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
        matrix.postScale(scaleX, scaleY);
        mPath.moveTo(54.0f,6.8199999999999994f);
        mPath.lineTo(50.22f,24.0f);
        mPath.cubicTo(50.23936f, 20.333298f, 49.292976f, 16.72532f, 47.47636f, 13.540202f);
        mPath.cubicTo(45.659744f, 10.355082f, 43.036137f, 7.7036996f, 39.870327f, 5.853642f);
        mPath.cubicTo(36.704514f, 4.003585f, 33.106705f, 3.0192566f, 29.44f, 3.0f);
        mPath.cubicTo(26.173525f, 3.0033238f, 22.953884f, 3.780902f, 20.045942f, 5.2687674f);
        mPath.cubicTo(17.137999f, 6.7566333f, 14.623741f, 8.912837f, 12.709999999999999f, 11.559999999999999f);
        // This moveTo starts a second contour, so no segment joins the end of the upper arc to the
        // lower one.
        mPath.moveTo(3.0f,38.31f);
        mPath.lineTo(8.67f,24.0f);
        mPath.cubicTo(8.640755f, 29.53655f, 10.813766f, 34.863758f, 14.707136f, 38.800243f);
        mPath.cubicTo(18.600508f, 42.73673f, 23.903463f, 44.968273f, 29.44f, 45.0f);
        mPath.cubicTo(32.596912f, 45.00584f, 35.71352f, 44.287674f, 38.549522f, 42.900875f);
        mPath.cubicTo(41.385525f, 41.51408f, 43.866108f, 39.49523f, 45.8f, 37.0f);
        combinedPath.addPath(mPath, matrix);
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
        }
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // The miter limit has no effect while the join is ROUND.
        strokePaint.setStrokeMiter(4);
        strokePaint.setColor(applyAlpha(-16578534, 1.0f *alpha));
        strokePaint.setColorFilter(cf);
        final float strokeAlpha =  1.0f ;
        // The line is 6 design units wide; at 114 by 48 pixels the factors are 2 and 1, so the
        // line is 6 pixels wide.
        strokePaint.setStrokeWidth(scale * strokeAlpha * 6.0f);
        canvas.drawPath(combinedPath, strokePaint);
    }
}
