/*
 * Strokes three paths defined in a 20 by 19 unit design space, scaled to the pixel size the caller
 * passes: an outline and two crossing bars. Each pass rebuilds the inherited mPath in design
 * units, copies it into mScaledPath through mScaleMatrix, and strokes it with the shared
 * mStrokePaint. Only the first pass creates that paint, so the passes must keep their order.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class AddMessageIcon extends VectorIcon {

    public AddMessageIcon(Context context) {
        super(context);

        mAlpha = 1;
        mWidth = dip2px(20);
        mHeight = dip2px(19);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Per-axis factors from design units to pixels; for a 40 by 38 target both are 2.
        float scaleX = width / 20.0f;
        float scaleY = height / 19.0f;

        // The smaller factor sizes the stroke so it never outgrows the tighter axis; for 40 by 19
        // it is min(2, 1) = 1.
        float strokeScale = Math.min(scaleX, scaleY);

        // create path
        mPath.reset();
        mScaledPath.reset();
        // Resetting to identity before postScale keeps the scale from compounding across passes
        // and calls.
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        // Outline with corners of radius 3; the right side runs down to (19, 17.975) and returns
        // diagonally to (15.4271, 16), leaving a point below the lower right.
        mPath.moveTo(1.0f,4.0f);
        mPath.cubicTo(1.0f,2.3431f,2.3431f,1.0f,4.0f,1.0f);
        mPath.lineTo(16.0f,1.0f);
        mPath.cubicTo(17.6569f,1.0f,19.0f,2.3431f,19.0f,4.0f);
        mPath.lineTo(19.0f,16.0f);
        mPath.lineTo(19.0f,17.975f);
        mPath.lineTo(15.4271f,16.0f);
        mPath.lineTo(4.0f,16.0f);
        mPath.cubicTo(2.3431f,16.0f,1.0f,14.6569f,1.0f,13.0f);
        mPath.lineTo(1.0f,4.0f);
        mPath.close();
        mPath.moveTo(1.0f,4.0f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        mScaledPath.setFillType(Path.FillType.EVEN_ODD);
        // Created once and kept across calls; the later passes have no null check and depend on
        // this block.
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
        // At the 40 by 38 example the stroke is 1 * 2 * 1.7 = 3.4 pixels wide.
        mStrokePaint.setStrokeWidth(1 * strokeScale * 1.7f);
        canvas.drawPath(mScaledPath,mStrokePaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        // The horizontal bar spans x 6.9 to 13.1 at y 8.5231, which is the midpoint of the
        // vertical bar (5.4231 to 11.6231), so the two cross at their centres.
        mPath.moveTo(6.9f,8.5231f);
        mPath.lineTo(13.1f,8.5231f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        // Settings persist from the previous pass, so each one is set again here.
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(-16577766,1));
        mStrokePaint.setColorFilter(colorFilter);
        mStrokePaint.setStrokeWidth(1 * strokeScale * 1.7f);
        canvas.drawPath(mScaledPath,mStrokePaint);

        mPath.reset();
        mScaledPath.reset();
        mScaleMatrix.setValues(new float[]{
                1, 0         ,0,
                0,          1,0,
                0,          0,1
        });
        mScaleMatrix.postScale(scaleX, scaleY);
        mPath.moveTo(10.0f,11.6231f);
        mPath.lineTo(10.0f,5.4231f);
        // filling and stroke
        mScaledPath.addPath(mPath, mScaleMatrix);
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4);
        mStrokePaint.setColor(applyAlpha(-16577766,1));
        mStrokePaint.setColorFilter(colorFilter);
        mStrokePaint.setStrokeWidth(1 * strokeScale * 1.7f);
        canvas.drawPath(mScaledPath,mStrokePaint);
   }
}
