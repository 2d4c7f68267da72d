/*
 * Refreshes the view model when the empty view's refresh control is clicked, and may record a
 * statistics event for the bound directory.
 */
package com.baidu.netdisk.filelist.usecase

import android.view.View
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.diff.CloudFileDiffState
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields

/**
 * 点击刷新当前目录
 */
class RefreshClickListener(private val viewModel: FileListViewModel<CloudFile>,
                           private val currentDir: CloudFile) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.refresh()
        // The event is recorded only when the diff state reports success, using the directory path
        // captured when the listener was built.
        if (CloudFileDiffState.isSuccessful()) {
            NetdiskStatisticsLogForMutilFields.getInstance().recordEvent(
                    "USER_CLICK_DIFF_PATH", currentDir.path)
        }
    }
}
