package com.baidu.netdisk.account.ui.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture from a content or file uri on a worker thread, scaled down by a power of two
 * until it holds at most maxPixels pixels, and hands the bitmap (null when unreadable) to the
 * listener on the main thread.
 */
public class AsyncImageLoader {

    public interface IAsyncImageLoaderListener {
        void onComplete(Bitmap bitmap);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void load(final Context context, final Uri uri, final int maxPixels,
                            final IAsyncImageLoaderListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, uri, maxPixels);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(bitmap);
                    }
                });
            }
        }, "AsyncImageLoader").start();
    }

    static Bitmap decode(Context context, Uri uri, int maxPixels) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (maxPixels > 0 && (long) (bounds.outWidth / options.inSampleSize)
                    * (bounds.outHeight / options.inSampleSize) > maxPixels) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
