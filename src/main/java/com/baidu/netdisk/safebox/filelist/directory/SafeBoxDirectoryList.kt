package com.baidu.netdisk.safebox.filelist.directory

import android.net.Uri
import android.os.Bundle
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.state.FileListFilter
import com.baidu.netdisk.filelist.state.FileListSectionProvider
import com.baidu.netdisk.filelist.state.FileListState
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
    filter: FileListFilter?,
    sectionProvider: FileListSectionProvider<CloudFile, Any>? = null
) : FileListState<CloudFile>(
    currentDir, loadParams, uri, mode,
    sortConfig, filter, sectionProvider
) {

    /**
     * The safe box list is private, not shared, not searchable, and shows neither header nor
     * footer.
     */
    override fun isPrivate(): Boolean = true

    override fun isShared(): Boolean = false

    override fun isSearchable(): Boolean = false

    override fun showsFooter(): Boolean = false

    override fun showsHeader(): Boolean = false

    override fun getListType(): Int = 1

    /**
     * No safe box directory is ever treated as the root.
     */
    override fun isRootDir(): Boolean = false

    /**
     * A null path yields an empty string, so callers never receive null.
     */
    override fun getCurrentPath(): String = if (currentDir.path != null) currentDir.path else ""

    /**
     * Returns null for every value, so the list gets no section titles.
     */
    override fun getSectionTitle(value: Long): String? = null
}
