package com.baidu.netdisk.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import com.baidu.netdisk.kernel.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Picture helpers of the share paths.
 */
public final class ImageUtil {

    /** The folder of the pictures the app makes (camera shots, crops), with a trailing separator. */
    public static final String thumbnailDir =
            BaseApplication.getContext().getCacheDir() + File.separator + "thumbnail" + File.separator;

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

    public static void ensureThumbnailDir() {
        new File(thumbnailDir).mkdirs();
    }

    /** A file name from the time now, e.g. 20240105_093012_345. */
    public static String createTimestampFileName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    /**
     * The picture at path, sampled down by powers of two until neither side exceeds maxSize (0: full
     * size); null when it can't be read.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxSize) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The part of the bitmap inside rect; null when that part is empty. */
    public static Bitmap cropBitmapRect(Bitmap bitmap, Rect rect) {
        if (bitmap == null || rect == null || rect.isEmpty()) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    /** Writes the bitmap to the file as JPEG of that quality; its file uri, or null when it can't be written. */
    public static Uri saveBitmapToFile(File file, Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return null;
        }
        return Uri.fromFile(file);
    }

    /** The bitmap turned clockwise by degrees (the bitmap itself at a whole turn). */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bytes to the file (its folder made when missing); the file's path. */
    public static String writeFileBytes(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }
}
