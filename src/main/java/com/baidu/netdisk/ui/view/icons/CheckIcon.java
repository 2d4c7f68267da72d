/*
 * Strokes a check mark beside an open rounded square in two passes, scaling paths drawn in a 24 by
 * 24 design box to the requested width and height. Each pass builds mPath in design units and
 * resets mMatrix before scaling it. It then copies the transformed path into mOutputPath and
 * strokes it with the lazily created mStrokePaint.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class CheckIcon extends VectorIcon {

    public CheckIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(24f);
        mHeight = dip2px(24f);
    }

    @Override
    public void draw(Canvas canvas, int w, int h, ColorFilter filter) {
        float scaleX = w / 24f;
        float scaleY = h / 24f;
        // The stroke width uses the smaller axis factor. For w=48 and h=36, the geometry scales by
        // 2 and 1.5, while the stroke is 1.5 * 1.7 = 2.55.
        float scale = Math.min(scaleX, scaleY);
        mPath.reset();
        mOutputPath.reset();
        // mMatrix is reused, so it is reset to identity before postScale; otherwise the scales
        // would compound across passes and draw calls.
        mMatrix.setValues(new float[] {
                1.0f,0.0f,0.0f,
                0.0f,1.0f,0.0f,
                0.0f,0.0f,1.0f
        });
        mMatrix.postScale(scaleX, scaleY);
        {
            // This open stroke runs from the upper right to a rounded low point near (11,14) and
            // ends at (7.6,10.7). Round caps finish both free ends.
            mPath.moveTo(20.3222f, 6.289f);
            mPath.lineTo(13.2443f, 13.6969f);
            mPath.cubicTo(12.4461f, 14.5323f, 11.108f, 14.5195f, 10.326f, 13.6689f);
            mPath.lineTo(7.5973f, 10.7014f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        // Style and anti-aliasing are set once when the paint is first created, and every
        // attribute below is reapplied on each pass.
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(withAlpha(0xff030b1a, 1.0f));
        mStrokePaint.setColorFilter(filter);
        float strokeWidth = scale * 1f * 1.7f;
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
            // Goes counter-clockwise from (13,4) around three rounded corners to (20,13), leaving
            // the top-right corner open where the check starts at (20.3,6.3).
            mPath.moveTo(13f, 4f);
            mPath.lineTo(7f, 4f);
            mPath.cubicTo(5.3432f, 4f, 4f, 5.3432f, 4f, 7f);
            mPath.lineTo(4f, 17f);
            mPath.cubicTo(4f, 18.6569f, 5.3432f, 20f, 7f, 20f);
            mPath.lineTo(17f, 20f);
            mPath.cubicTo(18.6569f, 20f, 20f, 18.6569f, 20f, 17f);
            mPath.lineTo(20f, 13f);
        }
        mOutputPath.addPath(mPath, mMatrix);
        mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStrokeMiter(4.0f);
        mStrokePaint.setColor(withAlpha(0xff030b1a, 1.0f));
        mStrokePaint.setColorFilter(filter);
        // Reuses the first pass's width so both strokes match.
        mStrokePaint.setStrokeWidth(strokeWidth);
        canvas.drawPath(mOutputPath, mStrokePaint);
    }
}
