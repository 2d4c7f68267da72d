package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 列表状态恢复 UseCase：列表回到前台时，恢复在别处修改过的列表布局（current_layout_type）
 */
class RestoreListStateUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val current = viewModel.currentLayoutType.value ?: 0
        val stored = AppConfig4.getInstance().getInt("current_layout_type", current)
        // An unchanged layout is not published again, so the list is not laid out twice.
        if (stored != current) {
            viewModel.currentLayoutType.value = stored
        }
        return true
    }
}
