/*
 * Declares the closed set of smart-sort rules. Each rule has a priority the matcher sorts by, a
 * display name, and matchFiles, which is asked for up to count file IDs.
 */
package com.baidu.netdisk.cloudfile.smartsort.model

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.torsavio.kotlin.extension.Tag

@Tag("SmartSortTag")
sealed class SmartSortRule(val priority: Int) {

    /**
     * 输入文件集合, 和最多返回的数量, 返回文件ID集合
     */
    abstract fun matchFiles(files: Iterable<CloudFile>, count: Int): Set<Long>

    abstract fun name(): String
}
