package com.baidu.searchbox.novel.core.img;

/**
 * Image loader listener interface<p/>
 *
 */

public interface BdImageLoaderFullListener extends BdImageLoaderListener {

    /**
     * Notify when image load progress be updated.
     *
     * @param totalLength  The size of image
     * @param currentLength How much bytes have been loaded
     */
    void onLoading(long totalLength, long currentLength);
}
