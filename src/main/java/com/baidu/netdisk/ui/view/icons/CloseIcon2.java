/*
 * Strokes a cross as two separate diagonals in a 24 by 24 design box scaled to the requested size.
 * Each pass repeats the same reset, scale, copy and stroke sequence on the inherited path, matrix
 * and paint fields.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class CloseIcon2 extends VectorIcon {

    public CloseIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(24f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        float scaleX = w / 24f;
        float scaleY = h / 24f;
        // The stroke is twice the smaller axis factor. For w=h=48 it is 4 pixels wide, and for
        // w=48, h=24 it stays 2 even though x scales by 2.
        float scale = Math.min(scaleX, scaleY);
        mPath.reset();
        mOutputPath.reset();
        // Resetting to identity before postScale keeps the scale from compounding on the reused
        // matrix.
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        mMatrix.postScale(scaleX, scaleY);
        {
            // The first diagonal runs top-left to bottom-right, and the two lines cross at (12,
            // 12.4) in design units.
            mPath.moveTo(5.2f, 5.6f);
            mPath.lineTo(18.8f, 19.2f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        // Created on the first draw, with only style and anti-aliasing fixed here.
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(withAlpha(0xff030b1a, 1.0f));
        mStrokePaint.setColorFilter(filter);
        float strokeWidth = scale * 1f * 2.0f;
        mStrokePaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(mOutputPath, mStrokePaint);
        mPath.reset();
        mOutputPath.reset();
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        mMatrix.postScale(scaleX, scaleY);
        {
            mPath.moveTo(18.8f, 5.6f);
            mPath.lineTo(5.2f, 19.2f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        mStrokePaint.setStrokeJoin(Paint.Join.MITER);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(withAlpha(0xff030b1a, 1.0f));
        mStrokePaint.setColorFilter(filter);
        // Reuses the first pass's width so both strokes match.
        mStrokePaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(mOutputPath, mStrokePaint);
    }
}
