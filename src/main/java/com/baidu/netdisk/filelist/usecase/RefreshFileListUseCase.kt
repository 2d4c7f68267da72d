/*
 * Refreshes once per set flag: when key_refresh_filelist is true in AppConfig4, it is cleared
 * before refresh runs, so later calls skip refreshing until it is set again.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 刷新文件列表
 */
class RefreshFileListUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute3(viewModel: FileListViewModel<Any>, params: Map<String, Any?>): Boolean {
        if (AppConfig4.getInstance().getBoolean("key_refresh_filelist")) {
            AppConfig4.getInstance().putBoolean("key_refresh_filelist", false)
            viewModel.refresh()
        }
        return true
    }
}
