/*
 * Builds and parses the string URIs used for icons, resources and files, and converts, copies,
 * saves and shrinks bitmaps. compressImageFile is the main path. It reads the EXIF rotation
 * through decodeImageFileDegree and picks a power-of-two sample size with calculateInSampleSize.
 * It then decodes, scales toward the maxLongSide and maxShortSide limits, rotates and writes a
 * JPEG. On out-of-memory it falls back to an unscaled, lower-quality write. All members are static
 * and share only the constant fields; compressToSize recycles the bitmap it is given whenever it
 * has to shrink it.
 */
package com.baidu.netdisk.file_operations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

class ImageFileUtils {

    public static final String iconPrefix = "icon://";
    public static final String resPrefix = "res://";
    public static final String filePrefix = "file://";

    public static final String avatarTag = "avatar";
    public static final String cameraTag = "camera";
    public static final String loadingTag = "loading";
    public static final String pushTag = "push";

    /**
     * JPEG quality for the first write in compressImageFile; the out-of-memory retry uses 80
     * instead.
     */
    public static final int maxQuality = 100;
    /**
     * These two side limits drive both the power-of-two sampling in calculateInSampleSize and the
     * follow-up scale ratio in compressImageFile.
     */
    public static final int maxLongSide = 1600;
    public static final int maxShortSide = 600;    

    public static String iconUri(String iconName) {
        return iconPrefix + iconName;
    }

    public static String iconUriWithVcode(String iconName, int vcode) {
        return iconPrefix + iconName + "&vcode=" + vcode;
    }

    public static String resUri(Context ctx, int resId) {
        return resPrefix + ctx.getPackageName() + File.separator + resId;
    }

    public static String parseIconUri(String uri) {
        if (uri.startsWith(iconPrefix)) {
            int ivc = uri.lastIndexOf("&");
            // Everything after the prefix up to the last "&" is returned, or to the end when there
            // is no "&". A URI without the icon prefix yields null.
            return uri.substring(iconPrefix.length(), (ivc == -1 ? uri.length() : ivc));
        }
        return null;
    }

    public static String fileUri(File f) {
        return filePrefix + f.getAbsolutePath();
    }

    public static String fileUriFromPath(String path) {
        return filePrefix + path;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return drawableToBitmapSized(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static Bitmap drawableToBitmapSized(Drawable drawable, int bitmapW, int bitmapH) {
        // Any drawable not reporting OPAQUE keeps an alpha channel through ARGB_8888; opaque ones
        // use the smaller RGB_565 config.
        Bitmap bitmap = Bitmap.createBitmap(bitmapW, bitmapH, drawable.getOpacity() != PixelFormat.OPAQUE ?
                Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmap);
        // Setting bounds changes the drawable itself, so it keeps the bitmap's size after this
        // call.
        drawable.setBounds(0, 0, bitmapW, bitmapH);
        drawable.draw(canvas);

        return bitmap;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument has no effect here; any failure, including
            // out-of-memory, makes the method return null.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return os.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean saveBitmapAsPng(Bitmap bitmap, File dir, String fileName) throws IOException {
        // A null directory or name returns false before any file is touched; an existing file of
        // that name is overwritten.
        if (dir == null || fileName == null) {
            return false;
        }

        FileOutputStream fos = null;
        boolean ret = false;
        try {
            File f = new File(dir, fileName);
            fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }

        return ret;
    }

    public static Bitmap compressToSize(Bitmap bitmap, int maxSizeKb) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, os);
        Matrix matrix = new Matrix();
        // Shrink by 10% per pass until the JPEG fits the size limit
        while (os.toByteArray().length > maxSizeKb * 1024) {
            // Each pass scales the current bitmap, so after n passes the sides are 0.9^n of the
            // original: two passes turn 1000 pixels into 810.
            matrix.setScale(0.9F, 0.9F);
            Bitmap dstbmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            // The caller's bitmap is recycled on the first pass, so it must not be used after this
            // call unless the first JPEG already fit.
            bitmap.recycle();
            os.reset();
            dstbmp.compress(Bitmap.CompressFormat.JPEG, 85, os);

            bitmap = dstbmp;
        }
        os.reset();
        return bitmap;
    }

