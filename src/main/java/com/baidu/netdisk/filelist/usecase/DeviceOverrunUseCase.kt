/*
 * Asks DownloadProviderCaller for the device-overrun check and always returns true; neither the
 * view model nor the params are read.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.component.filesystem.caller.DownloadProviderCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 设备超限 UseCase
 */
class DeviceOverrunUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        DownloadProviderCaller.getDeviceOverrun()
        return true
    }
}
