package com.baidu.netdisk.filelist.domain.action

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.model.ListPositions
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class NavigateIntoDirAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // Without a current directory nothing is pushed and the action returns false.
        val currentDir = viewModel.currentListDir.value ?: return false
        viewModel.dirStack.push(currentDir)
        // A negative first index counts as absent, so the default position is stored instead.
        val listPos = params["list_position"] as Pair<Int, Int>?
        currentDir.listPosition = if (listPos != null && listPos.first >= 0) listPos
        else ListPositions.defaultPosition()
        return true
    }
}
