package com.baidu.netdisk.account.ui.imgloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Pictures loaded for cropping, kept by uri until clean(); each is decoded to at most the set
 * number of pixels (setSampleSize).
 */
public class ImageCache {

    private static ImageCache sInstance;

    private final Map<Uri, Bitmap> mBitmaps = new HashMap<>();

    private int mMaxPixels;

    public static synchronized ImageCache getInstance() {
        if (sInstance == null) {
            sInstance = new ImageCache();
        }
        return sInstance;
    }

    /** Drops every kept picture. */
    public static synchronized void clean() {
        sInstance = null;
    }

    public void setSampleSize(int maxPixels) {
        mMaxPixels = maxPixels;
    }

    public void load(Context context, final Uri uri, final AsyncImageLoader.IAsyncImageLoaderListener listener) {
        Bitmap kept = mBitmaps.get(uri);
        if (kept != null && !kept.isRecycled()) {
            listener.onComplete(kept);
            return;
        }
        AsyncImageLoader.load(context, uri, mMaxPixels, new AsyncImageLoader.IAsyncImageLoaderListener() {
            @Override
            public void onComplete(Bitmap bitmap) {
                if (bitmap != null) {
                    mBitmaps.put(uri, bitmap);
                }
                listener.onComplete(bitmap);
            }
        });
    }
}
