package com.bralatec.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

/**
 * Stands in for the Glide image library's BitmapPool (Glide is not served): where a
 * transformation takes its output bitmaps from and hands back the ones it no longer needs.
 */
public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);
}
