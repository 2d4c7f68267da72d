package com.baidu.netdisk.filelist.base

/**
 * currentIndex is 0 when not passed.
 */
abstract class FileFilter2(val currentIndex: Int = 0) {

    abstract val sortKey: String?

    abstract val sortLabel: String?

    abstract val isAscending: Boolean

    /** The statistics' name for the filter's label. */
    fun filterName() = sortLabel

}
