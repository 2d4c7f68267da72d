/*
 * Picks the single most recently used non-directory file among the given files, using the shared
 * usage statistics; count is not consulted, so the result holds at most one id.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.v

/**
 * 根据最近一次访问对文件进行筛选排序
 */
class LatestUsedSorter : SmartSortRule(2) {

    override fun matchFiles(files: Iterable<CloudFile>, count: Int): Set<Long> {
        val rfs = SmartSortGlobalData.recentFrequencies.value ?: return emptySet()
        val fsidSet = files.asSequence()
            .filter { !it.isDirectory }
            .map { it.fileId }
            .toSet()
        // Returns null when none of these fsids was used within the last 7 days, which yields an
        // empty set.
        val maxRf = rfs.getMostRecentFsid(fsidSet)
        return if (maxRf != null) {
            hashSetOf(maxRf).also {
                v("Latest used output: $it")
            }
        } else {
            emptySet()
        }
    }

    override fun name(): String {
        return BaseApplication.mContext.getString(R.string.file_tag_lastest)
    }
}
