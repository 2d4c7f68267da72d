/*
 * Describes the state of a safe-box folder listing for the shared file-list base class. Most flags
 * are fixed constants, and only the current folder and the sort config are read. Sort type and
 * direction are read from the config on every property access, so a changed config shows up
 * without rebuilding this state.
 */
package com.baidu.netdisk.safebox.filelist.directory

import android.net.Uri
import android.os.Bundle
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.base.FileFilter2
import com.baidu.netdisk.filelist.base.FileListSectionProvider
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.sort.config.ISortConfig

/**
 * 保险柜目录列表
 */
class SafeBoxDirectoryList(
    currentDir: CloudFile,
    loadParams: Bundle,
    uri: Uri,
    mode: Int,
    sortConfig: ISortConfig,
    filter: FileFilter2?,
    sectionProvider: FileListSectionProvider<CloudFile, Any>? = null
) : FileListState<CloudFile>(
    currentDir, loadParams, uri, mode,
    sortConfig, filter, sectionProvider
) {

    fun isPrivate(): Boolean = true

    fun isShared(): Boolean = false

    fun isSearchable(): Boolean = false

    fun showsFooter(): Boolean = false

    fun showsHeader(): Boolean = false

    fun getListType(): Int = 1

    override fun isRootDir(): Boolean = false

    /**
     * Falls back to an empty string when the folder has no path, so pathText is never null.
     */
    fun getCurrentPath(): String = if (currentDir.path != null) currentDir.path else ""

    fun getSectionTitle(value: Long): String? = null

    override val isSelectMode get() = false

    override val isSearchMode get() = isSearchable()

    override val sortType get() = sortConfig.getSortType()

    override val isSortDescending get() = sortConfig.getSortOrder() == 1

    override val isRecycleMode get() = false

    override val isShareMode get() = isShared()

    override val pathText get() = getCurrentPath()

    override fun formatSize(size: Long): String? = null
}
