package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.lib.imageloader.ThumbnailUrls;

import java.io.File;

/**
 * Resolves the address a thumbnail is loaded from, which is also the key it is cached under: a
 * cloud file's thumbnail is the PCS thumbnail address of its path at the size of its type
 * (size=c{width}_u{height}), with the file's md5 (md5=) when it is known.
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

    /** The thumbnail server's size parameter for type: c{width}_u{height}. */
    public String getSizeParam(ThumbnailSizeType type) {
        ImageSize size = getSize(type);
        return "c" + size.mWidth + "_u" + size.mHeight;
    }

    /**
     * The address of the thumbnail of type of the requested file: a request's url, or a remote
     * address or a file on the device as it is, else the PCS thumbnail of the cloud path.
     */
    public String getKey(ImageLoadRequest request, ThumbnailSizeType type) {
        if (!TextUtils.isEmpty(request.mUrl)) {
            return request.mUrl;
        }
        String path = request.mPath;
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file://") || new File(path).isFile()) {
            return path;
        }
        String domain = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        StorageConfig config = StorageConfig.getInstance();
        String url = TextUtils.isEmpty(domain)
                ? ThumbnailUrls.buildThumbnailUrl(config.httpsEnable ? "https://" : "http://", config.pcsDomain,
                Uri.encode(path), getSizeParam(type))
                : ThumbnailUrls.buildThumbnailUrl("http://", domain.trim(), Uri.encode(path), getSizeParam(type));
        return resolveKey(url, request.mMd5);
    }

    /** The thumbnail address url with the file's md5, which names its cached picture. */
    public String resolveKey(String url, String md5) {
        return TextUtils.isEmpty(md5) || TextUtils.isEmpty(url) ? url : url + "&md5=" + Uri.encode(md5);
    }

    /** What a file's keys start with before its picture's address: nothing, as a key is the address. */
    public String buildKeyPrefix(String serverPath) {
        return "";
    }
}
