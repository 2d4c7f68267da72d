package com.baidu.netdisk.filelist

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.facade.FileListController
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener

/**
 * The controller of a list of cloud files that the user navigates through directories; it also
 * answers the host's title bar (back, more).
 */
open class FileListNavigation : FileListController<CloudFile>(), ICommonTitleBarClickListener {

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

    /** Goes back up to the directory at path; false when the list did not move (or has no model yet). */
    fun backToPath(path: String): Boolean = viewModel?.navigateBackTo(path) ?: false

    /** The host's title bar shows the list's current directory again. */
    fun updateTitleBar() {
        viewModel?.updateTitleBar()
    }

    override fun onBackButtonClicked() {
        viewModel?.back()
    }

    override fun onRightButtonClicked(v: View) {
        onNavigationMoreClick(v)
    }
}
