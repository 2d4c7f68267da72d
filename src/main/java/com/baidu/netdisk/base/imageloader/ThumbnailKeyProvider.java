package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Resolves the address a thumbnail is loaded and cached under. The image loader keeps no cache
 * of its own, so a thumbnail's key is its address.
 */
public class ThumbnailKeyProvider {

    /** The edge of a grid thumbnail, and of the larger one preloaded for a grid, in pixels. */
    private static final int GRID_SIZE = 256;
    private static final int GRID_PRELOAD_SIZE = 512;
    private static final int LIST_SIZE = 96;

    public ThumbnailKeyProvider(Context context) {
    }

    /** The size a thumbnail of type is shown at: the screen's for full screen, else a square. */
    public ImageSize getSize(ThumbnailSizeType type) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        switch (type) {
            case FULL_SCREEN_THUMBNAIL_SIZE:
            case STORY_DETAIL_THUMBNAIL_SIZE:
                return new ImageSize(metrics.widthPixels, metrics.heightPixels);
            case GRID_THUMBNAIL_FULL_PRELOAD_SIZE:
                return new ImageSize(GRID_PRELOAD_SIZE, GRID_PRELOAD_SIZE);
            case GRID_THUMBNAIL_SIZE:
                return new ImageSize(GRID_SIZE, GRID_SIZE);
            default:
                return new ImageSize(LIST_SIZE, LIST_SIZE);
        }
    }

    /** The key the thumbnail of type of the requested file is cached under. */
    public String getKey(ImageLoadRequest request, ThumbnailSizeType type) {
        return resolveKey(request.mPath, request.mMd5) + "@" + type.name();
    }

    public String resolveKey(String url, String md5) {
        return url;
    }

    /** What a file's keys start with before its picture's address: nothing, as a key is the address. */
    public String buildKeyPrefix(String serverPath) {
        return "";
    }
}
