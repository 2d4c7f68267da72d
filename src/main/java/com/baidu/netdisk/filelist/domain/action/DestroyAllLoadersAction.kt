package com.baidu.netdisk.filelist.domain.action

import androidx.loader.app.LoaderManager
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class DestroyAllLoadersAction : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val loaderManager = LoaderManager.getInstance(viewModel.fragment)
        viewModel.navigationStack.forEach { entry ->
            val extra = entry?.loadParams?.get("com.baidu.netdisk.EXTRA_LOADER_ID") as? Int
            // Null entries and entries without an Int loader id are skipped, so the action always
            // returns true.
            if (extra != null) {
                loaderManager.destroyLoader(extra)
            }
        }
        return true
    }
}
