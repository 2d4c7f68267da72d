/*
 * Download policy that allows automatic download only for a non-null plugin that carries extInfo,
 * and never holds a download back for timing.
 */
package com.baidu.netdisk.dynamic.offline

import com.baidu.netdisk.dynamic.base.PluginDownloader
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

class ExtInfoSubDownloader : PluginDownloader.SubDownloader {
    override fun canAutoDownload(plugin: DynamicPlugin?): Boolean {
        return plugin?.extInfo != null
    }

    override fun canDownloadNow(): Boolean {
        return true
    }
}
