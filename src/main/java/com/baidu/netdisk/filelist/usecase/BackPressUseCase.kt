/*
 * Handles a back press in three steps. If the activity is a BaseActivity whose backFragment
 * returns true, the press is consumed. Otherwise, if CommonApiCaller.backMainActivity on the
 * parent activity returns false, the activity finishes. In all other cases it returns false.
 */
package com.baidu.netdisk.filelist.usecase

import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 返回键处理
 */
class BackPressUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val activity = viewModel.activity
        when {
            activity is BaseActivity && activity.backFragment() -> return true
            !CommonApiCaller.backMainActivity(viewModel.activity.parent) -> {
                viewModel.activity.finish()
                return true
            }
            else -> return false
        }
    }
}
