/*
 * Picks files for the frequently used tag from the shared usage statistics: it fetches the most
 * used fsids, keeps the given files whose fileId is among them, orders those newest first by
 * server modification time and returns the first count ids.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.v

/**
 * 根据使用频次排序，截取其中前queryLimit个，再根据修改时间从新到旧排序后取前n个
 */
class FrequentlyUsedSorter(private val queryLimit: Int?) : SmartSortRule(1) {

    override fun matchFiles(files: Iterable<CloudFile>, count: Int): Set<Long> {
        val rfs = SmartSortGlobalData.recentFrequencies.value ?: return emptySet()
        // Only records with at least 3 uses qualify, and a null queryLimit means up to 10 ids are
        // taken.
        val tmpFsids = rfs.sortByFrequencyCoefficient(
            queryLimit ?: 10,
            3
        )
        v("Most frequently used: $tmpFsids")
        if (tmpFsids.isEmpty()) {
            return emptySet()
        }
        // Files are kept by membership in files order, not by frequency rank, before the
        // newest-first sort.
        return files.asSequence()
            .filter { tmpFsids.contains(it.fileId) }
            .take(queryLimit ?: 10)
            .toList()
            .sortedWith(ServerMTimeComparator())
            .take(count)
            .map { it.fileId }
            .toSet().also {
                v("Frequently used output: $it")
            }
    }

    override fun name(): String {
        return BaseApplication.mContext.getString(R.string.file_tag_frequently_use)
    }

    class ServerMTimeComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as CloudFile).serverMTime,
                (o1 as CloudFile).serverMTime
            )
        }
    }
}
