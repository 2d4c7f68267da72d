/*
 * Decides when the P2P library plugin may be downloaded: downloading is allowed at any moment, and
 * automatic download follows the plugin's own setting.
 */
package com.baidu.netdisk.dynamic.p2psdk;

import com.baidu.netdisk.dynamic.base.PluginDownloader;
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin;

public class P2PSDKDownloader implements PluginDownloader.SubDownloader {

    private static final String TAG = "P2PSDKDownloader";

    @Override
    public boolean canDownloadNow() {
        return true;
    }

    @Override
    public boolean canAutoDownload(DynamicPlugin plugin) {
        // False for a null plugin or missing extInfo, so only an explicit autoDownload flag allows
        // it.
        return plugin != null && plugin.extInfo != null && plugin.extInfo.autoDownload;
    }
}
