/*
 * Picks the files modified in the past week as the "recent modified" smart-sort group, with
 * priority 0. matchFiles drops files whose names start with a fixed prefix and files older than
 * WEEK_MILLIS, then takes the newest count+1 files with findTopKDesc. The one extra candidate
 * shows whether more recent files exist than can be returned. When they do, it keeps only files
 * within a minute of the newest, and it returns nothing if all candidates fall in the same minute.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.v

/**
 * 新修改智能排序规则
 */
class RecentModifiedRule : SmartSortRule(0) {

    /**
     * 过滤特定文件并返回最近修改的前N个文件ID
     */
    override fun matchFiles(files: Iterable<CloudFile>, count: Int): Set<Long> {
        // serverMTime 以秒为单位
        val recentFiles = files.filter {
            // serverMTime is scaled to milliseconds before it is compared with the current time,
            // so a file modified exactly seven days ago still passes.
            val name = it.filename
            (!name.startsWith("来自：")
                    && TimeUtils2.getTime() - it.serverMTime * 1000L <= WEEK_MILLIS)
        }
        // One more than count is requested so that hasFullCandidates can tell whether recent files
        // were left out; for count 3, up to 4 files come back, newest first.
        val findSmart = recentFiles.findTopKDesc(count + 1) { it.serverMTime }

        // 边缘情况处理
        val endTime = findSmart.maxByOrNull { it.serverMTime }?.serverMTime ?: return emptySet()
        val beginTime = findSmart.minByOrNull { it.serverMTime }?.serverMTime ?: return emptySet()

        // 如果最近文件分布在同一分钟，则不输出结果
        if (findSmart.hasFullCandidates(count) && endTime.isWithinOneMinute(beginTime)) {
            return emptySet()
        }

        // 计算结果：如果candidate已满，则只保留与最新文件相差一分钟内的文件，否则原样输出
        val result = if (findSmart.hasFullCandidates(count)) {
            // take(count) drops the extra candidate; for example, with newest 1000 and files at
            // 1000, 990 and 930, the file at 930 is dropped because 70 is not under 60.
            findSmart.take(count).filter { endTime - it.serverMTime < 60L }
                .map { it.fileId }.toSet()
        } else {
            findSmart.take(count).map { it.fileId }.toSet()
        }
        v("Recent modified output: $result")
        return result
    }

    /**
     * This is true only when findTopKDesc filled all count+1 slots, meaning more than count recent
     * files passed the filter.
     */
    private fun List<CloudFile>.hasFullCandidates(count: Int): Boolean {
        return size == count + 1
    }

    /**
     * A null on either side yields false; the values compared are in seconds.
     */
    private fun Long?.isWithinOneMinute(other: Long?): Boolean {
        if (this == null || other == null) return false
        return this - other < 60L
    }

    override fun name(): String = BaseApplication.mContext.getString(R.string.file_tag_recent_modified)
}
