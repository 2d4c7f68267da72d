package com.baidu.netdisk.filelist.base

import android.net.Uri
import android.os.Bundle
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract
import com.baidu.netdisk.sort.config.ISortConfig

/**
 * @introduction 多种列表形态定义与切换
 * 包括不同排序
 * 不同视图（Recycle视图、Share视图等）
 * 不同模式（选择模式等）
 *
 */

abstract class FileListState<MODEL>(
    val model: MODEL,
    val loadParams: Bundle,
    val uri: Uri,
    val pageIndex: Int,
    var sortConfig: ISortConfig,
    var cursor: FileFilter2?,
    var indexer: FileListSectionProvider<MODEL, Any>? = null
) {
    /**
     * Starts at ZERO_WINDOW (0, 0), not EMPTY_WINDOW (-1, -1).
     */
    var window: Pair<Int, Int> = ZERO_WINDOW

    /** Whether the list has applied this state. */
    var consumed = false

    fun markConsumed() {
        consumed = true
    }

    //当前是否处于选择模式
    abstract val isSelectMode: Boolean

    //当前是否处于搜索模式
    abstract val isSearchMode: Boolean

    abstract val sortType: Int

    abstract val isSortDescending: Boolean

    abstract val isRecycleMode: Boolean

    abstract val isShareMode: Boolean

    abstract val pathText: String?

    abstract fun formatSize(size: Long): String?

    abstract fun isRootDir(): Boolean //判断是否根目录


    /**
     * Public entry point that only delegates to the subclass's isRootDir().
     */
    fun checkRootDir(): Boolean {
        return isRootDir()
    }

    /** The listed directory, which the list use cases hand on as the parent of what opens next. */
    fun parentDir() = model

    /** The fetch use cases' names: the listed directory, and the file category listed (the page index; 0 = a directory's files). */
    val currentDir get() = model

    val category get() = pageIndex

    /** The statistics' names: the path shown, the sort, the filter, and a file's smart-sort label (none: these lists sort plainly). */
    fun path() = pathText

    fun sortConfig() = sortConfig

    fun fileFilter() = cursor

    fun getTagById(id: Long): String? = null

    /** The open-file use case's names for the directory, page, search and share modes, loader extras and sort. */
    val currentDirectory get() = model

    val index get() = pageIndex

    val isSearch get() = isSearchMode

    val isShareFolder get() = isShareMode

    val isCategoryList get() = category > 0

    val extras get() = loadParams

    val sortRule get() = sortConfig

    /** The use cases' name for a list opened from search. */
    val isFromSearch get() = isSearchMode

    /** The open-file use case's names: a list of the safe box's files (its uri is the safe box provider's), and the search's type (the "search_type_extra" the search screens put in the list's arguments, 1 when none). */
    val isSafeBox get() = uri.authority == SecondPwdContract.CONTENT_AUTHORITY

    val searchType get() = loadParams.getInt("search_type_extra", 1)
}
