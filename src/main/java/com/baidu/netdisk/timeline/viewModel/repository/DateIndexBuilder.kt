/*
 * Maps each row of a date summary cursor to a running adapter position and a date label. It
 * returns the total position count together with a map from each section's cumulative end position
 * to its label. Only the MONTH view type drops the day from the label.
 */
package com.baidu.netdisk.timeline.viewModel.repository

import android.database.Cursor
import com.baidu.netdisk.timeline.TimelineDisplayViewType
import com.baidu.netdisk.timeline.util.getIntOrNull
import com.torsavio.kotlin.extension.asSequence

/** 日期索引构建：从摘要 cursor 构建 (adapterCount, dates)。 */
internal class DateIndexBuilder(
    private val timelineDisplayViewType: TimelineDisplayViewType?
) : (Cursor) -> Pair<Int, LinkedHashMap<Int, String>> {
    override fun invoke(cursor: Cursor): Pair<Int, LinkedHashMap<Int, String>> {
        val dateRange = LinkedHashMap<Int, String>()
        var sumCount = 0
        cursor.asSequence().forEach {
            val year = it.getIntOrNull(1)?.toString() ?: ""
            val month = String.format("%02d", it.getIntOrNull(2) ?: 0)
            val date = if (timelineDisplayViewType == TimelineDisplayViewType.MONTH) {
                "$year.$month"
            } else {
                val day = String.format("%02d", it.getIntOrNull(3) ?: 0)
                "$year.$month.$day"
            }
            // 每个分区占一个标题位加上其条目数
            sumCount += (it.getIntOrNull(4) ?: 0) + 1
            // The key is the running total after this section. For example, rows with 3 and 5
            // items give keys 4 and 10, and a total of 10.
            dateRange[sumCount] = date
        }
        return sumCount to dateRange
    }
}
