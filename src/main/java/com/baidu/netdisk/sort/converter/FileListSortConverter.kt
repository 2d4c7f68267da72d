/*
 * Builds SQL ordering fragments for file list queries from the sort type and direction in an
 * ISortConfig, either read back by getOrderBy or stored first by applySort. Name and access-time
 * ordering go through open hooks that subclasses replace, and directionFor is public so they
 * produce the same ASC/DESC suffix. A missing config yields an empty string.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.sort.config.ISortConfig
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("FileListSortConverter")
open class FileListSortConverter(config: ISortConfig): SortConverter(config) {

    override fun getOrderBy(): String {
        getConfig()?.let { config ->
            return buildOrderClause(config.getSortType(), config.getSortOrder())
        }
        return ""
    }

    override fun applySort(sortType: Int, sortOrder: Int): String {
        val config = getConfig() ?: return ""
        config.setSortType(sortType)
        config.setSortOrder(sortOrder)
        return buildOrderClause(sortType, sortOrder)
    }

    /**
     * Every recognised type starts with isdir DESC, so rows with higher isdir lead; unknown types
     * fall back to server_mtime alone, with no isdir key.
     */
    private fun buildOrderClause(sortType: Int, sortOrder: Int): String {
        return when (sortType) {
            0 -> buildNameOrder(sortOrder)
            1 -> "isdir DESC, server_mtime " + directionFor(sortOrder)
            // Categories 3, 1, 4, 2 and 5 rank 1 to 5 and any other category ranks 10, so unlisted
            // categories come last for order 1 and first otherwise; for example, order 2 gives a
            // descending rank followed by "server_mtime  ASC".
            2 -> "isdir DESC,  " +
                    "CASE " +
                    "WHEN file_category = 3 " +
                    "THEN 1  " +
                    "WHEN file_category = 1 " +
                    "THEN 2  " +
                    "WHEN file_category = 4 " +
                    "THEN 3  " +
                    "WHEN file_category = 2 " +
                    "THEN 4  " +
                    "WHEN file_category = 5 " +
                    "THEN 5  " +
                    "ELSE 10 END " +
                    directionFor(sortOrder) +
                    ", server_mtime " +
                    secondaryDirectionFor(sortOrder)
            3 -> "isdir DESC, file_size " +
                    directionFor(sortOrder) +
                    ", server_mtime " +
                    secondaryDirectionFor(sortOrder)
            4 -> buildServerTimeOrder(sortOrder)
            else -> "server_mtime " + directionFor(sortOrder)
        }
    }

    open fun buildServerTimeOrder(order: Int): String {
        return "isdir DESC, server_atime " + directionFor(order)
    }

    /**
     * Reads the "sort_name_generatedcloud_file" flag on every call, defaulting to false, so a
     * changed setting affects the next clause built; true selects file_sort_name, false selects
     * file_name.
     */
    open fun buildNameOrder(order: Int): String {
        val preferences = AppConfig4.getInstance()
        var order2 = ""
        if (preferences.getBoolean("sort_name_generatedcloud_file", false)) {
            d("Sort by sort name")
            order2 += "file_sort_name"
        } else {
            d("Sort by file name")
            order2 += "file_name"
        }
        return "isdir DESC, " + order2 + " COLLATE LOCALIZED " + directionFor(order)
    }

    // Direction of the secondary key: ascending only for order 2
    private fun secondaryDirectionFor(order: Int): String {
        return when (order) {
            1 -> " DESC"
            2 -> " ASC"
            else -> " DESC"
        }
    }

    /**
     * The suffix carries a leading space, so concatenation leaves two spaces after the column
     * name, which SQL ignores.
     */
    fun directionFor(order: Int): String {
        return if (order == 1) " ASC" else " DESC"
    }
}
