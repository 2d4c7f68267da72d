package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 排序应用 UseCase：排序设置在别处被修改后（如排序弹窗、其他页面），列表回到前台时按新的排序重新提交当前目录
 */
class ApplySortUseCase : FileListUseCase<FileListViewModel<Any>>() {

    /** The sort type and descending flag the list last showed; null before the first call. */
    private var appliedSort: Pair<Int, Boolean>? = null

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // Without a directory state there is nothing to sort.
        val state = viewModel.listState.value ?: return false
        val sort = state.sortType to state.isSortDescending
        // The first call only records the sort; the state is submitted again only when it changed.
        if (appliedSort != null && appliedSort != sort) {
            viewModel.listState.value = state
        }
        appliedSort = sort
        return true
    }
}
