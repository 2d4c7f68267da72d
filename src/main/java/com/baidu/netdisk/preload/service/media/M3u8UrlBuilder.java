/*
 * Builds format strings, not finished URLs, for the streaming download, preview and play requests.
 * Callers fill in the positional %n$s placeholders. The path prefix (youth or regular) is picked
 * once, when the class loads. A debug config value can replace the host text at each call.
 */
package com.baidu.netdisk.preload.service.media;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.lib.app.PackageChecks;

public class M3u8UrlBuilder {
    /**
     * This static initializer calls isYouthVersion once, so BaseApplication must already have an
     * instance when the class is first used, and the choice is fixed for the life of the process.
     */
    private static final String streamingPath = isYouthVersion() ? "/youth/api/batch/streaming?" : "/api/batch/streaming?";
    private static final String downloadUrlFormat = "%1$span.baidu.com" + streamingPath
            + "check_blue=1&%2$s=%3$s&type=%4$s&path=%5$s&ehps=%6$s&app_id=%7$s";
    private static final String previewUrlFormat = "%1$span.baidu.com" + streamingPath
            + "check_blue=1&type=%2$s&path=%3$s&ehps=%4$s&app_id=%5$s";
    private static final String playStreamingPath = isYouthVersion() ? "/youth/basembox/batch/streaming?" : "/basembox/batch/streaming?";
    private static final String playUrlFormat = "%1$span.baidu.com" + playStreamingPath
            + "check_blue=1&msg_info=%2$s&type=%3$s&stream_type=%4$s&ehps=%5$s";

    public static String getDownloadUrl() {
        String suffix = DebugSetConfig.getInstance().getConfigValue("m3u8_download_domain");
        if (!TextUtils.isEmpty(suffix)) {
            // For a config value of " test.example.com ", trim removes the spaces and the host
            // becomes "%1$stest.example.com/…", which leaves the placeholders unchanged.
            return downloadUrlFormat.replace("pan.baidu.com", suffix.trim());
        }
        return downloadUrlFormat;
    }


    public static String getPreviewDownloadUrl() {
        String suffix = DebugSetConfig.getInstance().getConfigValue("m3u8_download_domain");
        if (!TextUtils.isEmpty(suffix)) {
            return previewUrlFormat.replace("pan.baidu.com", suffix.trim());
        }
        return previewUrlFormat;
    }

    public static String getPlayUrl() {
        // The play URL reads its own config key, so it can be redirected separately from the
        // download and preview URLs.
        String suffix = DebugSetConfig.getInstance().getConfigValue("video_cloudp2p_play_domain");
        if (suffix != null && !"".equals(suffix)) {
            return playUrlFormat.replace("https://", "http://").replace("pan.baidu.com", suffix.trim());
        } else {
            return playUrlFormat;
        }
    }

    /**
     * Whether the youth edition paths should be used.
     */
    public static boolean isYouthVersion() {
        return PackageChecks.isYouthApp(BaseApplication.getInstance());
    }
}
