/*
 * Walks a summary cursor, giving each section one header slot plus its item count and recording
 * where each section ends.
 */
package com.baidu.netdisk.timeline.viewModel.repository

import android.database.Cursor
import com.baidu.netdisk.timeline.TimelineDisplayViewType
import com.torsavio.kotlin.extension.asSequence

/**
 * Reads the summary cursor into (total count, end position -> section title, year -> end position).
 */
internal class ViewTypeMapper(private val type: TimelineDisplayViewType?) : Function1<Cursor, Triple<Int, LinkedHashMap<Int, String>, LinkedHashMap<String, Int>>> {

    override fun invoke(it: Cursor): Triple<Int, LinkedHashMap<Int, String>, LinkedHashMap<String, Int>> {
        val titlePositionMap = LinkedHashMap<Int, String>()
        val yearPositionMaps = LinkedHashMap<String, Int>()
        var count = 0
        // Month titles join column 1 with zero-padded column 2; any other type, null included,
        // also appends zero-padded column 3.
        it.asSequence().forEachIndexed { _, cursor ->
            val title = if (type == TimelineDisplayViewType.MONTH) {
                "${cursor.getString(1) ?: ""}.${String.format("%02d", cursor.getInt(2))}"
            } else {
                "${cursor.getString(1) ?: ""}.${
                    String.format("%02d", cursor.getInt(2))
                }.${String.format("%02d", cursor.getInt(3))}"
            }
            // Sections holding 5 and 2 items end at positions 6 and 9.
            count += (cursor.getInt(4) + 1)
            titlePositionMap[count] = title
            // Keyed by the title's first four characters, so a repeated year keeps the end of its
            // last section.
            yearPositionMaps[title.substring(0, 4)] = count
        }
        return Triple(count, titlePositionMap, yearPositionMaps)
    }

}
