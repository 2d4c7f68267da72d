/*
 * Draws a 40 by 40 round badge with a cut-out glyph, scaled to the given width and height and
 * filled in one color at factor 0.6. A single path holds two contours, the disc and the glyph
 * outline. Even-odd filling turns the glyph into a hole, so whatever lies under the icon shows
 * through it. The path is built in mPath in design units, copied into mScaledPath through
 * mScaleMatrix, and filled with mFillPaint, which is created on first use if still null.
 */
package com.baidu.netdisk.ui.view.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import com.baidu.netdisk.vector.VectorIcon;

public class MicIcon extends VectorIcon {

    public MicIcon(Context context) {
        super(context);
        mAlpha = 1.0f;

        mWidth = dip2px(40.0f);
        mHeight = dip2px(40.0f);
    }

    @Override
    public void draw(Canvas canvas, int width, int height, ColorFilter colorFilter) {
        float maxVal = 40.0f;

        // draw shape
        {
            mPath.reset();
            mScaledPath.reset();
            mScaleMatrix.setValues(new float[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 });
            // Both axes scale from the same 40-unit base; a 60 by 60 target gives 1.5 each way,
            // which puts the centre (20, 20) at (30, 30).
            mScaleMatrix.postScale(1.0f * width / maxVal, 1.0f * height / maxVal);

            mPath.moveTo(20.0f, 40.0f);
            // The disc is eight cubic arcs at 45-degree steps around centre (20, 20) with radius
            // 20; (5.8578644, 5.8578644) is 20 − 20/√2 on each axis, and the E-16 terms are
            // effectively zero.
            mPath.cubicTo(14.697704f, 40.0f, 9.607154f, 37.891426f, 5.8578644f, 34.142136f);
            mPath.cubicTo(2.1085753f, 30.392847f, 6.4934393E-16f, 25.302296f, 0.0f, 20.0f);
            mPath.cubicTo(-6.4934393E-16f, 14.697704f, 2.1085753f, 9.607154f, 5.8578644f, 5.8578644f);
            mPath.cubicTo(9.607154f, 2.1085753f, 14.697704f, 9.740159E-16f, 20.0f, 0.0f);
            mPath.cubicTo(25.302296f, -9.740159E-16f, 30.392847f, 2.1085753f, 34.142136f, 5.8578644f);
            mPath.cubicTo(37.891426f, 9.607154f, 40.0f, 14.697704f, 40.0f, 20.0f);
            mPath.cubicTo(40.0f, 25.302296f, 37.891426f, 30.392847f, 34.142136f, 34.142136f);
            mPath.cubicTo(30.392847f, 37.891426f, 25.302296f, 40.0f, 20.0f, 40.0f);
            mPath.close();

            // The first move opens a contour that has no segments; only the second one starts the
            // glyph.
            mPath.moveTo(20.0f, 40.0f);
            // Glyph outline with strokes about 3 units wide: a U-shaped loop at the bottom between
            // x 12 and 21, an arch at the top between x 18 and 27, and angled tips near (9.6,
            // 13.9) at the upper left and (29.4, 25.8) at the lower right.
            mPath.moveTo(18.0f, 16.5f);
            mPath.rLineTo(0f, 7.74f);
            mPath.cubicTo(18.0f, 24.637672f, 17.841856f, 25.019463f, 17.56066f, 25.30066f);
            mPath.cubicTo(17.279463f, 25.581856f, 16.897673f, 25.74f, 16.5f, 25.74f);
            mPath.cubicTo(16.102327f, 25.74f, 15.720536f, 25.581856f, 15.43934f, 25.30066f);
            mPath.cubicTo(15.158143f, 25.019463f, 15.0f, 24.637672f, 15.0f, 24.24f);
            mPath.rLineTo(0f, -12f);
            // A very slight curve to (15, 12); the zero-length rLineTo after it adds no visible
            // edge.
            mPath.cubicTo(15.011917f, 12.160444f, 15.011917f, 12.0795555f, 15.0f, 12.0f);
            mPath.rLineTo(0f, 0f);
            mPath.cubicTo(14.971617f, 11.643921f, 14.815259f, 11.309882f, 14.56f, 11.06f);
            mPath.cubicTo(14.374759f, 10.872483f, 14.143033f, 10.737436f, 13.888568f, 10.668697f);
            mPath.cubicTo(13.634104f, 10.599958f, 13.365897f, 10.599958f, 13.111433f, 10.668697f);
            mPath.cubicTo(12.856968f, 10.737436f, 12.625242f, 10.872483f, 12.440001f, 11.06f);
            // Straight edge of the upper-left tip; the curves after it round its end and return to
            // the stroke at (12, 15.74).
            mPath.lineTo(9.62f, 13.89f);
            mPath.cubicTo(9.375f, 14.177442f, 9.247379f, 14.547071f, 9.262842f, 14.924441f);
            mPath.cubicTo(9.278306f, 15.301811f, 9.4357395f, 15.65976f, 9.703435f, 15.926193f);
            mPath.cubicTo(9.97113f, 16.192625f, 10.329821f, 16.348366f, 10.707259f, 16.362045f);
            mPath.cubicTo(11.084698f, 16.375723f, 11.453721f, 16.246357f, 11.74f, 16.0f);
            mPath.rLineTo(0.26f, -0.26f);
            mPath.rLineTo(0f, 8.49f);
            mPath.cubicTo(12.003757f, 25.42056f, 12.479844f, 26.562283f, 13.323029f, 27.402811f);
            mPath.cubicTo(14.166214f, 28.24334f, 15.309433f, 28.71582f, 16.5f, 28.71582f);
            mPath.cubicTo(17.690567f, 28.71582f, 18.833786f, 28.24334f, 19.676971f, 27.402811f);
            mPath.cubicTo(20.520157f, 26.562283f, 20.996243f, 25.42056f, 21.0f, 24.23f);
            mPath.lineTo(21.0f, 15.5f);
            mPath.cubicTo(21.0f, 15.102328f, 21.158144f, 14.720536f, 21.43934f, 14.43934f);
            mPath.cubicTo(21.720537f, 14.158143f, 22.102327f, 14.0f, 22.5f, 14.0f);
            mPath.cubicTo(22.897673f, 14.0f, 23.279463f, 14.158143f, 23.56066f, 14.43934f);
            mPath.cubicTo(23.841856f, 14.720536f, 24.0f, 15.102328f, 24.0f, 15.5f);
            mPath.rLineTo(0f, 12f);
            // This mirrors the left stroke's end, with a near-flat curve and a zero-length step
            // before the lower-right tip.
            mPath.cubicTo(23.990051f, 27.576344f, 23.990051f, 27.653656f, 24.0f, 27.73f);
            mPath.rLineTo(0f, 0f);
            mPath.cubicTo(24.025656f, 28.086786f, 24.182451f, 28.421759f, 24.44f, 28.67f);
            mPath.cubicTo(24.625242f, 28.857517f, 24.856968f, 28.992565f, 25.111433f, 29.061304f);
            mPath.cubicTo(25.365898f, 29.130043f, 25.634104f, 29.130043f, 25.888569f, 29.061304f);
            mPath.cubicTo(26.143034f, 28.992565f, 26.37476f, 28.857517f, 26.560001f, 28.67f);
            mPath.rLineTo(2.82f, -2.83f);
            mPath.cubicTo(29.567518f, 25.654758f, 29.702564f, 25.423033f, 29.771303f, 25.168568f);
            mPath.cubicTo(29.840042f, 24.914103f, 29.840042f, 24.645899f, 29.771303f, 24.391434f);
            mPath.cubicTo(29.702564f, 24.136969f, 29.567518f, 23.905243f, 29.380001f, 23.720001f);
            mPath.cubicTo(29.097578f, 23.441624f, 28.716558f, 23.285408f, 28.320002f, 23.285408f);
            mPath.cubicTo(27.923445f, 23.285408f, 27.542425f, 23.441624f, 27.260002f, 23.720001f);
            mPath.lineTo(27.0f, 24.0f);
            // The outer edge of the right stroke climbs from y 24 to 15.5 before the arch over to
            // x 18 closes the outline.
            mPath.lineTo(27.0f, 15.5f);
            mPath.cubicTo(27.0f, 14.306984f, 26.52557f, 13.16161f, 25.68198f, 12.31802f);
            mPath.cubicTo(24.83839f, 11.474429f, 23.693016f, 11.0f, 22.5f, 11.0f);
            mPath.cubicTo(21.306984f, 11.0f, 20.16161f, 11.474429f, 19.31802f, 12.31802f);
            mPath.cubicTo(18.47443f, 13.16161f, 18.0f, 14.306984f, 18.0f, 15.5f);
            mPath.close();

            mPath.moveTo(18.0f, 16.5f);

            mScaledPath.addPath(mPath, mScaleMatrix);
            // Even-odd makes the glyph a hole: the glyph lies inside the disc, so points in it are
            // enclosed twice and left unpainted.
            mScaledPath.setFillType(Path.FillType.EVEN_ODD);

            // Style and anti-aliasing are set only when the paint is created, and are not applied
            // again on later draws.
            if (mFillPaint == null) {
                mFillPaint = new Paint();
                mFillPaint.setStyle(Paint.Style.FILL);
                mFillPaint.setAntiAlias(true);
            }

            // The factor 1 * 0.6f evaluates to 0.6 and is applied to the single fill covering both
            // the disc and the glyph's edge.
            mFillPaint.setColor(applyAlpha(0xFFAFB3BF, 1 * 0.6f));
            mFillPaint.setColorFilter(colorFilter);
            canvas.drawPath(mScaledPath, mFillPaint);
        }
    }
}
