package com.baidu.netdisk.sort.config

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.sort.converter.FileListSortConverter

/**
 * A list's sort rule (0 name, 1 modified, 2 type, 3 size, 4 opened) and order (1 descending,
 * 2 ascending), kept in the settings under the list's key.
 */
class SortConfig(private val key: String) : ISortConfig {

    /** The file list's sort. */
    constructor() : this("sort_config_file_list")

    /** The list's ORDER BY clause for its rule and order. */
    fun getCurrentSortRule(): String = FileListSortConverter(this).getOrderBy()

    /** Makes rule the list's rule (its order kept) and gives the ORDER BY clause. */
    fun buildSortRule(rule: Int): String = FileListSortConverter(this).applySort(rule, getSortOrder())

    /** The ORDER BY clause for rule (a negative rule: the list's own) in the list's order; nothing is stored. */
    fun getSortByType(rule: Int): String {
        if (rule < 0) return getCurrentSortRule()
        val order = getSortOrder()
        return FileListSortConverter(object : ISortConfig {
            override fun getSortType() = rule
            override fun getSortOrder() = order
            override fun setSortType(sortType: Int) {}
            override fun setSortOrder(sortOrder: Int) {}
        }).getOrderBy()
    }

    fun getSortRule(): Int = AppConfig4.getInstance().getInt("${key}_rule", 1)

    override fun getSortType(): Int = getSortRule()

    override fun getSortOrder(): Int = AppConfig4.getInstance().getInt("${key}_order", 1)

    fun setSortRule(rule: Int) {
        AppConfig4.getInstance().putInt("${key}_rule", rule)
        AppConfig4.getInstance().asyncCommit()
    }

    override fun setSortType(sortType: Int) = setSortRule(sortType)

    override fun setSortOrder(order: Int) {
        AppConfig4.getInstance().putInt("${key}_order", order)
        AppConfig4.getInstance().asyncCommit()
    }
}
