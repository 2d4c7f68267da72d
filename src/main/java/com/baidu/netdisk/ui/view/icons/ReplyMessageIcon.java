/*
 * Strokes four paths in a 17 by 16 unit design space, scaled to the caller's size: a rounded
 * outline and three segments meeting at (12, 7). Each pass rebuilds mPath, maps it into
 * mScaledPath through a freshly reset scale matrix, and strokes it with mStrokePaint. Only the
 * first pass creates the paint, so it has to run first.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class ReplyMessageIcon extends VectorIcon {

    /**
     * 17 by 16 matches the divisors used in draw.
     */
    public ReplyMessageIcon(Context context) {
        super(context);

        mAlpha = 1;
        mWidth = dip2px(17);
        mHeight = dip2px(16);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        float scaleX = width / 17.0f;
        float scaleY = height / 16.0f;

        // Stroke width follows the smaller axis factor; at 34 by 16 pixels that is min(2, 1) = 1,
        // giving a 1.5 pixel stroke.
        float strokeScale = Math.min(scaleX, scaleY);

        // create path
        mPath.reset();
        mScaledPath.reset();
        // Identity first, then postScale, so the scale never compounds from a previous pass or
        // call.
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        // Outline with corner radius 2.5; the right side runs down to (16, 15) and a diagonal
        // returns to (13.0226, 13.3712), forming a point below the lower right.
        mPath.moveTo(1.0f,3.5f);
        mPath.cubicTo(1.0f,2.1193f,2.1193f,1.0f,3.5f,1.0f);
        mPath.lineTo(13.5f,1.0f);
        mPath.cubicTo(14.8807f,1.0f,16.0f,2.1193f,16.0f,3.5f);
        mPath.lineTo(16.0f,13.3712f);
        mPath.lineTo(16.0f,15.0f);
        mPath.lineTo(13.0226f,13.3712f);
        mPath.lineTo(3.5f,13.3712f);
        mPath.cubicTo(2.1193f,13.3712f,1.0f,12.2519f,1.0f,10.8712f);
        mPath.lineTo(1.0f,3.5f);
        mPath.close();
        mPath.moveTo(1.0f,3.5f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Created once and kept across calls; the later passes skip this check and rely on it.
        if(mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(-16577766,1));
        mStrokePaint.setColorFilter(colorFilter);
        // At 17 by 16 pixels the scale is 1 and the stroke is 1.5 pixels.
        mStrokePaint.setStrokeWidth(1 * strokeScale * 1.5f);
        canvas.drawPath(mScaledPath,mStrokePaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        // Shaft from x 6 to 12 at y 7; the next two passes run from its right end (12, 7) back to
        // x 10, one up to y 4.9588 and one down to y 9.4124.
        mPath.moveTo(6.0f,7.0f);
        mPath.lineTo(12.0f,7.0f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Open segments use MITER joins; every setting is applied again because the paint keeps
        // the previous pass's state.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(-16577766,1));
        mStrokePaint.setColorFilter(colorFilter);
        mStrokePaint.setStrokeWidth(1 * strokeScale * 1.5f);
        canvas.drawPath(mScaledPath,mStrokePaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        mPath.moveTo(12.0f,7.0f);
        mPath.lineTo(10.0f,4.9588f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(-16577766,1));
        mStrokePaint.setColorFilter(colorFilter);
        mStrokePaint.setStrokeWidth(1 * strokeScale * 1.5f);
        canvas.drawPath(mScaledPath,mStrokePaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        mPath.moveTo(12.0f,7.0f);
        mPath.lineTo(10.0f,9.4124f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(-16577766,1));
        mStrokePaint.setColorFilter(colorFilter);
        mStrokePaint.setStrokeWidth(1 * strokeScale * 1.5f);
        canvas.drawPath(mScaledPath,mStrokePaint);
   }
}
