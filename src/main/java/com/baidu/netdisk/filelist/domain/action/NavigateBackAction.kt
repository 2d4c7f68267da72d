package com.baidu.netdisk.filelist.domain.action

import androidx.loader.app.LoaderManager
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class NavigateBackAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if (viewModel.navigationStack.empty()) return false

        viewModel.isSettingUpDirectory.value = true
        // Without target_path the top entry's path is used, so exactly one step back is taken.
        val targetPath = params["target_path"] ?: viewModel.navigationStack.peek().pathText
        var lastLoaderId = viewModel.listState.value?.loadParams?.get("com.baidu.netdisk.EXTRA_LOADER_ID") as? Int
        val sectionProvider = viewModel.listState.value?.indexer

        // Pop entries until the target path or the bottom of the stack is reached,
        // destroying the loader of each directory that is left behind
        while (!viewModel.navigationStack.empty()) {
            if (lastLoaderId != null) {
                LoaderManager.getInstance(viewModel.fragment).destroyLoader(lastLoaderId!!)
            }
            val previous = viewModel.navigationStack.pop()
            if (targetPath == previous.pathText || viewModel.navigationStack.isEmpty()) {
                // The section indexer of the directory being left is carried over to the restored
                // entry.
                previous.indexer = sectionProvider
                viewModel.listState.value = previous
                break
            }
            // Only entries that did not match pass their id forward, so the loader of the entry
            // that becomes current is not destroyed.
            lastLoaderId = previous.loadParams.get("com.baidu.netdisk.EXTRA_LOADER_ID") as? Int
        }

        viewModel.isSettingUpDirectory.value = false
        return true
    }
}
