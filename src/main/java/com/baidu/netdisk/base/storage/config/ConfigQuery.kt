package com.baidu.netdisk.base.storage.config

import org.json.JSONArray

/**
 * The document tools grid's configuration as the config server sends it: a JSON array whose items
 * are each read by DocumentGridConfig. An empty or unreadable body gives an empty list. The grid
 * shows as many regular items as the config lists (count).
 */
class ConfigQuery(body: String?) {

    val list: List<DocumentGridConfig> = runCatching {
        val items = JSONArray(body)
        (0 until items.length()).map { DocumentGridConfig(items.getJSONObject(it).toString()) }
    }.getOrDefault(emptyList())

    val count: Int get() = list.size
}
