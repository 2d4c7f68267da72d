/*
 * Forwards share-directory change notices into the list view model. Changed shared-to-me paths
 * become the breadcrumbs, and a UI refresh clears the focused position.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.sharedirectory.IShareDirectoryChangeNoticeable

internal class ShareChangeListener(
    private val viewModel: FileListViewModel<CloudFile>,
) : IShareDirectoryChangeNoticeable {
    override fun setShareToMeChangedPaths(data: List<String>) {
        viewModel.breadcrumbs.value = data
    }

    override fun setMyShareChangedPaths(data: List<String>) {
    }

    override fun refreshNotificationUI() {
        // -1 means no item is focused.
        viewModel.focusedPosition.value = -1
    }
}
