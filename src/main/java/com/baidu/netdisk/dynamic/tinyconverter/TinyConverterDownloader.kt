/*
 * Sets the download policy for this plugin. Auto-download happens only when the plugin and its
 * extInfo are non-null and autoDownload is set. Downloading itself is always allowed.
 */
package com.baidu.netdisk.dynamic.tinyconverter

import com.baidu.netdisk.dynamic.base.PluginDownloader
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

/**
 * Description: tiny_converter插件模块下载器
 */
class TinyConverterDownloader : PluginDownloader.SubDownloader {
    /**
     * plugin扩展信息配置autoDownload为true则可自动下载
     *
     * @param plugin 目标plugin信息
     * @return boolean:
     * true，则自动下载安装
     * false，则不会自动下载安装
     */
    override fun canAutoDownload(plugin: DynamicPlugin?): Boolean {
        return plugin?.extInfo != null && plugin.extInfo.autoDownload
    }

    /**
     * No condition is checked, so a download may start at any time.
     */
    override fun canDownloadNow(): Boolean {
        return true
    }
}
