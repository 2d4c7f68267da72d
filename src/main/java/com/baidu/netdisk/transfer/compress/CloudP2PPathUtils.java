package com.baidu.netdisk.transfer.compress;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.network.ServerUrl;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.lib.imageloader.ThumbnailUrls;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.utils.security.HashUtils;

/**
 * The thumbnail addresses of cloud files: the PCS thumbnail url of a file, by path or by its ids,
 * stamped with the time it was asked for; and the video player's streaming and media-info
 * addresses, with the stream formats (type=) chosen from a video's "width:W,height:H".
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
        return buildUrlByParams(String.format("%016x", md5msb), String.format("%016x", md5lsb), null,
                String.valueOf(size), String.valueOf(category), String.valueOf(fileId), timestamp);
    }

    public static String buildUrlByParams(String pathMd5, String byteMd5, String rapidMd5, String size,
                                          String category, String fsid, String timestamp) {
        return ThumbnailUrls.buildThumbnailUrlWithoutSize(SCHEME, PCS_HOST, "") + "&path_md5=" + pathMd5 + "&content_md5=" + byteMd5
                + (rapidMd5 == null ? "" : "&slice_md5=" + rapidMd5) + "&file_size=" + size
                + "&category=" + category + "&fsid=" + fsid + "&t=" + timestamp;
    }

    private static final String FORMAT_360 = "M3U8_AUTO_360";
    private static final String FORMAT_480 = "M3U8_AUTO_480";
    private static final String FORMAT_720 = "M3U8_AUTO_720";
    private static final String FORMAT_1080 = "M3U8_AUTO_1080";
    private static final String FORMAT_AUDIO = "M3U8_HLS_MP3_128";

    /** The short edge of "width:W,height:H", or 0 when it can't be read. */
    private static int shortEdge(String resolution) {
        int width = 0;
        int height = 0;
        if (resolution != null) {
            for (String pair : resolution.split(",")) {
                String[] kv = pair.split(":");
                if (kv.length == 2 && kv[1].trim().matches("\\d+")) {
                    if ("width".equals(kv[0].trim())) {
                        width = Integer.parseInt(kv[1].trim());
                    } else if ("height".equals(kv[0].trim())) {
                        height = Integer.parseInt(kv[1].trim());
                    }
                }
            }
        }
        return Math.min(width, height);
    }

    /** The smooth (480p) stream format, its H.265 form when hevc is set. */
    public static String getSmoothType(boolean hevc) {
        return hevc ? "M3U8_MP4_265_480" : FORMAT_480;
    }

    /** The query parameter of a streaming address that names its stream format. */
    public static String getTypeParam() {
        return "type";
    }

    /** The best stream the video has: RESOLUTION_4K/2K, M3U8_AUTO_1080/720/480, "" when unknown. */
    public static String getVideoResolution(String resolution) {
        int edge = shortEdge(resolution);
        if (edge <= 0) {
            return "";
        }
        return edge >= 2160 ? "RESOLUTION_4K" : edge >= 1440 ? "RESOLUTION_2K"
                : edge >= 1080 ? FORMAT_1080 : edge >= 720 ? FORMAT_720 : FORMAT_480;
    }

    /** The smooth (standard) stream: 480, or 360 for a video smaller than that. */
    public static String getVideoSmoothFormat(String resolution) {
        int edge = shortEdge(resolution);
        return edge > 0 && edge < 480 ? FORMAT_360 : FORMAT_480;
    }

    public static String getVideoFormat(boolean isHigh) {
        return isHigh ? FORMAT_720 : FORMAT_480;
    }

    public static String getAudioSmoothFormat() {
        return FORMAT_AUDIO;
    }

    /** The streaming address of a file by its path; the account travels in the request's cookie. */
    public static String getSmoothPlayUrl(String bduss, String serverPath, String fsid, String format,
                                          boolean isSafePath) {
        if (TextUtils.isEmpty(serverPath)) {
            return null;
        }
        return String.format(ServerUrl.getVideoTypePathUrl(), ServerUrl.HTTPS_SCHEME, format,
                Uri.encode(serverPath), ServerUrl.getFeatureFlag(), AppInfo.APP_ID)
                + (TextUtils.isEmpty(fsid) ? "" : "&fsid=" + fsid) + (isSafePath ? "&safebox=1" : "");
    }

    /** The streaming address of a file by its id, which a projection device plays. */
    public static String getSmoothProjectionUrl(String bduss, String fsid, String format, boolean isSafePath) {
        return String.format(ServerUrl.getVideoTypeFsidUrl(), ServerUrl.HTTPS_SCHEME, format, fsid,
                ServerUrl.getFeatureFlag(), AppInfo.APP_ID) + (isSafePath ? "&safebox=1" : "");
    }

    /** The media-info address of a file (its dlink, resolution, play model), "" without a path. */
    public static String getMediaInfoUrl(String bduss, String serverPath, String format, String fsid) {
        if (TextUtils.isEmpty(serverPath)) {
            return "";
        }
        return String.format(ServerUrl.getMediaInfoUrl(), ServerUrl.HTTPS_SCHEME, AppInfo.APP_ID, format,
                Uri.encode(serverPath), ServerUrl.getFeatureFlag())
                + (TextUtils.isEmpty(fsid) ? "" : "&fsid=" + fsid);
    }

    /**
     * The streaming address of a file in someone's share (or album), signed the way the share
     * requests are: md5 of shareId_uk_signKey_timestamp.
     */
    public static String getSmoothPath(String serverPath, String uk, String shareId, String seKey, String albumId,
                                       String fsId, String format) {
        String timestamp = getCommonParam(false);
        String sign = HashUtils.hash(shareId + "_" + uk + "_" + AppInfo.signKey + "_" + timestamp);
        return String.format(ServerUrl.getShareStreamUrl(), ServerUrl.HTTPS_SCHEME, uk, format, Uri.encode(serverPath),
                shareId, albumId == null ? "" : albumId, timestamp, sign, fsId,
                RequestCommonParams.getClientType(), Uri.encode(String.valueOf(RequestCommonParams.getChannel())),
                Uri.encode(String.valueOf(RequestCommonParams.getDeviceId())),
                Uri.encode(String.valueOf(RequestCommonParams.getOsVersion())),
                seKey == null ? "" : Uri.encode(seKey), ServerUrl.getFeatureFlag());
    }
}
