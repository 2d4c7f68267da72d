package com.baidu.netdisk.sort.config

/**
 * A list's sort choice as the sort converters and the file-list states read and change it: the
 * field (0 name, 1 modified, 2 type, 3 size, 4 opened) and the order.
 */
interface ISortConfig {

    fun getSortType(): Int

    fun getSortOrder(): Int

    fun setSortType(sortType: Int)

    fun setSortOrder(sortOrder: Int)

    /** Whether the list may be sorted again by this choice (the sort menu's re-rank); a list's sort choice is. */
    val isSortable: Boolean get() = true
}
