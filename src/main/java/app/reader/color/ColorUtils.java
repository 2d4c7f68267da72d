/*
 * Packs a d into an Android ARGB int, optionally with a replacement alpha, and averages up to the
 * top-left 7x7 pixels of a bitmap into a new d.
 */
package app.reader.color;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.geometerplus.zlibrary.core.util.d;

public abstract class ColorUtils {
    public static int toArgb(d textColor) {
        return Color.argb(textColor.a, textColor.b, textColor.c, textColor.d);
    }

    public static int toArgbWithAlpha(d textColor,int alpha) {
        return Color.argb(alpha, textColor.b, textColor.c, textColor.d);
    }

    /**
     * 获取图片左上角 (最多 7x7 像素) 颜色的平均值
     */
    public static d averageColor(Bitmap bitmap) {
        final int W = Math.min(bitmap.getWidth(), 7);
        final int H = Math.min(bitmap.getHeight(), 7);

        long sa = 0;
        long sr = 0;
        long sg = 0;
        long sb = 0;

        for (int x = 0; x < W; ++x) {
            for (int y = 0; y < H; ++y) {
                final int pixel = bitmap.getPixel(x, y);
                // Masking with long constants keeps each channel in place and non-negative despite
                // int sign extension; 49 pixels at most cannot overflow a long.
                sa += pixel & 0xFF000000L;
                sr += pixel & 0x00FF0000L;
                sg += pixel & 0x0000FF00L;
                sb += pixel & 0x000000FFL;
            }
        }
        final int numpixels = W * H;

        // Dividing before shifting averages in place: alphas 0xFF and 0x01 sum to 0x100000000,
        // halve to 0x80000000, and shift down to 0x80.
        final int a = (int)(sa / numpixels >> 24);
        final int r = (int)(sr / numpixels >> 16);
        final int g = (int)(sg / numpixels >> 8);
        final int b = (int)(sb / numpixels);

        return new d(a, r, g, b);
    }
}
