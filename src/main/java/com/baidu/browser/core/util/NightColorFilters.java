/*
 * Static drawing helpers. They cover vertical text centering, rounded-rectangle paths with a
 * choice per corner, and 4x5 color matrices and filters that dim, recolor or fade what is drawn.
 * The create...Filter methods return a ready ColorMatrixColorFilter. The create...Matrix methods
 * return a ColorMatrix, which can be chained with concatMatrix and then wrapped by
 * createColorFilter. toGrayscale redraws a bitmap through a zero-saturation matrix into a new
 * bitmap.
 */
package com.baidu.browser.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

/**
 * 夜间模式颜色混合滤镜工具
 * 用于创建各类ColorFilter和ColorMatrix，支持图片颜色调整
 */
public final class NightColorFilters {

    /**
     * createNightColorFilter uses this as the scale for all three color channels.
     */
    private static final float HALF_ALPHA = 0.5F;

    private NightColorFilters() {
    }

    /**
     * Returns the baseline y that centers the font's line box in height. Example: height 100, top
     * -30, bottom 10 gives a box 40 tall; (100 - 40) / 2 = 30, and 30 - (-30) = 60. A null paint
     * gives 0.
     */
    public static float getTextBaselineOffset(final int height, final Paint paint) {
        if (paint == null) {
            return 0;
        }

        return (height - (paint.getFontMetrics().bottom - paint.getFontMetrics().top)) / 2 - paint
                .getFontMetrics().top;
    }

    
    /**
     * create a round rect path with the same left/right inset and the same top/bottom inset
     * 
     * @param width
     * @param height
     * @param horizontalInset
     * @param verticalInset
     * @param radius
     * @param isRoundTopLeft
     * @param isRoundTopRight
     * @param isRoundBottomRight
     * @param isRoundBottomLeft
     * @return
     */
    public static Path createUniformRoundedRectPath(final float width,
            final float height, final float horizontalInset, final float verticalInset, final float radius,
            final boolean isRoundTopLeft, final boolean isRoundTopRight, final boolean isRoundBottomRight,
            final boolean isRoundBottomLeft) {
        // Passes the horizontal inset as both left and right, and the vertical inset as both top
        // and bottom.
        return createRoundedRectPath(width, height, horizontalInset, horizontalInset, verticalInset, verticalInset,
                radius, isRoundTopLeft, isRoundTopRight, isRoundBottomRight, isRoundBottomLeft);
    }


    /**
     * @param width
     * @param height
     * @param insetLeft
     * @param insetRight
     * @param insetTop
     * @param insetBottom
     * @param radius
     * @param isRoundTopLeft
     * @param isRoundTopRight
     * @param isRoundBottomRight
     * @param isRoundBottomLeft
     * @return
     */
	public static Path createRoundedRectPath(final float width, final float height,
            final float insetLeft, final float insetRight, final float insetTop, final float insetBottom,
            final float radius, final boolean isRoundTopLeft, final boolean isRoundTopRight,
            final boolean isRoundBottomRight, final boolean isRoundBottomLeft) {
        // The path is traced clockwise from the top-left corner. Each rounded corner draws a
        // straight edge up to the point where the arc begins, then a 90-degree arc inside a square
        // of side 2 * radius. Example: width 100, insets 5 and radius 10 put the top-left arc in
        // (5, 5, 25, 25), starting at (5, 15).
        Path path = new Path();
        if (isRoundTopLeft) {
            path.moveTo(insetLeft, insetTop + radius);
            RectF rect = new RectF(insetLeft, insetTop, insetLeft + 2 * radius, insetTop + 2 * radius);
            // Start angles 180, 270, 0 and 90 are the left, top, right and bottom points of each
            // corner's oval, so every 90-degree sweep ends where the next edge begins.
            path.arcTo(rect, 180, 90);
        } else {
            path.moveTo(insetLeft, insetTop);
        }
        if (isRoundTopRight) {
            path.lineTo(width - insetRight - radius, insetTop);
            RectF rect = new RectF(width - insetRight - 2 * radius, insetTop, width - insetRight, insetTop
                            + 2 * radius);
            path.arcTo(rect, 270, 90);
        } else {
            path.lineTo(width - insetRight, insetTop);
        }

        if (isRoundBottomRight) {
            path.lineTo(width - insetRight, height - insetBottom - radius);
            RectF rect = new RectF(width - insetRight - 2 * radius, height - insetBottom - 2 * radius,
                            width - insetRight, height - insetBottom);
            path.arcTo(rect, 0, 90);
        } else {
            path.lineTo(width - insetRight, height - insetBottom);
        }

        if (isRoundBottomLeft) {
            path.lineTo(insetLeft + radius, height - insetBottom);
            RectF rect = new RectF(insetLeft, height - insetBottom - 2 * radius,
                            insetLeft + 2 * radius, height - insetBottom);
            path.arcTo(rect, 90, 90);
        } else {
            path.lineTo(insetLeft, height - insetBottom);
        }
        // Closing adds the left edge back to the starting point.
        path.close();
        
        return path;
    }
    
    /**
     * 创建正常alpha的颜色混合滤镜
     * 用于支持图片在夜间模式下正常显示
     * 
     * @return ColorMatrixColorFilter 用于图片正常显示的颜色混合滤镜
     */
    public static ColorMatrixColorFilter createNightColorFilter() {
        // Halves each color channel and leaves alpha alone: (200, 100, 50) becomes (100, 50, 25).
        return createScaleFilter(HALF_ALPHA);
    }

