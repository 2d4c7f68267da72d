/*
 * Reads a cursor of file_category and COUNT rows, closing it as it goes, and returns the counts
 * for categories 3 and 1 as a pair in that order.
 */
package com.baidu.netdisk.timeline.viewModel.repository

import android.database.Cursor
import com.torsavio.kotlin.extension.asSequence
import com.torsavio.kotlin.extension.e

/** 分类数量：从摘要 cursor 统计 file_category 为 3 与 1 的数量。 */
internal object FileCategoryCounter : (Cursor) -> Pair<Int, Int> {
    override fun invoke(cursor: Cursor): Pair<Int, Int> {
        var imageCount = 0
        var videoCount = 0
        cursor.moveToFirst()
        runCatching {
            cursor.use { c ->
                val count = c.count
                if (count > 0) {
                    c.asSequence().forEach { row ->
                        val type = row.getInt(row.getColumnIndex("file_category"))
                        // If several rows share a category, the later row's COUNT replaces the
                        // earlier one rather than adding to it.
                        if (type == 1) {
                            videoCount = row.getInt(row.getColumnIndex("COUNT"))
                        }
                        if (type == 3) {
                            imageCount = row.getInt(row.getColumnIndex("COUNT"))
                        }
                    }
                }
                count
            }
        }.onFailure {
            it.e()
        }.getOrDefault(-1)
        return imageCount to videoCount
    }
}
