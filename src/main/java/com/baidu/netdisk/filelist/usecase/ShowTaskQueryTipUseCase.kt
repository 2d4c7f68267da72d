/*
 * Shows the task query tip by enabling it in TaskQueryCaller and attaching it to the fragment's
 * task_query_layout.
 */
package com.baidu.netdisk.filelist.usecase

import android.view.View
import android.view.ViewGroup
import com.baidu.netdisk.component.filesystem.caller.TaskQueryCaller
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystemcommon.R

/**
 * 显示任务查询提示 UseCase
 */
class ShowTaskQueryTipUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        // A fragment that is not current is skipped, but the call still returns true.
        if (!viewModel.fragment.isCurrentFragment()) {
            return true
        }

        val taskQueryLayout = viewModel.fragment.findViewById<View>(R.id.task_query_layout)
                // Returns false when the view is missing or is not a ViewGroup.
                as? ViewGroup ?: return false

        TaskQueryCaller.setShowTaskQueryTip(true)
        TaskQueryCaller.attachView(taskQueryLayout)

        return true
    }
}
