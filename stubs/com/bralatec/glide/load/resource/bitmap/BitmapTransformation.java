package com.bralatec.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bralatec.glide.load.Key;
import com.bralatec.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stands in for the Glide image library's BitmapTransformation (Glide is not served): the bitmap
 * transformation base, which the tree extends. Its own step hands the bitmap on unchanged;
 * subclasses draw on it. The load chain applies it with transform(bitmap), from a pool that gives
 * each output a new bitmap.
 */
public abstract class BitmapTransformation implements Key {

    private static final BitmapPool NEW_BITMAPS = new BitmapPool() {
        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void put(Bitmap bitmap) {
        }
    };

    public Bitmap transform(Bitmap bitmap) {
        return transform(NEW_BITMAPS, bitmap, bitmap.getWidth(), bitmap.getHeight());
    }

    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }
}
