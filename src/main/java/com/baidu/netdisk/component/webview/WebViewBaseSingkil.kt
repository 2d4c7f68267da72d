/*
 * Injected contract for reading status strings and querying dynamic plugins, and their status, by
 * id.
 */
package com.baidu.netdisk.component.webview

import com.baidu.netdisk.dynamic.base.model.DynamicPlugin

/**
 * 获取接口注入
 */
interface WebViewBaseSingkil {

    fun getLastQueryStatus(): String
    fun getFreeispStatus(): String
    fun queryPlugins(ids: IntArray): MutableList<DynamicPlugin>
    fun queryPluginStatus(plugin: DynamicPlugin): String
}
