package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.base.ZERO_WINDOW
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class NavigateIntoDirAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val currentDir = viewModel.listState.value ?: return false
        viewModel.navigationStack.push(currentDir)
        // A missing pair or a negative first value falls back to ZERO_WINDOW; for example (-1, 0)
        // gives ZERO_WINDOW, while (5, 0) is kept.
        val listPos = params["list_position"] as Pair<Int, Int>?
        currentDir.window = if (listPos != null && listPos.first >= 0) listPos
        else ZERO_WINDOW
        return true
    }
}
