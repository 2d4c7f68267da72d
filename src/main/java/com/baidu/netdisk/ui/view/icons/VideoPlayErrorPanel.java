/*
 * Draws three filled dots of radius 4.8 in a row along y 24 on a 48-unit grid, centred at x 24,
 * 40.8 and 7.2. Each dot gets its own reset, build, scale and fill pass. The scale factors are
 * worked out once and reused by all three passes. Only the first pass creates the paint, so the
 * passes must stay in this order, since the later ones rely on the paint already existing.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class VideoPlayErrorPanel extends VectorIcon {

    public VideoPlayErrorPanel(Context context){
        super(context);
        mAlpha = 1;
        mWidth = dip2px(48);
        mHeight = dip2px(48);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // Floating-point division keeps fractional factors. A width of 72 gives 1.5, so the middle
        // dot's centre moves to x 36.
        float scaleX = width / 48.0f;
        float scaleY = height / 48.0f;

        // Each pass clears both paths; without this, the next pass would redraw the previous dot
        // along with its own.
        mPath.reset();
        mOutPath.reset();
        mMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mMatrix.postScale(scaleX, scaleY);
        // Moving to the centre and then 4.8 to the left puts the pen on the circle's leftmost
        // point, (19.2, 24), where the arcs start and end.
        mPath.moveTo(24.0f, 24.0f);
        mPath.rMoveTo(-4.8f, 0f);
        // Eight cubic arcs, one per 45 degrees, run clockwise on screen back to the start. The
        // contour is never closed explicitly, and filling does not need it to be.
        mPath.cubicTo(19.2f, 22.72745f, 19.706059f, 21.505716f, 20.605888f, 20.605886f);
        mPath.cubicTo(21.505718f, 19.706059f, 22.72745f, 19.2f, 24.0f, 19.2f);
        mPath.cubicTo(25.272552f, 19.2f, 26.494284f, 19.706059f, 27.394114f, 20.605886f);
        mPath.cubicTo(28.293943f, 21.505716f, 28.800001f, 22.72745f, 28.800001f, 24.0f);
        mPath.cubicTo(28.800001f, 25.27255f, 28.293943f, 26.494284f, 27.394114f, 27.394114f);
        mPath.cubicTo(26.494284f, 28.293941f, 25.272552f, 28.800001f, 24.0f, 28.800001f);
        mPath.cubicTo(22.72745f, 28.800001f, 21.505718f, 28.293941f, 20.605888f, 27.394114f);
        mPath.cubicTo(19.706059f, 26.494284f, 19.2f, 25.27255f, 19.2f, 24.0f);
        mOutPath.addPath(mPath, mMatrix);
        // With a single contour that does not cross itself, EVEN_ODD fills the same area that
        // WINDING would.
        mOutPath.setFillType(Path.FillType.EVEN_ODD);
        // The paint is created here on the first draw and reused by the two passes below.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(colorWithAlpha(0xFF03081A, 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mOutPath, mFillPaint);

        mPath.reset();
        mOutPath.reset();
        mMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mMatrix.postScale(scaleX, scaleY);
        // For the second dot the pen starts at (36, 24), and the circle reaches x 45.6, still
        // inside the 48-unit width. This circle is traced with ten arcs instead of eight.
        mPath.moveTo(40.8f, 24.0f);
        mPath.rMoveTo(-4.8f, 0f);
        mPath.cubicTo(35.99936f, 22.986084f, 36.319996f, 21.997574f, 36.91565f, 21.177074f);
        mPath.cubicTo(37.511307f, 20.356573f, 38.35189f, 19.74553f, 39.316143f, 19.43209f);
        mPath.cubicTo(40.280396f, 19.11865f, 41.319603f, 19.11865f, 42.283855f, 19.43209f);
        mPath.cubicTo(43.248108f, 19.74553f, 44.08869f, 20.356573f, 44.68435f, 21.177074f);
        mPath.cubicTo(45.280003f, 21.997574f, 45.60064f, 22.986084f, 45.6f, 24.0f);
        mPath.cubicTo(45.60064f, 25.013916f, 45.280003f, 26.002426f, 44.68435f, 26.822926f);
        mPath.cubicTo(44.08869f, 27.643427f, 43.248108f, 28.25447f, 42.283855f, 28.56791f);
        mPath.cubicTo(41.319603f, 28.88135f, 40.280396f, 28.88135f, 39.316143f, 28.56791f);
        mPath.cubicTo(38.35189f, 28.25447f, 37.511307f, 27.643427f, 36.91565f, 26.822926f);
        mPath.cubicTo(36.319996f, 26.002426f, 35.99936f, 25.013916f, 36.0f, 24.0f);
        mOutPath.addPath(mPath, mMatrix);
        mOutPath.setFillType(Path.FillType.EVEN_ODD);
        // There is no null check here because the first pass already set up the paint.
        mFillPaint.setColor(colorWithAlpha(0xFF03081A, 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mOutPath, mFillPaint);

        mPath.reset();
        mOutPath.reset();
        mMatrix.setValues(new float[]{1, 0, 0, 0, 1, 0, 0, 0, 1});
        mMatrix.postScale(scaleX, scaleY);
        // For the third dot the start point is 7.2 minus 4.8, which is x 2.4, so the circle spans
        // x 2.4 to 12.
        mPath.moveTo(7.2f, 24.0f);
        mPath.rMoveTo(-4.8f, 0f);
        mPath.cubicTo(2.3999996f, 22.72745f, 2.9060576f, 21.505716f, 3.8058872f, 20.605886f);
        mPath.cubicTo(4.7057166f, 19.706059f, 5.9274487f, 19.2f, 7.2f, 19.2f);
        mPath.cubicTo(8.47255f, 19.2f, 9.6942835f, 19.706059f, 10.594112f, 20.605886f);
        mPath.cubicTo(11.493942f, 21.505716f, 12.0f, 22.72745f, 12.0f, 24.0f);
        mPath.cubicTo(12.0f, 25.27255f, 11.493942f, 26.494284f, 10.594112f, 27.394114f);
        mPath.cubicTo(9.6942835f, 28.293941f, 8.47255f, 28.800001f, 7.2f, 28.800001f);
        mPath.cubicTo(5.9274487f, 28.800001f, 4.7057166f, 28.293941f, 3.8058872f, 27.394114f);
        mPath.cubicTo(2.9060576f, 26.494284f, 2.3999996f, 25.27255f, 2.3999996f, 24.0f);
        mOutPath.addPath(mPath, mMatrix);
        mOutPath.setFillType(Path.FillType.EVEN_ODD);
        mFillPaint.setColor(colorWithAlpha(0xFF03081A, 1));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mOutPath, mFillPaint);
    }
}
