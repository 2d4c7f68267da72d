package com.baidu.netdisk.transfer.compress;

import android.net.Uri;

import com.baidu.netdisk.lib.imageloader.ThumbnailUrls;

/**
 * The thumbnail addresses of cloud files: the PCS thumbnail url of a file, by path or by its ids,
 * stamped with the time it was asked for.
 */
public final class CloudP2PPathUtils {

    private static final String SCHEME = "https://";

    private static final String PCS_HOST = "pcs.baidu.com";

    private CloudP2PPathUtils() {
    }

    /** The request stamp; with isMillis the current time in milliseconds, else in seconds. */
    public static String getCommonParam(boolean isMillis) {
        long now = System.currentTimeMillis();
        return String.valueOf(isMillis ? now : now / 1000);
    }

    public static String buildUrlWithBduss(String bduss, String serverPath, String fsid, String timestamp,
                                           boolean isSafebox) {
        return ThumbnailUrls.buildThumbnailUrlWithoutSize(SCHEME, PCS_HOST, Uri.encode(serverPath))
                + "&fsid=" + fsid + "&safebox=" + (isSafebox ? 1 : 0) + "&bduss=" + Uri.encode(bduss)
                + "&t=" + timestamp;
    }

    public static String buildUrlByIds(long md5msb, long md5lsb, long size, int category, long fileId,
                                       String timestamp) {
        return buildUrlByParams(Long.toHexString(md5msb), Long.toHexString(md5lsb), null,
                String.valueOf(size), String.valueOf(category), String.valueOf(fileId), timestamp);
    }

    public static String buildUrlByParams(String pathMd5, String byteMd5, String rapidMd5, String size,
                                          String category, String fsid, String timestamp) {
        return ThumbnailUrls.buildThumbnailUrlWithoutSize(SCHEME, PCS_HOST, "") + "&path_md5=" + pathMd5 + "&content_md5=" + byteMd5
                + (rapidMd5 == null ? "" : "&slice_md5=" + rapidMd5) + "&file_size=" + size
                + "&category=" + category + "&fsid=" + fsid + "&t=" + timestamp;
    }
}
