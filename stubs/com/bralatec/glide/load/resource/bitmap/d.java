package com.bralatec.glide.load.resource.bitmap;

import android.graphics.Bitmap;

import com.bralatec.glide.load.Key;
import com.bralatec.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Stands in for the Glide image library's bitmap transformation base (Glide is not served), under
 * the obfuscated name the tree extends. Its own step hands the bitmap on unchanged; subclasses
 * draw on it.
 */
public abstract class d implements Key {
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }
}
