/*
 * Groups three share-related use cases that all drive one ShareDirectoryNotificationPresenter
 * owned by the outer lifecycle use case. Notice starts the presenter's loaders for the current
 * path, with a listener wired to the view model. Reload deletes the stored records for that path,
 * and entry starts the shared-to-me state loader. Each returns false when the list state, its path
 * or a FragmentActivity is missing.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.cloudfile.ShareDirectoryNotificationPresenter

internal class ShareDirectoryUseCases : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    private val shareNotifier = ShareDirectoryNotificationPresenter()

    val shareNotice = ShareNoticeUseCase()
    val shareReload = ShareReloadUseCase()
    val shareEntry = ShareEntryUseCase()

    /**
     * As inner classes, these use cases reach the outer shareNotifier, so all three instances held
     * here share one presenter.
     */
    internal inner class ShareNoticeUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            val currentState = viewModel.listState.value
            val path = currentState?.pathText ?: return false
            val activity = viewModel.activity as? FragmentActivity ?: return false
            // A new ShareChangeListener is built on each call and bound to the view model passed
            // in.
            shareNotifier.startLoaders(activity, path, ShareChangeListener(viewModel))
            return true
        }
    }

    internal inner class ShareReloadUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            val currentState = viewModel.listState.value
            val path = currentState?.pathText ?: return false
            shareNotifier.deleteSharedDirectoryRecords(path, false)
            return true
        }
    }

    internal inner class ShareEntryUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
            val activity = viewModel.activity as? FragmentActivity ?: return false
            shareNotifier.startShareToMeStateLoader(activity)
            return true
        }
    }
}
