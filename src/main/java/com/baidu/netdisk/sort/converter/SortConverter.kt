/*
 * Base for converters that turn the sort type and order held in a nullable ISortConfig into an SQL
 * ordering fragment.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.sort.config.ISortConfig

abstract class SortConverter(private val sortConfig: ISortConfig?) {

    fun getConfig(): ISortConfig? {
        return sortConfig
    }

    abstract fun getOrderBy(): String

    abstract fun applySort(sortType: Int, sortOrder: Int): String
}
