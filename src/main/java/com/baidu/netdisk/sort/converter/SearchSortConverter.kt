/*
 * Sort converter whose clause builder returns an empty string for every type and order, so
 * getOrderBy, which never reads the config, always yields it; applySort still stores the new type
 * and order in the config first.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.sort.config.ISortConfig
import com.torsavio.kotlin.extension.Tag

@Tag("SearchSortConverter")
class SearchSortConverter(config: ISortConfig): SortConverter(config) {

    override fun getOrderBy(): String {
        return buildSearchClause(0, 0)
    }

    override fun applySort(sortType: Int, sortOrder: Int): String {
        val config = getConfig() ?: return ""
        config.setSortType(sortType)
        config.setSortOrder(sortOrder)
        return buildSearchClause(sortType, sortOrder)
    }

    private fun buildSearchClause(sortType: Int, sortOrder: Int): String {
        return ""
    }
}
