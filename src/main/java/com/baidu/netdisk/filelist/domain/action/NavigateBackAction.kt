package com.baidu.netdisk.filelist.domain.action

import androidx.loader.app.LoaderManager
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class NavigateBackAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // An empty stack means there is nothing to go back to.
        if (viewModel.dirStack.empty()) return false

        viewModel.navigating.value = true
        // Without "target_path", the target is the top entry, so only one level is popped.
        val targetPath = params["target_path"] ?: viewModel.dirStack.peek().path
        var lastLoaderId = viewModel.currentListDir.value?.extras?.get("com.baidu.netdisk.EXTRA_LOADER_ID") as? Int
        val sectionProvider = viewModel.currentListDir.value?.sectionProvider

        // Pop entries until the target path or the bottom of the stack is reached,
        // destroying the loader of each directory that is left behind
        while (!viewModel.dirStack.empty()) {
            if (lastLoaderId != null) {
                // Each pass destroys the loader of the directory just left, beginning with the
                // current one. The matched entry's own loader is kept.
                LoaderManager.getInstance(viewModel.lifecycleOwner).destroyLoader(lastLoaderId!!)
            }
            val previous = viewModel.dirStack.pop()
            // The bottom entry is restored even when no path matches. Example: with stack [A, B,
            // C] and target A, the loaders of the current directory, C and B are destroyed and A
            // becomes current.
            if (targetPath == previous.path || viewModel.dirStack.isEmpty()) {
                previous.restoreSections(sectionProvider)
                viewModel.currentListDir.value = previous
                break
            }
            lastLoaderId = previous.extras.get("com.baidu.netdisk.EXTRA_LOADER_ID") as? Int
        }

        // Cleared on every path past the empty-stack check.
        viewModel.navigating.value = false
        return true
    }
}
