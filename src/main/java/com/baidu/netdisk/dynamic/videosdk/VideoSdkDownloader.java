/*
 * Download policy for the video SDK plugin: automatic download is allowed only when the plugin
 * record has extension info with autoDownload set, and canDownloadNow always reports true.
 */
package com.baidu.netdisk.dynamic.videosdk;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public class VideoSdkDownloader implements PluginDownloader.SubDownloader {
    
    private static final String TAG = "VideoSDKDownloader";

    @Override
    public boolean canAutoDownload(DynamicPlugin pluginInfo) {
        return pluginInfo != null && pluginInfo.extInfo != null && pluginInfo.extInfo.autoDownload;
    }

    @Override
    public boolean canDownloadNow() {
        return true;
    }
}
