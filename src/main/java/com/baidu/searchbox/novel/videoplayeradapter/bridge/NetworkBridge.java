/*
 * Static pass-throughs to BdNetUtils that report network availability and whether the connection
 * is Wi-Fi or mobile.
 */
package com.baidu.searchbox.novel.videoplayeradapter.bridge;

import com.baidu.searchbox.novel.video.videoplayer.utils.BdNetUtils;

public class NetworkBridge {

    public static boolean isNetworkAvailable() {
        return BdNetUtils.isNetworkAvailable();
    }

    public static boolean isWifi() {
        return BdNetUtils.isWifi();
    }

    public static boolean isMobile() {
        return BdNetUtils.isMobile();
    }
}
