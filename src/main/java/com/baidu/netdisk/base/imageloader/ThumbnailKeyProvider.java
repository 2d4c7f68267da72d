package com.baidu.netdisk.base.imageloader;

import android.content.Context;

/**
 * Resolves the address a thumbnail is loaded and cached under. The image loader keeps no cache
 * of its own, so a thumbnail's key is its address.
 */
public class ThumbnailKeyProvider {

    public ThumbnailKeyProvider(Context context) {
    }

    public String resolveKey(String url, String md5) {
        return url;
    }
}
