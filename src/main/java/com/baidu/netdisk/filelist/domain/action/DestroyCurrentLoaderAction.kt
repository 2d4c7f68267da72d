package com.baidu.netdisk.filelist.domain.action

import androidx.loader.app.LoaderManager
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class DestroyCurrentLoaderAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val loaderId = viewModel.listState.value?.loadParams?.get("com.baidu.netdisk.EXTRA_LOADER_ID") as? Int
        if (loaderId != null) {
            // The LoaderManager is looked up on each call from the view model's fragment.
            LoaderManager.getInstance(viewModel.fragment).destroyLoader(loaderId)
            return true
        }
        return false
    }
}
