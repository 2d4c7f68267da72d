/*
 * Tiles a small bitmap to fill a given size and produces a colour-inverted copy of a bitmap.
 * filterBitmap keeps per-pixel channel values in the class's static fields rather than in locals.
 */
package com.baidu.bdreader.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class BitmapUtils {
    /**
     * Scratch values overwritten for each pixel in filterBitmap.
     */
    private static int pixel;
    private static int alpha;
    private static int red;
    private static int green;
    private static int blue;

    public static Bitmap createRepeater(int w, int h, Bitmap src) {
        // Ceiling division gives the tile counts. For example, w = 100 with a 30-pixel tile gives
        // (100 + 29) / 30 = 4 tiles across, and the last one is clipped by the destination. rows
        // counts tiles along the width and cols along the height, which matches i driving x and j
        // driving y below.
        int rows = (w + src.getWidth() - 1) / src.getWidth();
        int cols = (h + src.getHeight() - 1) / src.getHeight();

        // Areas not painted stay transparent. src must have non-zero width and height, or the
        // divisions above fail.
        Bitmap dest = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                canvas.drawBitmap(src, src.getWidth() * i, src.getHeight() * j, null);
            }
        }
        return dest;
    }

    /**
     * Inverts the RGB channels. The alpha mask 0xff keeps all alpha bits, and the signed
     * shift right sign-extends, but the value is shifted back up by 24 before use.
     */
    public static Bitmap filterBitmap(Bitmap srcBip) {
        if (srcBip == null) {
            return null;
        }
        int width = srcBip.getWidth();
        int height = srcBip.getHeight();
        // Holds one int per pixel, in row order, with a stride equal to width.
        int[] oldPx = new int[width * height];

        srcBip.getPixels(oldPx, 0, width, 0, 0, width, height);
        int[] newPx = new int[oldPx.length];

        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // For example, 0x80102030 keeps alpha 0x80, and red 0x10, green 0x20 and blue 0x30
                // become 0xEF, 0xDF and 0xCF, giving 0x80EFDFCF.
                int index = i * width + j;
                alpha = (oldPx[index] & 0xff000000) >> 24;
                red = (oldPx[index] & 0x00ff0000) >> 16;
                green = (oldPx[index] & 0x0000ff00) >> 8;
                blue = (oldPx[index] & 0x000000ff);
                red = 255 - red;
                green = 255 - green;
                blue = 255 - blue;
                pixel = alpha << 24 | red << 16 | green << 8 | blue;
                newPx[index] = pixel;
            }
        }

        // The result is a new bitmap; srcBip itself is not modified.
        Bitmap bitmap = Bitmap.createBitmap(newPx, 0, width, width, height, Bitmap.Config.ARGB_8888);

        return bitmap;
    }
}