    public static ColorMatrixColorFilter createScaleFilter(float scale) {
        // Each row multiplies one channel by scale. The alpha row keeps alpha at 1x, and
        // ColorMatrix clamps results to 0..255, so a scale above 1 saturates at white.
        final float[] matrix = new float[] {
                scale, 0, 0, 0, 0,
                0, scale, 0, 0, 0,
                0, 0, scale, 0, 0,
                0, 0, 0, 1, 0,
        };
        ColorMatrixColorFilter colorScaleFilter = new ColorMatrixColorFilter(matrix);

        return colorScaleFilter;
    }

    public static ColorMatrixColorFilter createTintFilter(int r, int g, int b) {
        // Zero coefficients drop the source color, so every pixel becomes (r, g, b) and keeps its
        // own alpha. The image turns into a solid-colored silhouette; r, g and b are taken in the
        // 0..255 range.
        final float[] matrix = new float[] {
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0,
        };
        ColorMatrixColorFilter colorTintFilter = new ColorMatrixColorFilter(matrix);

        return colorTintFilter;
    }

    public static ColorMatrixColorFilter createTintFilterWithAlpha(int r, int g, int b, float a) {
        // Same as createTintFilter, except alpha is multiplied by a; for example, a = 0.5 halves
        // the opacity.
        final float[] matrix = new float[] {
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, a, 0,
        };
        ColorMatrixColorFilter colorTintFilter = new ColorMatrixColorFilter(matrix);

        return colorTintFilter;
    }
    
    public static ColorFilter createSrcAtopFilter(int color) {
        // SRC_ATOP paints color only where the drawn pixels exist and keeps their alpha.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static ColorMatrixColorFilter createColorAlphaFilter(int srcNewColor, float alpha) {
        // Unpacks the RGB bytes of the packed color: 0xFF336699 gives 51, 102 and 153. The color's
        // own alpha byte is ignored, and the pixel's alpha is scaled by alpha instead.
        final float[] matrix = new float[] {
                0, 0, 0, 0, ((srcNewColor >> 16) & 0xff),
                0, 0, 0, 0, ((srcNewColor >> 8) & 0xff),
                0, 0, 0, 0, (srcNewColor & 0xff),
                0, 0, 0, alpha, 0,
        };
        ColorMatrixColorFilter alphaFilter = new ColorMatrixColorFilter(matrix);

        return alphaFilter;
    }

    /**
     * Concatenate two ColorMatrix
     * 
     * @param cm the other matrix to concatenate with
     * @param other another matrix to concatenate
     * @return result of concatenate the two ColorMatrix
     */
    public static ColorMatrix concatMatrix(ColorMatrix cm, ColorMatrix other) {
        ColorMatrix cmResult = new ColorMatrix();
        // The combined matrix applies other first, then cm, so the order of the arguments matters.
        cmResult.setConcat(cm, other);
        return cmResult;
    }

    /**
     * Matrix forms of the filters above, so that several effects can be chained before being
     * wrapped into one filter.
     */
    public static ColorMatrix createScaleMatrix(float scale) {
        final float[] matrix = new float[] {
                scale, 0, 0, 0, 0,
                0, scale, 0, 0, 0,
                0, 0, scale, 0, 0,
                0, 0, 0, 1, 0,
        };

        ColorMatrix scaleMatrix = new ColorMatrix(matrix);

        return scaleMatrix;
    }

    public static ColorMatrix createTintMatrix(int r, int g, int b) {
        final float[] matrix = new float[] {
                0, 0, 0, 0, r,
                0, 0, 0, 0, g,
                0, 0, 0, 0, b,
                0, 0, 0, 1, 0,
        };

        ColorMatrix tintMatrix = new ColorMatrix(matrix);

        return tintMatrix;
    }

    /**
     * Same silhouette tint as createTintMatrix, with the RGB taken from a packed color; its alpha
     * byte is ignored.
     */
    public static ColorMatrix createColorMatrix(int color) {
        final float[] matrix = new float[] {
                0, 0, 0, 0, ((color >> 16) & 0xff),
                0, 0, 0, 0, ((color >> 8) & 0xff),
                0, 0, 0, 0, (color & 0xff),
                0, 0, 0, 1, 0,
        };
        ColorMatrix colorMatrix = new ColorMatrix(matrix);

        return colorMatrix;
    }

    /**
     * Leaves the color unchanged and multiplies alpha by a.
     */
    public static ColorMatrix createAlphaMatrix(float a) {
        final float[] matrix = new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, a, 0,
        };

        ColorMatrix alphaMatrix = new ColorMatrix(matrix);

        return alphaMatrix;
    }

    public static ColorMatrix createIdentityMatrix() {
        final float[] matrix = new float[] {
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0,
        };
        ColorMatrix identityMatrix = new ColorMatrix(matrix);

        return identityMatrix;
    }

    /**
     * Create color filter from ColorMatrix
     * 
     * @param cm the ColorMatrix
     * @return ColorFilter which contains ColorMatrix
     */
    public static ColorMatrixColorFilter createColorFilter(ColorMatrix cm) {
        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(cm);

        return colorMatrixFilter;
    }

    /**
     * The copy is RGB_565, which stores no alpha, so transparency in the source is not kept. A
     * null bitmap from createBitmap is returned as is, without drawing.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {        
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = FloatLayoutPanel.createBitmap(width, height, Bitmap.Config.RGB_565);
        if (null != bmpGrayscale) {
            Canvas c = new Canvas(bmpGrayscale);
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Zero saturation maps each pixel to its luminance, giving gray.
            cm.setSaturation(0);
            ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
            paint.setColorFilter(f);
            c.drawBitmap(bmpOriginal, 0, 0, paint);
        }
        return bmpGrayscale;
    }
}