    public static byte[] readFileBytes(String fileabspath) throws IOException {
        byte[] result = null;
        BufferedInputStream is = null;

        ByteArrayOutputStream buffer = null;

        try {
            buffer = new ByteArrayOutputStream(2048);
            is = new BufferedInputStream(new FileInputStream(new File(fileabspath)));

            int readCount;
            byte data[] = new byte[2048];
            // The file is read in 2048-byte chunks; a missing or unreadable file is logged and
            // makes the method return null.
            while ((readCount = is.read(data)) != -1) {
                buffer.write(data, 0, readCount);
            }
            buffer.flush();
            result = buffer.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static Bitmap copyBitmap(Bitmap bmp) {
        Bitmap b = null;

        // The copy is a PNG encode and decode round trip, so it is null whenever either step
        // fails.
        byte[] data =  bitmapToPngBytes(bmp);
        if (data != null) {
            try {
                b =  BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return b;
    }

    public static String stringHash(String str) {
        // The decimal form of String.hashCode can be negative, such as "-42", and different
        // strings may share it.
        int hash = str.hashCode();
        return String.valueOf(hash);
    }

    public static int decodeImageFileDegree(String filePath){
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; normal, flipped or transposed
            // orientations, and an IOException while reading, all leave 0.
            switch(orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static String compressImageFile(String filePath, String destPath) {
        int degree = decodeImageFileDegree(filePath);
        Throwable scaledThrow = null;
        Bitmap rslt = null;
        Bitmap scaledBmp = null;
        FileOutputStream fos = null;
        File dstFile = null;
        try {
            BitmapFactory.Options boundopts = new BitmapFactory.Options();
            boundopts.inJustDecodeBounds = true;

            // This decode only fills outWidth and outHeight without allocating pixels; if the file
            // cannot be decoded, the later decode returns null and the NullPointerException lands
            // in the catch below.
            BitmapFactory.decodeFile(filePath, boundopts);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            int longSide = boundopts.outWidth > boundopts.outHeight ? boundopts.outWidth : boundopts.outHeight;
            int shortSide = boundopts.outWidth < boundopts.outHeight ? boundopts.outWidth : boundopts.outHeight;
            opts.inSampleSize = calculateInSampleSize(longSide, shortSide);
            scaledBmp = BitmapFactory.decodeFile(filePath, opts);
            int bmpLongSide = scaledBmp.getHeight() > scaledBmp.getWidth() ? scaledBmp.getHeight() : scaledBmp.getWidth();
            int bmpShortSide = scaledBmp.getHeight() < scaledBmp.getWidth() ? scaledBmp.getHeight() : scaledBmp.getWidth();

            // Example: a 4000x3000 photo samples at 2 to 2000x1500, giving ratios 0.8 and 0.4. The
            // larger, 0.8, is kept, so the result is 1600x1200, and a ratio above 1 is capped so
            // small images are never enlarged.
            float longSideRatio = maxLongSide * 1.f / bmpLongSide;
            float shortSideRatio = maxShortSide * 1.f / bmpShortSide;

            float scaledRatio = longSideRatio >= shortSideRatio ? longSideRatio : shortSideRatio;
            scaledRatio = scaledRatio > 1.f ? 1.f : scaledRatio;
            Matrix matrix = new Matrix();
            matrix.setScale(scaledRatio, scaledRatio);
            if(degree != 0){
                matrix.postRotate(degree);
            }

            rslt = Bitmap.createBitmap(scaledBmp, 0, 0, scaledBmp.getWidth(), scaledBmp.getHeight(), matrix, false);
            // createBitmap can hand back the very same object, which must then stay alive for the
            // write below.
            if (rslt != scaledBmp) {
                scaledBmp.recycle();
            }

            dstFile = new File(destPath);
            fos = new FileOutputStream(dstFile);

            rslt.compress(Bitmap.CompressFormat.JPEG, maxQuality, fos);

            rslt.recycle();

        } catch (Throwable orig) {
            scaledThrow = orig;
        }

        boolean tryDefault = false;

        if(scaledThrow != null){
            scaledThrow.printStackTrace();
            // Only out-of-memory earns a retry; any other failure goes straight to cleanup. The
            // file of the failed attempt is not handed back: only a retry that writes sets it again.
            if (scaledThrow instanceof OutOfMemoryError) {
                tryDefault = true;
            }
            // Clearing the file here keeps a partly written destination from being reported as
            // success.
            dstFile = null;
            if (rslt != null && rslt.isRecycled() == false) {
                rslt.recycle();
            }
        }

        // On out-of-memory, retry with rotation only and a lower JPEG quality
        if (tryDefault) {
            try {
                Matrix matrix = new Matrix();
                if(degree != 0){
                    matrix.setRotate(degree);
                }
                // If out-of-memory struck while scaledBmp was being decoded, it is null, the retry
                // writes nothing and the method returns null.
                if (scaledBmp != null && scaledBmp.isRecycled() == false) {
                    rslt = Bitmap.createBitmap(scaledBmp, 0, 0, scaledBmp.getWidth(), scaledBmp.getHeight(), matrix, false);
                    if(rslt != scaledBmp){
                        scaledBmp.recycle();
                    }
                    dstFile = new File(destPath);
                    fos = new FileOutputStream(dstFile);
                    rslt.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    rslt.recycle();
                }
            } catch (Throwable orig) {
                orig.printStackTrace();
                dstFile = null;
            }
        }

        // Only the last stream opened is closed here, after both attempts.
        if (fos != null) {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Whatever bitmaps survive either attempt are recycled here, so none outlive the call.
        if (scaledBmp != null && scaledBmp.isRecycled() == false) {
            scaledBmp.recycle();
        }
        if (rslt != null && rslt.isRecycled() == false) {
            rslt.recycle();
        }

        // The path is returned only when the JPEG was written without an error, on the first try
        // or on the out-of-memory retry.
        if (dstFile != null) {
            return dstFile.getAbsolutePath();
        }
        return null;
    }    

    public static int calculateInSampleSize(int longSide, int shortSide) {
        int inSampleSize = 1;

        while (true) {
            // Doubling continues only while both halved sides still exceed their limits; for
            // 4000x3000, 1 becomes 2, then stops because 1000 is not above 1600. For sides already
            // at or below the limits, the result stays 1.
            if (shortSide / (inSampleSize * 2) > maxShortSide && longSide / (inSampleSize * 2) > maxLongSide ) {
                inSampleSize *= 2;
            } else {
                break;
            }
        }

        return inSampleSize;
    }
}
