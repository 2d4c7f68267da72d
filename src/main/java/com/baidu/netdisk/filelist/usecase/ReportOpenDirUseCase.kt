/*
 * Reports that the current directory was opened by passing its path, and its fileId as a string,
 * to CommonApiCaller.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 上报打开目录 UseCase
 */
class ReportOpenDirUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        // A missing directory state or current file skips the report but still returns true.
        val state = viewModel.directoryState.value ?: return true
        val file = state.currentFile ?: return true
        CommonApiCaller.reportOpenDir(file.path, file.fileId.toString())
        return true
    }
}
