/*
 * Draws a play button in a 72 by 72 design grid: a rounded triangle in white with alpha factor
 * 0.90422857f, and a surrounding disc in black with factor 0.2f. Both blocks share the inherited
 * mPath, mScaledPath, mMatrix and mFillPaint and fill even-odd. The disc path also holds the
 * triangle outline, so the dark fill leaves the triangle uncovered. The fill paint is created only
 * in the first block.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class PlayButtonIcon extends VectorIcon{

    public PlayButtonIcon(Context context) {
        super(context);
        mAlpha = 1.0f;
        mWidth = dip2px(72.0f);
        mHeight = dip2px(72.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Axes scale separately, so a non-square target turns the circle into an ellipse; for 144
        // by 72, scaleX is 2 and scaleY is 1.
        float scaleX = (float) width / 72.0f;
        float scaleY = (float) height / 72.0f;

        {
            {
                mPath.reset();
                mScaledPath.reset();
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Rounded triangle pointing right. Its left edge is the vertical line x = 25.5894,
                // and its right corner rounds off near x 51.9.
                mPath.moveTo(31.6919f, 21.2543f);
                mPath.lineTo(49.4572f, 32.2304f);
                mPath.cubicTo(51.3365f, 33.3916f, 51.9188f, 35.8564f, 50.7576f, 37.7358f);
                mPath.cubicTo(50.431f, 38.2644f, 49.9858f, 38.7096f, 49.4572f, 39.0362f);
                mPath.lineTo(31.6919f, 50.0123f);
                mPath.cubicTo(29.8125f, 51.1734f, 27.3477f, 50.5912f, 26.1865f, 48.7118f);
                mPath.cubicTo(25.7962f, 48.08f, 25.5894f, 47.352f, 25.5894f, 46.6094f);
                mPath.lineTo(25.5894f, 24.6572f);
                mPath.cubicTo(25.5894f, 22.4481f, 27.3803f, 20.6572f, 29.5894f, 20.6572f);
                mPath.cubicTo(30.3321f, 20.6572f, 31.0601f, 20.864f, 31.6919f, 21.2543f);
                mPath.close();
                mPath.moveTo(31.6919f, 21.2543f);

                mScaledPath.addPath(mPath, mMatrix);
                // The fill type is set on mScaledPath, the path that is actually drawn, and it
                // persists across later reset calls on that path.
                mScaledPath.setFillType(Path.FillType.EVEN_ODD);

                if(mFillPaint == null){
                    mFillPaint = new Paint();
                    mFillPaint.setStyle(Paint.Style.FILL);
                    mFillPaint.setAntiAlias(true);
                }

                mFillPaint.setColor(applyAlpha(0xFFFFFFFF, 0.90422857f));
                mFillPaint.setColorFilter(colorFilter);
                canvas.drawPath(mScaledPath, mFillPaint);
            }

            {
                mPath.reset();
                mScaledPath.reset();
                mMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f});
                mMatrix.postScale(scaleX, scaleY);

                // Circle of radius 36 about (36, 36), built from four cubics. Each control point
                // sits 36 - 16.1177 = 19.8823 units along the tangent from its end point, about
                // 0.5523 of the radius.
                mPath.moveTo(36.0f, 0.0f);
                mPath.cubicTo(55.8823f, 0.0f, 72.0f, 16.1177f, 72.0f, 36.0f);
                mPath.cubicTo(72.0f, 55.8823f, 55.8823f, 72.0f, 36.0f, 72.0f);
                mPath.cubicTo(16.1177f, 72.0f, 0.0f, 55.8823f, 0.0f, 36.0f);
                mPath.cubicTo(0.0f, 16.1177f, 16.1177f, 0.0f, 36.0f, 0.0f);
                mPath.close();
                mPath.moveTo(36.0f, 0.0f);
                // The second contour retraces the triangle in the opposite direction. Under
                // EVEN_ODD, points inside both contours are left unfilled, which cuts the triangle
                // out of the disc.
                mPath.moveTo(29.5894f, 20.6572f);
                mPath.cubicTo(27.3803f, 20.6572f, 25.5894f, 22.4481f, 25.5894f, 24.6572f);
                mPath.lineTo(25.5894f, 24.6572f);
                mPath.lineTo(25.5894f, 46.6094f);
                mPath.cubicTo(25.5894f, 47.352f, 25.7962f, 48.08f, 26.1865f, 48.7118f);
                mPath.cubicTo(27.3477f, 50.5912f, 29.8125f, 51.1734f, 31.6919f, 50.0123f);
                mPath.lineTo(31.6919f, 50.0123f);
                mPath.lineTo(49.4572f, 39.0362f);
                mPath.cubicTo(49.9858f, 38.7096f, 50.431f, 38.2644f, 50.7576f, 37.7358f);
                mPath.cubicTo(51.9188f, 35.8564f, 51.3365f, 33.3916f, 49.4572f, 32.2304f);
                mPath.lineTo(49.4572f, 32.2304f);
                mPath.lineTo(31.6919f, 21.2543f);
                mPath.cubicTo(31.0601f, 20.864f, 30.3321f, 20.6572f, 29.5894f, 20.6572f);
                mPath.close();
                mPath.moveTo(29.5894f, 20.6572f);

                mScaledPath.addPath(mPath, mMatrix);
                mScaledPath.setFillType(Path.FillType.EVEN_ODD);

                // The disc is drawn second but does not cover the triangle, because the triangle
                // is cut out of it.
                mFillPaint.setColor(applyAlpha(0xFF000000, 0.2f));
                mFillPaint.setColorFilter(colorFilter);
                canvas.drawPath(mScaledPath, mFillPaint);
            }
        }
    }
}
