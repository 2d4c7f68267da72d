/*
 * Builds the server addresses and printf-style URL templates used for transfers, video streaming
 * and media-info requests. Most getters start from a built-in address or template and, when
 * DebugSetConfig holds a non-empty value for that getter's key, swap the trimmed value in for the
 * host; several also switch the scheme to plain HTTP. Templates are returned unformatted, and
 * callers fill the %n$s placeholders with String.format. Where a template begins with %1$s glued
 * to "pan.baidu.com", the first argument supplies the scheme. The streaming path is chosen once,
 * at class load, from whether the running package is the youth app.
 */
package com.baidu.netdisk.transfer.transmitter.base;

import android.net.Uri;

import com.baidu.netdisk.base.storage.config.StorageConfig;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.lib.app.PackageChecks;

/**
 * 地址配置
 * 
 */
public class UrlConfig {
    public static final String xpanBaseUrl = "https://pan.baidu.com/rest/2.0/xpan/";
    public static final String pcsBaseUrl = "https://pan.baidu.com/rest/2.0/pcs/";
    public static final String pcsHost = "d.pcs.baidu.com";
    /**
     * Filled by the caller: the first placeholder sits directly before /rest, so it carries the
     * scheme and host, and app_id is fixed when the class loads.
     */
    public static final String superfileUploadUrl = "%1s/rest/2.0/pcs/superfile2?method=upload&type=tmpfile&path=%2s&partoffset=%3$s&app_id=" + AppInfo.userSource;
    public static final String useParam = "use=1";
    /**
     * Uri.encode runs once at class load and percent-escapes both characters of "%@" in the t
     * value.
     */
    private static final String thirdPartyConnectImageUrl = "https://pan.baidu.com/res/static/thirdparty/connect.jpg?t=" + Uri.encode("%@");
    /**
     * The two leading placeholders are joined directly before /rest, so together they must form
     * the scheme and host; the next two are the method and the path.
     */
    private static final String DOWNLOAD_URL = "%s%s/rest/2.0/pcs/file?method=%s&path=%s&app_id=" + AppInfo.userSource + "&ec=1&check_blue=1";
    private static final String cloudP2pStreamingUrlFormat = "%1$span.baidu.com/mbox/msg/streaming?check_blue=1&from_uk=%2$s" + "&to=%3$s&msg_id=%4$s&fs_id=%5$s&type=%6$s&stream_type=%7$s&ehps=%8$s";

    public static String getDocPcsBaseUrl() {
        String value = DebugSetConfig.getInstance().getConfigValue("doc_domain");
        if (value != null && !"".equals(value)) {
            return UrlConfig.pcsBaseUrl.replace("https://", "http://").replace("pan.baidu.com", value.trim());
        }
        return UrlConfig.pcsBaseUrl;
    }

    public static String getP2pCmsUrl() {
        String value = DebugSetConfig.getInstance().getConfigValue("p2p_download");
        if (value != null && !"".equals(value)) {
            return "http://" + value.trim() + "/cms";
        }
        return "https://pan.baidu.com/cms";
    }

    /**
     * Only the host text after the first placeholder changes, so the scheme still comes from the
     * caller's first format argument.
     */
    public static String getCloudP2pStreamingUrl() {
        String value = DebugSetConfig.getInstance().getConfigValue("video_cloudp2p_play_domain");
        if (value != null && !"".equals(value)) {
            return UrlConfig.cloudP2pStreamingUrlFormat.
                    replace("https://", "http://").replace("pan.baidu.com", value.trim());
        }
        return UrlConfig.cloudP2pStreamingUrlFormat;
    }

    public static String getDPcsFileUrl() {
        String url = "https://" + UrlConfig.pcsHost + "/rest/2.0/pcs/file";
        String value = DebugSetConfig.getInstance().getConfigValue("d_pcs_domain");
        if (value != null && !"".equals(value)) {
            return "https://".replace("https://", "http://") + value.trim() + "/rest/2.0/pcs/file";
        }
        return url;
    }

    /**
     * Same shape as getDPcsFileUrl, but keyed on pcs_domain, which getDownloadUrl and
     * getSuperfileUploadUrl also read.
     */
    public static String getPcsFileUrl() {
        String url = "https://" + UrlConfig.pcsHost + "/rest/2.0/pcs/file";
        String value = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        if (value != null && !"".equals(value)) {
            return "https://".replace("https://", "http://") + value.trim() + "/rest/2.0/pcs/file";
        }
        return url;
    }

    /**
     * The override under pan_domain changes both the scheme and the host, and keeps the escaped t
     * value.
     */
    public static String getPanThirdPartyUrl() {
        String url = thirdPartyConnectImageUrl;

        String value = DebugSetConfig.getInstance().getConfigValue("pan_domain");
        if (value != null && !"".equals(value)) {
            return url.replace("https://", "http://").replace("pan.baidu.com", value.trim());
        }
        return url;
    }

    /**
     * Returns the DOWNLOAD_URL template for the caller to format with the host parts, method and
     * path.
     */
    public static String getDownloadUrl() {
        String url = DOWNLOAD_URL;

        String value = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        if (value != null && !"".equals(value)) {
            return url.replace("d.pcs.baidu.com", value.trim());
        }
        return DOWNLOAD_URL;
    }

    /**
     * Returns the upload template; the caller supplies the host prefix, path and part offset.
     */
    public static String getSuperfileUploadUrl() {
        String url = superfileUploadUrl;

        String value = DebugSetConfig.getInstance().getConfigValue("pcs_domain");
        if (value != null && !"".equals(value)) {
            return url.replace("d.pcs.baidu.com", value.trim());
        }
        return superfileUploadUrl;
    }

