/*
 * Groups DebugItem providers under a type string, creating each type's list on its first add.
 */
package com.baidu.searchbox.debug

import com.baidu.searchbox.debug.data.DebugItem

class DebugProviderRegistry {

    val itemListMap: HashMap<String, ArrayList<DebugItem>> = HashMap()

    init {
        init()
    }

    fun init() {

    }

    fun addProvider(type: String, provider: DebugItem) {
        var list = itemListMap[type]
        if (list == null) {
            list = ArrayList()
            itemListMap[type] = list
        }
        list.add(provider)
    }

    fun getProviders(type: String): ArrayList<DebugItem> {
        // The empty list for an unknown type is not stored, so adding to it leaves the map
        // unchanged.
        return itemListMap[type] ?: ArrayList()
    }

}
