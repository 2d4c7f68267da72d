package com.baidu.searchbox.novel.core.img;

import android.graphics.Bitmap;

/**
 * Image loader listener interface
 *
 */

public interface BdImageLoaderListener {

    /**
     * Notify when image load complete
     *
     * @param imageUri  The image's url
     * @param newBitmap New bitmap
     */
    void onLoadingComplete(String imageUri, Bitmap newBitmap);
}
