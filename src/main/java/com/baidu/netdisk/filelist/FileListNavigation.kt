package com.baidu.netdisk.filelist

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.facade.FileListController

/**
 * The controller of a list of cloud files that the user navigates through directories.
 */
open class FileListNavigation : FileListController<CloudFile>() {

    /** The directory the list shows now, or null before the list has one. */
    fun getCurrentDirectory(): CloudFile? = viewModel?.listState?.value?.model

    /** Lists the directory again in the order the host has just stored (sortRule). */
    fun refreshListBySort(sortRule: Int) {
        viewModel?.dispatchReRank()
    }

    /** The title bar's more button: the list's more menu under anchor. */
    fun onNavigationMoreClick(anchor: View) {
        viewModel?.showMoreMenu(anchor)
    }
}
