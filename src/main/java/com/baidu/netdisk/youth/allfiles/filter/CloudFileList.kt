/*
 * Presents a cloud directory as a read-only list state. Path and share status are read from the
 * inherited model, and sort type and order come from the injected sort config. The edit, refresh,
 * header, sort, select, search and recycle flags are all fixed to false. isShareMode and pathText
 * just forward to isSharedDirectory and getCurrentPath.
 */
package com.baidu.netdisk.youth.allfiles.filter

import android.net.Uri
import android.os.Bundle
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.base.FileListSectionProvider
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.sort.config.ISortConfig

internal class CloudFileList(currentDir: CloudFile, loadParams: Bundle, uri: Uri, mode: Int, sortConfig: ISortConfig, listFilter: FileTagFilter, sectionProvider: FileListSectionProvider<CloudFile, Any>? = null):FileListState<CloudFile>(
    currentDir, loadParams, uri, mode, sortConfig, listFilter, sectionProvider ) {

    public var imageCount : Int = -1
    public var nonImageCount : Int = -1

    fun isSharedDirectory(): Boolean {
        // A directory counts as shared either by the model flag or by a path under
        // /_pcs_.appdata/ent/sharedir; a null path gives false through the == true comparison.
        return model.isSharedToMeDirectory || model.path?.startsWith("/_pcs_.appdata/ent/sharedir") == true
    }

    override fun isRootDir(): Boolean {
        // Only the exact path "/" is root, so a null path or "/a" is not.
        return "/" == model.path
    }

    fun getCurrentPath(): String {
        // A null path becomes an empty string, so pathText is never null.
        return model.path ?: ""
    }

    fun getViewType(): Int {
        return 1
    }

    fun isEditable(): Boolean {
        return false
    }

    fun isRefreshable(): Boolean {
        return false
    }

    fun hasHeader(): Boolean {
        return false
    }

    fun isSortable(): Boolean {
        return false
    }

    override val isSelectMode get() = false

    override val isSearchMode get() = false

    override val sortType get() = sortConfig.getSortType()

    /**
     * Only a sort order of 1 means descending; 0 or any other value reads as ascending.
     */
    override val isSortDescending get() = sortConfig.getSortOrder() == 1

    override val isRecycleMode get() = false

    override val isShareMode get() = isSharedDirectory()

    override val pathText get() = getCurrentPath()

    override fun formatSize(size: Long): String? {
        return null
    }
}
