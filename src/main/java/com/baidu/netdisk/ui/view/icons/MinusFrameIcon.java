/*
 * Draws a square frame of four rounded corner brackets, with a horizontal bar across the middle,
 * onto a Canvas on a 48 by 48 grid. draw builds two layers in turn on the inherited path, render
 * path and matrix. For each layer it resets them, traces the shape in grid units, copies it
 * through a scale matrix into the render path, and fills it with the shared paint and the caller's
 * color filter. Both layers use the same opaque color, and the second relies on the paint the
 * first creates.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;

import com.baidu.netdisk.vector.VectorIcon;

public class MinusFrameIcon extends VectorIcon {

    public MinusFrameIcon(Context context) {
        super(context);

        mAlpha = 1.0f;

        // The default size matches the 48-unit grid, so a draw at that size maps each unit to
        // dip2px(48) / 48.
        mWidth = dip2px(48.0f);
        mHeight = dip2px(48.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        // path coordinates are on a 48 x 48 grid
        float scaleW = width / 48.0f;
        // For a 96 by 48 target, scaleW is 2 and scaleH is 1, so corner (48, 48) maps to (96, 48)
        // and the shape stretches horizontally.
        float scaleH = height / 48.0f;

        mPath.reset();
        mRenderPath.reset();
        // Identity first, then postScale, so one layer's scale never builds on another's.
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(scaleW, scaleH);
        // Top-left bracket is a 6-unit-wide stroke with an outer corner radius of 10.29 and an
        // inner one of 5. Each arm ends in a half-round cap of radius 3, centred on (15, 3) or (3,
        // 15).
        mPath.moveTo(0.0f, 15.0f);
        mPath.lineTo(0.0f, 10.29f);
        // Values near 1e-16 are zero within float precision, so these points lie on the x = 0 or y
        // = 0 edge.
        mPath.cubicTo(-3.3408745e-16f, 7.561969f, 1.084862f, 4.9428806f, 3.0138712f, 3.0138712f);
        mPath.cubicTo(4.9428806f, 1.084862f, 7.561969f, 5.0113116e-16f, 10.29f, 0.0f);
        mPath.lineTo(15.0f, 0.0f);
        mPath.cubicTo(15.795344f, 4.8700795e-17f, 16.558928f, 0.3162863f, 17.12132f, 0.87867963f);
        mPath.cubicTo(17.683714f, 1.4410731f, 18.0f, 2.2046556f, 18.0f, 3.0f);
        mPath.cubicTo(18.0f, 3.7953444f, 17.683714f, 4.558927f, 17.12132f, 5.1213202f);
        mPath.cubicTo(16.558928f, 5.683714f, 15.795344f, 6.0f, 15.0f, 6.0f);
        mPath.lineTo(11.0f, 6.0f);
        mPath.cubicTo(9.674426f, 6.0f, 8.401789f, 6.527144f, 7.464466f, 7.464466f);
        mPath.cubicTo(6.527144f, 8.401789f, 6.0f, 9.674426f, 6.0f, 11.0f);
        mPath.rLineTo(0.0f, 4.0f);
        mPath.cubicTo(6.0f, 15.795344f, 5.683714f, 16.558928f, 5.1213202f, 17.12132f);
        mPath.cubicTo(4.558927f, 17.683714f, 3.7953444f, 18.0f, 3.0f, 18.0f);
        mPath.cubicTo(2.2046556f, 18.0f, 1.4410731f, 17.683714f, 0.87867963f, 17.12132f);
        mPath.cubicTo(0.3162863f, 16.558928f, 9.740159e-17f, 15.795344f, 0.0f, 15.0f);
        mPath.close();
        mPath.moveTo(0.0f, 15.0f);
        // Top-right bracket mirrors the top-left one about x = 24, with caps centred on (33, 3)
        // and (45, 15).
        mPath.moveTo(42.0f, 15.0f);
        mPath.lineTo(42.0f, 11.0f);
        mPath.cubicTo(42.0f, 9.674426f, 41.472855f, 8.401789f, 40.535534f, 7.464466f);
        mPath.cubicTo(39.598213f, 6.527144f, 38.325573f, 6.0f, 37.0f, 6.0f);
        mPath.lineTo(33.0f, 6.0f);
        mPath.cubicTo(32.204655f, 6.0f, 31.441072f, 5.683714f, 30.87868f, 5.1213202f);
        mPath.cubicTo(30.316286f, 4.558927f, 30.0f, 3.7953444f, 30.0f, 3.0f);
        mPath.cubicTo(30.0f, 2.2046556f, 30.316286f, 1.4410731f, 30.87868f, 0.87867963f);
        mPath.cubicTo(31.441072f, 0.3162863f, 32.204655f, 1.4610238e-16f, 33.0f, 0.0f);
        mPath.rLineTo(4.71f, 0.0f);
        mPath.cubicTo(39.516136f, -1.6739236e-07f, 41.290836f, 0.47552943f, 42.855f, 1.3785982f);
        mPath.cubicTo(44.41916f, 2.2816672f, 45.71833f, 3.5808384f, 46.621403f, 5.1449995f);
        mPath.cubicTo(47.52447f, 6.709161f, 48.0f, 8.483862f, 48.0f, 10.29f);
        mPath.lineTo(48.0f, 15.0f);
        mPath.cubicTo(48.0f, 15.795344f, 47.683712f, 16.558928f, 47.12132f, 17.12132f);
        mPath.cubicTo(46.558926f, 17.683714f, 45.795345f, 18.0f, 45.0f, 18.0f);
        mPath.cubicTo(44.204655f, 18.0f, 43.441074f, 17.683714f, 42.87868f, 17.12132f);
        mPath.cubicTo(42.316288f, 16.558928f, 42.0f, 15.795344f, 42.0f, 15.0f);
        mPath.close();
        mPath.moveTo(42.0f, 15.0f);
        // Bottom-left bracket mirrors the top-left one about y = 24; close draws a straight edge
        // from (0, 37.71) back to its start at (0, 33).
        mPath.moveTo(0.0f, 33.0f);
        mPath.cubicTo(-9.740159e-17f, 32.204655f, 0.3162863f, 31.441072f, 0.87867963f, 30.87868f);
        mPath.cubicTo(1.4410731f, 30.316286f, 2.2046556f, 30.0f, 3.0f, 30.0f);
        mPath.cubicTo(3.7953444f, 30.0f, 4.558927f, 30.316286f, 5.1213202f, 30.87868f);
        mPath.cubicTo(5.683714f, 31.441072f, 6.0f, 32.204655f, 6.0f, 33.0f);
        mPath.rLineTo(0.0f, 4.0f);
        mPath.cubicTo(6.0f, 38.325573f, 6.527144f, 39.598213f, 7.464466f, 40.535534f);
        mPath.cubicTo(8.401789f, 41.472855f, 9.674426f, 42.0f, 11.0f, 42.0f);
        mPath.rLineTo(4.0f, 0.0f);
        mPath.cubicTo(15.795344f, 42.0f, 16.558928f, 42.316288f, 17.12132f, 42.87868f);
        mPath.cubicTo(17.683714f, 43.441074f, 18.0f, 44.204655f, 18.0f, 45.0f);
        mPath.cubicTo(18.0f, 45.795345f, 17.683714f, 46.558926f, 17.12132f, 47.12132f);
        mPath.cubicTo(16.558928f, 47.683712f, 15.795344f, 48.0f, 15.0f, 48.0f);
        mPath.lineTo(10.29f, 48.0f);
        mPath.cubicTo(8.483862f, 48.0f, 6.709161f, 47.52447f, 5.1449995f, 46.621403f);
        mPath.cubicTo(3.5808384f, 45.71833f, 2.2816672f, 44.41916f, 1.3785982f, 42.855f);
        mPath.cubicTo(0.47552943f, 41.290836f, -1.6739236e-07f, 39.516136f, -1.7763568e-15f, 37.71f);
        mPath.close();
        mPath.moveTo(0.0f, 33.0f);
        // Bottom-right bracket is the top-left one turned 180 degrees about (24, 24), closed by a
        // straight segment from (42, 37) to (42, 33) along its inner side.
        mPath.moveTo(42.0f, 33.0f);
        mPath.cubicTo(42.0f, 32.204655f, 42.316288f, 31.441072f, 42.87868f, 30.87868f);
        mPath.cubicTo(43.441074f, 30.316286f, 44.204655f, 30.0f, 45.0f, 30.0f);
        mPath.cubicTo(45.795345f, 30.0f, 46.558926f, 30.316286f, 47.12132f, 30.87868f);
        mPath.cubicTo(47.683712f, 31.441072f, 48.0f, 32.204655f, 48.0f, 33.0f);
        mPath.rLineTo(0.0f, 4.71f);
        mPath.cubicTo(48.0f, 39.516136f, 47.52447f, 41.29084f, 46.621403f, 42.855f);
        mPath.cubicTo(45.718334f, 44.419163f, 44.419163f, 45.718334f, 42.855f, 46.621403f);
        mPath.cubicTo(41.29084f, 47.52447f, 39.516136f, 48.0f, 37.71f, 48.0f);
        mPath.lineTo(33.0f, 48.0f);
        mPath.cubicTo(32.204655f, 48.0f, 31.441072f, 47.683712f, 30.87868f, 47.12132f);
        mPath.cubicTo(30.316286f, 46.558926f, 30.0f, 45.795345f, 30.0f, 45.0f);
        mPath.cubicTo(30.0f, 44.204655f, 30.316286f, 43.441074f, 30.87868f, 42.87868f);
        mPath.cubicTo(31.441072f, 42.316288f, 32.204655f, 42.0f, 33.0f, 42.0f);
        mPath.rLineTo(4.0f, 0.0f);
        mPath.cubicTo(38.325573f, 42.0f, 39.598213f, 41.472855f, 40.535534f, 40.535534f);
        mPath.cubicTo(41.472855f, 39.598213f, 42.0f, 38.325573f, 42.0f, 37.0f);
        mPath.close();
        mPath.moveTo(42.0f, 33.0f);
        mRenderPath.addPath(mPath, mScaleMatrix);
        // The four contours do not overlap, so EVEN_ODD fills each one solid here.
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // Paint is created once on the first draw and reused; each layer then sets only its color
        // and filter.
        if (mFillPaint == null) {
            mFillPaint = new Paint();
            mFillPaint.setStyle(Paint.Style.FILL);
            mFillPaint.setAntiAlias(true);
        }
        mFillPaint.setColor(applyAlpha(0xFF000000 | 0x03081A, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);

        // Resetting again keeps the brackets out of the second layer, so they are not filled a
        // second time.
        mPath.reset();
        mRenderPath.reset();
        mScaleMatrix.setValues(new float[]{1.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 1.0f});
        mScaleMatrix.postScale(scaleW, scaleH);
        // A pill 24 units long and 6 tall, from x 12 to 36 and y 21 to 27, with half-round ends of
        // radius 3 centred on (15, 24) and (33, 24).
        mPath.moveTo(15.0f, 21.0f);
        mPath.lineTo(33.0f, 21.0f);
        mPath.cubicTo(33.795345f, 21.0f, 34.558926f, 21.316286f, 35.12132f, 21.87868f);
        mPath.cubicTo(35.683712f, 22.441072f, 36.0f, 23.204657f, 36.0f, 24.0f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(36.0f, 24.795343f, 35.683712f, 25.558928f, 35.12132f, 26.12132f);
        mPath.cubicTo(34.558926f, 26.683714f, 33.795345f, 27.0f, 33.0f, 27.0f);
        mPath.lineTo(15.0f, 27.0f);
        mPath.cubicTo(14.204656f, 27.0f, 13.441073f, 26.683714f, 12.878679f, 26.12132f);
        mPath.cubicTo(12.316286f, 25.558928f, 12.0f, 24.795343f, 12.0f, 24.0f);
        mPath.rLineTo(0.0f, 0.0f);
        mPath.cubicTo(12.0f, 23.204657f, 12.316286f, 22.441072f, 12.878679f, 21.87868f);
        mPath.cubicTo(13.441073f, 21.316286f, 14.204656f, 21.0f, 15.0f, 21.0f);
        mPath.close();
        mPath.moveTo(15.0f, 21.0f);
        mRenderPath.addPath(mPath, mScaleMatrix);
        mRenderPath.setFillType(Path.FillType.EVEN_ODD);

        // The bar is drawn in its own pass with the same opaque color as the brackets.
        mFillPaint.setColor(applyAlpha(0xFF000000 | 0x03081A, 1.0f));
        mFillPaint.setColorFilter(colorFilter);
        canvas.drawPath(mRenderPath, mFillPaint);
    }
}
