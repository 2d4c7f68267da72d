/*
 * Shows the loading state in the file list's loading view. The text depends on a stored flag: the
 * normal loading text once the cloud file database upgrade is done, and an upgrade hint before
 * that.
 */
package com.baidu.netdisk.filelist.usecase

import android.widget.RelativeLayout
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.cursorlist.R
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.view.FileListEmptyView
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 文件列表加载中提示框
 */
class LoadingViewBinder : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(
        viewModel: FileListViewModel<CloudFile>,
        params: Map<String, Any>
    ): Boolean {
        // Returns false without changing any view when the container or the loading view is
        // missing.
        val loadingContainer = params["loading_container"] as? RelativeLayout ?: return false
        val fileListEmptyView = loadingContainer.findViewById<FileListEmptyView>(R.id.file_list_loading) ?: return false

        // cloudfile数据库升级完成
        val cloudFileUpgradeFinished = AppConfig4.getInstance().getBoolean("key_cloud_file_database_upgraded", false)
        // The flag defaults to false, so the upgrade hint appears until the flag has been stored
        // as true.
        val loadingStringResId = if (cloudFileUpgradeFinished) R.string.loading else R.string.cloud_file_database_upgrade_hint
        fileListEmptyView.setLoading(loadingStringResId)
        return true
    }

}

/** The list configurators' name for the loading view's use case. */
typealias EnterLoadingUseCase = LoadingViewBinder
