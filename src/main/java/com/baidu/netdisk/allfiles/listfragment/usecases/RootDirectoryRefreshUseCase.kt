/*
 * Reloads the root folder listing from the activity's cloud_file_service. It returns false unless
 * the activity is an OldBaseActivity that provides that service. In list mode 0 showing "/", the
 * service's rootFolderCursor is placed in listDataCursor and the list cursor.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.app.Activity
import com.baidu.netdisk.cloudfile.CloudFileService
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity

class RootDirectoryRefreshUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        val service = getServiceOrNull<CloudFileService>(viewModel.activity,
                "cloud_file_service") ?: return false
        // loading is set true and back to false synchronously around the swap, and execute returns
        // true even when the root check fails.
        viewModel.loading.value = true

        if (viewModel.fileListState.value?.getMode() == 0 &&
            "/" == viewModel.fileListState.value?.getCurrentFile()?.path) {
            viewModel.listDataCursor.value = service.rootFolderCursor
            viewModel.updateListCursor(service.rootFolderCursor)
        }

        viewModel.loading.value = false
        return true
    }

    /**
     * The service is cast unchecked to T, so its type is only checked where the caller uses it.
     */
    private fun <T> getServiceOrNull(activity: Activity, name: String): T? {
        if (activity !is OldBaseActivity) {
            return null
        }
        return activity.getService(name)
    }
}
