/*
 * Supplies list state for one cloud directory to the shared file-list base class. It answers mode
 * and formatting queries from the current directory, the tags map and the sort config. Select,
 * search, share and descending-sort queries are fixed to false, and the sort type is read from
 * sortConfig on each call instead of from the constructor's sortType argument.
 */
package com.baidu.netdisk.allfiles.listfragment.adapter

import android.net.Uri
import android.os.Bundle
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.base.FileListSectionProvider
import com.baidu.netdisk.filelist.base.FileListState
import com.baidu.netdisk.sort.config.ISortConfig

class ListFragmentHost(
    currentDir: CloudFile,
    loadParams: Bundle,
    uri: Uri,
    sortType: Int,
    sortConfig: ISortConfig,
    listFilter: SelectionFilter,
    sectionProvider: FileListSectionProvider<CloudFile, Any?>? = null
) : FileListState<CloudFile>(currentDir, loadParams, uri, sortType, sortConfig, listFilter, sectionProvider) {

    var tags: Map<Long, String>? = null

    /**
     * Both counts stay at NONE (-1) until a caller assigns them.
     */
    var imageCount: Int = FileListConstants.NONE
    var nonImageCount: Int = FileListConstants.NONE

    /**
     * Recycle mode holds for a directory shared to the user, or for any path under the shared-dir
     * app-data prefix; a null path fails the prefix test.
     */
    override fun isRecycleMode(): Boolean {
        return currentDir.isSharedToMeDirectory ||
                currentDir.path?.startsWith("/_pcs_.appdata/ent/sharedir") == true
    }

    override fun isRootDir(): Boolean = "/" == currentDir.path

    override fun getPathText(): String = currentDir.path ?: ""

    override fun isSelectMode(): Boolean = false

    override fun isSearchMode(): Boolean = false

    /**
     * Looks up a preset label keyed by the raw size; returns null when tags is unset or has no
     * entry for that size.
     */
    override fun formatSize(size: Long): String? = tags?.get(size)

    override fun isSortDescending(): Boolean = false

    override fun getSortType(): Int = sortConfig.getSortType()

    override fun isShareMode(): Boolean = false
}
