/*
 * Download policy that auto-downloads only when extInfo.autoDownload is true, treats a null
 * plugin, extInfo or flag as false, and never delays downloads.
 */
package com.baidu.netdisk.dynamic.skin

import com.baidu.netdisk.dynamic.base.PluginDownloader
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class SkinSubDownloader : PluginDownloader.SubDownloader {
    override fun canAutoDownload(plugin: DynamicPlugin?): Boolean {
        return plugin?.extInfo?.autoDownload ?: false
    }

    override fun canDownloadNow(): Boolean {
        return true
    }
}
