/*
 * Draws a document outline with two text lines and a plus sign as six stroked paths on a Canvas,
 * fitting a 24 by 24 design grid to the requested width and height. Each block in draw reuses the
 * inherited mPath, mScaledPath, mMatrix and mStrokePaint. It clears the paths, builds one shape in
 * grid units, copies it through the scale matrix, sets up the shared paint and draws. The paint is
 * created only in the first block, so the blocks must run in this order.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;

import com.baidu.netdisk.vector.VectorIcon;

public class DocumentIcon2 extends VectorIcon{

    /**
     * The 24 passed to dip2px for mWidth and mHeight is the same 24 that draw divides by for its
     * design grid.
     */
    public DocumentIcon2(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(24.0f);
        mHeight = dip2px(24.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Each axis gets its own factor. For width 48 and height 36, scaleX is 2 and scaleY is
        // 1.5, so the drawing stretches to fill the area instead of staying square.
        float scaleX = (float) width / 24.0f;
        float scaleY = (float) height / 24.0f;
        // The smaller factor sets the stroke width, so lines do not thicken along the longer axis.
        // With the numbers above, scale is 1.5 and the stroke is 1.5 * 1.7 = 2.55 pixels.
        float scale = Math.min(scaleX, scaleY);

        {
            {
                // Both paths are cleared because addPath appends; without this, each block would
                // redraw every earlier segment.
                mPath.reset();
                mScaledPath.reset();
                // The identity must be loaded before postScale, because postScale multiplies onto
                // the current matrix and would otherwise compound the scale from block to block.
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Upper text line: a horizontal segment at y 7.95 in grid units.
                mPath.moveTo(7.1929f, 7.95f);
                mPath.lineTo(8.9073f, 7.95f);

                mScaledPath.addPath(mPath, mMatrix);

                // Only this first block creates the stroke paint; the later blocks use it without
                // a null check.
                if(mStrokePaint == null){
                    mStrokePaint = new Paint();
                    mStrokePaint.setStyle(Paint.Style.STROKE);
                    mStrokePaint.setAntiAlias(true);
                }

                // Join, cap and miter are set again in every block because the paint is shared,
                // and the fifth and sixth blocks change the cap and the join.
                mStrokePaint.setStrokeJoin(Paint.Join.MITER);
                mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
                mStrokePaint.setStrokeMiter(4.0f);

                mStrokePaint.setColor(applyAlpha(0xFF030B1A, 1.0f));
                mStrokePaint.setColorFilter(colorFilter);
                mStrokePaint.setStrokeWidth(1.0f * scale * 1.7f);
                canvas.drawPath(mScaledPath, mStrokePaint);
            }

            {
                mPath.reset();
                mScaledPath.reset();
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Lower text line at y 10.45, ending further right, at x 9.8975.
                mPath.moveTo(7.1975f, 10.45f);
                mPath.lineTo(9.8975f, 10.45f);

                mScaledPath.addPath(mPath, mMatrix);

                mStrokePaint.setStrokeJoin(Paint.Join.MITER);
                mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
                mStrokePaint.setStrokeMiter(4.0f);

                mStrokePaint.setColor(applyAlpha(0xFF030B1A, 1.0f));
                mStrokePaint.setColorFilter(colorFilter);
                mStrokePaint.setStrokeWidth(1.0f * scale * 1.7f);
                canvas.drawPath(mScaledPath, mStrokePaint);
            }

            {
                mPath.reset();
                mScaledPath.reset();
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Horizontal bar of the plus sign. Its midpoint x, (14 + 19.6) / 2 = 16.8, is
                // where the vertical bar in the next block stands.
                mPath.moveTo(14.0f, 17.0f);
                mPath.lineTo(19.6f, 17.0f);

                mScaledPath.addPath(mPath, mMatrix);

                mStrokePaint.setStrokeJoin(Paint.Join.MITER);
                mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
                mStrokePaint.setStrokeMiter(4.0f);

                mStrokePaint.setColor(applyAlpha(0xFF030B1A, 1.0f));
                mStrokePaint.setColorFilter(colorFilter);
                mStrokePaint.setStrokeWidth(1.0f * scale * 1.7f);
                canvas.drawPath(mScaledPath, mStrokePaint);
            }

            {
                mPath.reset();
                mScaledPath.reset();
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Vertical bar of the plus, from y 14.2 to 19.8, centred on y 17 where the
                // horizontal bar lies.
                mPath.moveTo(16.8001f, 14.2f);
                mPath.lineTo(16.8001f, 19.8f);

                mScaledPath.addPath(mPath, mMatrix);

                mStrokePaint.setStrokeJoin(Paint.Join.MITER);
                mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
                mStrokePaint.setStrokeMiter(4.0f);

                mStrokePaint.setColor(applyAlpha(0xFF030B1A, 1.0f));
                mStrokePaint.setColorFilter(colorFilter);
                mStrokePaint.setStrokeWidth(1.0f * scale * 1.7f);
                canvas.drawPath(mScaledPath, mStrokePaint);
            }

            {
                mPath.reset();
                mScaledPath.reset();
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Folded corner: it runs down from the top edge at x 12.4, curves with radius 1.5
                // into y 9, then goes right to x 17.6.
                mPath.moveTo(12.3999f, 3.4f);
                mPath.lineTo(12.3999f, 7.5f);
                mPath.cubicTo(12.3999f, 8.3284f, 13.0715f, 9.0f, 13.8999f, 9.0f);
                mPath.lineTo(17.5999f, 9.0f);

                mScaledPath.addPath(mPath, mMatrix);

                mStrokePaint.setStrokeJoin(Paint.Join.MITER);
                // BUTT caps end the folded-corner stroke flush at its end points, while the ROUND
                // caps used elsewhere extend past them.
                mStrokePaint.setStrokeCap(Paint.Cap.BUTT);
                mStrokePaint.setStrokeMiter(4.0f);

                mStrokePaint.setColor(applyAlpha(0xFF030B1A, 1.0f));
                mStrokePaint.setColorFilter(colorFilter);
                mStrokePaint.setStrokeWidth(1.0f * scale * 1.7f);
                canvas.drawPath(mScaledPath, mStrokePaint);
            }

            {
                mPath.reset();
                mScaledPath.reset();
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Page outline, left open. It starts at (11.59, 20.6) on the bottom edge, runs
                // round the rounded left corners and the cut top-right corner, and stops at (18.4,
                // 11.528). This leaves a gap at the bottom right, where the plus sign sits.
                mPath.moveTo(11.59f, 20.6f);
                mPath.lineTo(6.4f, 20.6f);
                mPath.cubicTo(5.0745f, 20.6f, 4.0f, 19.5255f, 4.0f, 18.2f);
                mPath.lineTo(4.0f, 5.4f);
                mPath.cubicTo(4.0f, 4.0745f, 5.0745f, 3.0f, 6.4f, 3.0f);
                mPath.lineTo(13.5432f, 3.0f);
                mPath.cubicTo(13.8636f, 3.0001f, 14.1707f, 3.1282f, 14.396f, 3.356f);
                mPath.lineTo(18.0528f, 7.0624f);
                mPath.cubicTo(18.2752f, 7.287f, 18.3999f, 7.5903f, 18.4f, 7.9064f);
                mPath.lineTo(18.4f, 11.528f);

                mScaledPath.addPath(mPath, mMatrix);

                // The ROUND join smooths each corner where the outline's line and curve segments
                // meet.
                mStrokePaint.setStrokeJoin(Paint.Join.ROUND);
                mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
                mStrokePaint.setStrokeMiter(4.0f);

                mStrokePaint.setColor(applyAlpha(0xFF030B1A, 1.0f));
                mStrokePaint.setColorFilter(colorFilter);
                mStrokePaint.setStrokeWidth(1.0f * scale * 1.7f);
                canvas.drawPath(mScaledPath, mStrokePaint);
            }
        }
    }
}
