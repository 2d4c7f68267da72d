package com.baidu.netdisk.utils.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.ByteArrayOutputStream;

/**
 * Picture helpers of the share paths.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * The bitmap as JPEG bytes (the share SDKs' image and thumbnail data); the bitmap is recycled
     * afterwards when needRecycle is set.
     */
    public static byte[] compressToJpeg(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * The bitmap as JPEG bytes of at most maxSize bytes: the quality steps down until they fit
     * (null when even the lowest does not); recycled afterwards when needRecycle is set.
     */
    public static byte[] compressToMaxSize(Bitmap bitmap, boolean needRecycle, int maxSize) {
        byte[] bytes = null;
        for (int quality = 100; quality > 0; quality -= 10) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxSize) {
                bytes = out.toByteArray();
                break;
            }
        }
        if (needRecycle) {
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * A picture of the background (scaled to backgroundWidth x backgroundHeight) with the
     * foreground (scaled to foregroundWidth x foregroundHeight) drawn in its middle; null without a
     * background.
     */
    public static Bitmap compositeCenteredOnBackground(Bitmap foreground, int foregroundWidth, int foregroundHeight,
                                                       Bitmap background, int backgroundWidth, int backgroundHeight) {
        if (background == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(Bitmap.createScaledBitmap(background, backgroundWidth, backgroundHeight, true), 0, 0, null);
        if (foreground != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(foreground, foregroundWidth, foregroundHeight, true),
                    (backgroundWidth - foregroundWidth) / 2f, (backgroundHeight - foregroundHeight) / 2f, null);
        }
        return result;
    }
}