    /*************************************************************************
     * 视频播放使用的流式下载数据请求地址
     *************************************************************************/
    private static final String streamingPath = PackageChecks.isYouthApp(BaseApplication.getContext()) ? "/youth/api/streaming?" : "/api/streaming?";

    /**
     * 视频分享播放使用的流式下载数据请求地址
     */
    private static final String shareStreamingUrlFormat = "%1$span.baidu.com/share/streaming?check_blue=1&uk=%2$s" + "&type=%3$s&path=%4$s&shareid=%5$s&albumid=%6$s&timestamp=%7$s&sign=%8$s" + "&fid=%9$s&clienttype=%10$s&channel=%11$s&devuid=%12$s&version=%13$s" + "&sekey=%14$s&ehps=%15$s";

    /**
     * Fifteen positional arguments, the first being the scheme. video_play_domain replaces only
     * the host, and the scheme stays with the caller.
     */
    public static String getVideoShareStreamingUrl() {
        String format  = shareStreamingUrlFormat;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }


    /**
     * Must stay below streamingPath: streamingPath is not a compile-time constant, so if it were
     * declared later these templates would see null and contain "null". The %2$s=%3$s pair lets
     * the caller choose the parameter name and its value.
     */
    private static final String videoPathStreamingUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&%2$s=%3$s&type=%4$s&path=" + "%5$s&ehps=%6$s&app_id=%7$s";

    private static final String videoFsidStreamingUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&%2$s=%3$s&type=%4$s&fsid=%5$s&ehps=%6$s&app_id=%7$s";

    private static final String videoPathUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&type=%2$s&path=%3$s&ehps=%4$s&app_id=%5$s";

    private static final String videoFsidUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&type=%2$s&fsid=%3$s&ehps=%4$s&app_id=%5$s";

    /**
     * Identical text to videoPathStreamingUrl, so both getters yield the same template.
     */
    private static final String sharePathStreamingUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&%2$s=%3$s&type=%4$s&path=" + "%5$s&ehps=%6$s&app_id=%7$s";

    private static final String shareFsidStreamingUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&%2$s=%3$s&type=%4$s&fsid=%5$s&ehps=%6$s&app_id=%7$s";

    private static final String sharePathUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&type=%2$s&path=%3$s&ehps=%4$s&app_id=%5$s";

    private static final String shareFsidUrl = "%1$span.baidu.com" + streamingPath + "check_blue=1&type=%2$s&fsid=%3$s&ehps=%4$s&app_id=%5$s";

    /**
     * Five arguments: the scheme, type, fsid, ehps and app_id. video_play_domain replaces the host
     * only.
     */
    public static String getShareFsidUrl() {
        String format = shareFsidUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Seven arguments, in the order scheme, parameter name, parameter value, type, path, ehps,
     * app_id.
     */
    public static String getVideoPathStreamingUrl() {
        String format = videoPathStreamingUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Same arguments as getVideoPathStreamingUrl, with fsid in place of path.
     */
    public static String getVideoFsidStreamingUrl() {
        String format = videoFsidStreamingUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Uses the same video_play_domain override as the other streaming templates.
     */
    public static String getSharePathStreamingUrl() {
        String format = sharePathStreamingUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Seven arguments, ending in fsid, ehps and app_id.
     */
    public static String getShareFsidStreamingUrl() {
        String format = shareFsidStreamingUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /*************************************************************************
     * 流式下载通过媒体信息接口所使用的地址
     *************************************************************************/
    public static final String mediaInfoUrlFormatWithKey = "%1$span.baidu.com/api/mediainfo?check_blue=1&app_id=%2$s"
            + "&%3$s=%4$s&type=%5$s&path=%6$s&ehps=%7$s";

    /**
     * Like mediaInfoUrlFormatWithKey without the caller-named parameter, so the argument positions
     * shift down by two.
     */
    public static final String mediaInfoUrlFormat = "%1$span.baidu.com/api/mediainfo?check_blue=1&app_id=%2$s"
            + "&type=%3$s&path=%4$s&ehps=%5$s";

    /**
     * Unlike the constant, this copy has its host replaced when video_play_domain is set.
     */
    public static String getMediaInfoUrlWithKey() {
        String format = mediaInfoUrlFormatWithKey;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Takes five arguments: scheme, app_id, type, path and ehps.
     */
    public static String getMediaInfoUrl() {
        String format = mediaInfoUrlFormat;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Turns StorageConfig's httpsSpecialEnable into the text "1" or "0".
     */
    public static String getPremiumFlag() {
        return StorageConfig.getInstance().httpsSpecialEnable ? "1":"0";
    }

    /**
     * Five arguments: scheme, type, path, ehps and app_id.
     */
    public static String getVideoPathUrl() {
        String format = videoPathUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Same as getVideoPathUrl, with fsid in place of path.
     */
    public static String getVideoFsidUrl() {
        String format = videoFsidUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    /**
     * Same override rule; the template text equals videoPathUrl.
     */
    public static String getSharePathUrl() {
        String format = sharePathUrl;
        String value = DebugSetConfig.getInstance().getConfigValue("video_play_domain");
        if (value != null && !"".equals(value)) {
            format = format.replace("pan.baidu.com", value.trim());
        }
        return format;
    }

    public static String getXpanBaseUrl() {
        String url = UrlConfig.xpanBaseUrl;

        String value = DebugSetConfig.getInstance().getConfigValue("xpan_domain");
        if (value != null && !"".equals(value)) {
            return url.replace("https://", "http://").replace("pan.baidu.com", value.trim());
        }
        return url;
    }
}
