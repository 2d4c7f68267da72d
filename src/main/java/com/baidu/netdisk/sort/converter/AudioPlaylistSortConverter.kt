/*
 * Turns the sort type and direction held in an ISortConfig into an SQL ordering fragment over
 * audio_history_file_list columns. getOrderBy rebuilds it from the stored settings, while
 * applySort first writes the new settings into the config and then builds the same fragment, so
 * both share buildOrderClause. Without a config both return an empty string.
 */
package com.baidu.netdisk.sort.converter

import com.baidu.netdisk.sort.config.ISortConfig
import com.torsavio.kotlin.extension.Tag

@Tag("AudioPlaylistSqlConverter")
class AudioPlaylistSortConverter(config: ISortConfig): SortConverter(config) {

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

    private fun buildOrderClause(sortType: Int, sortOrder: Int): String {
        return when (sortType) {
            0 -> {
                var order = ""
                order += "audio_history_file_list.file_sort_name COLLATE LOCALIZED " + directionFor(sortOrder)
                order
            }
            1 -> {
                var order = ""
                order += "audio_history_file_list.modify_time " + directionFor(sortOrder)
                order
            }
            // Type 3 orders by size+0, which makes SQLite compare the values numerically, then by
            // modify_time; for example, order 1 yields "audio_history_file_list.size+0  ASC,
            // modify_time  DESC". Types other than 0, 1 and 3, including 2, fall back to
            // file_name.
            3 -> {
                var order = ""
                order += "audio_history_file_list.size+0 "
                order += directionFor(sortOrder)
                order += ", modify_time " + secondaryDirectionFor(sortOrder)
                order
            }
            else ->
                "audio_history_file_list.file_name COLLATE LOCALIZED " + directionFor(sortOrder)
        }
    }

    /**
     * Only order 1 is ascending; 0, 2 and any other value sort descending.
     */
    private fun directionFor(order: Int): String {
        return if (order == 1) " ASC" else " DESC"
    }

    // Direction of the secondary key: ascending only for order 2
    private fun secondaryDirectionFor(order: Int): String {
        return when (order) {
            1 -> " DESC"
            2 -> " ASC"
            else -> " DESC"
        }
    }
}
