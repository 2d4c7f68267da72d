/*
 * Download policy for this plugin type: downloads may start at any time, and they start
 * automatically only if the plugin is non-null, has extInfo, and extInfo.autoDownload is true.
 */
package com.baidu.netdisk.dynamic.flutter;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

/**
 * Flutter模块的下载类
 */
public class FlutterAppDownloader implements PluginDownloader.SubDownloader {

    private static final String TAG = "FlutterAppDownloader";

    public FlutterAppDownloader() {
    }

    @Override
    public boolean canDownloadNow() {
        return true;
    }

    @Override
    public boolean canAutoDownload(DynamicPlugin dynamicPlugin) {
        return dynamicPlugin != null && dynamicPlugin.extInfo != null
                && dynamicPlugin.extInfo.autoDownload;
    }

}
