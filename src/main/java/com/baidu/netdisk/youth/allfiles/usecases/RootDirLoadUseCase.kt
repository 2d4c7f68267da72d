/*
 * Reloads the root directory listing from the cloud file service found on the activity. The lookup
 * only works on an OldBaseActivity; without one, or without the service, execute returns false.
 * For the "/" path on page 0 it queries the service and pushes the results into the view model,
 * with stateDirty held true while it does so.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.app.Activity
import com.baidu.netdisk.cloudfile.CloudFileService
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.architecture.ui.OldBaseActivity

class RootDirLoadUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        val cloudFileService: CloudFileService? = findService(viewModel.activity,
            "cloud_file_service")
        cloudFileService?.run {
            viewModel.stateDirty.value = true
            val listState = viewModel.listState.value
            if (listState?.pageIndex == 0 && "/" == listState.model?.path) {
                // queryCursor is called twice, so listData and the list data cursor each receive
                // their own cursor.
                viewModel.listData.value = queryCursor()
                viewModel.setListDataCursor(queryCursor())
            }
            viewModel.stateDirty.value = false
            return true
        }
        return false
    }

    private fun <T> findService(activity: Activity, name: String): T? {
        if (activity !is OldBaseActivity) {
            return null
        }
        return activity.getService(name)
    }
}
