/*
 * Three use cases share one ProbationaryBar reference. Attach builds the bar for a few list
 * categories and registers it in the view model's footer map. Detach tears it down, and result
 * forwards activity results to it. Detach and result act only through the shared field, so they do
 * nothing until attach has created a bar.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.content.Intent
import com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.ProbationaryBar
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * 试用操作栏相关的UseCase集合。
 *
 */
class FileListProbationaryBarUseCases : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    /**
     * Set by the attach use case and read by the other two; stays null while the current category
     * is not one of the allowed values.
     */
    private var probationaryBar: ProbationaryBar? = null

    val attachUseCase = ProbationaryBarAttachUseCase()

    val detachUseCase = ProbationaryBarDetachUseCase()

    val resultUseCase = ProbationaryBarResultUseCase()

    /**
     * 为允许的category创建试用操作栏并加入列表。
     */
    inner class ProbationaryBarAttachUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            val state = viewModel.listState.value
            val categoryIndex = state?.model?.category
            if (categoryIndex.isProbationaryCategory()) {
                // Creates an insertion-ordered footer map on first use; an existing map keeps its
                // other footers.
                if (viewModel.footerViews.value == null) {
                    viewModel.footerViews.value = LinkedHashMap()
                }
                probationaryBar = ProbationaryBar(viewModel)
                // Stored under a fixed key, so a repeated attach replaces the earlier entry
                // instead of adding a second one.
                probationaryBar?.also { viewModel.footerViews.value?.put(ProbationaryBarKeys.probationaryBarKey, it) }
            }
            return true
        }

        // A null category, from a missing list state or model, matches none of the values and
        // gives false.
        private fun Int?.isProbationaryCategory(): Boolean =
            // 允许显示试用操作栏的category
            this == 4 ||
                    this == 0 ||
                    this == 1

    }

    /**
     * 销毁试用操作栏。
     */
    inner class ProbationaryBarDetachUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            probationaryBar?.destory()
            return true
        }
    }

    /**
     * 系统Activity结果到来时触发此UseCase。
     */
    inner class ProbationaryBarResultUseCase : FileListUseCase<FileListViewModel<Any>>() {
        override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
            // A missing or wrongly typed extra returns false without touching the bar.
            val requestCode = params["activity_request_code"] as? Int ?: return false
            val resultCode = params["activity_result_code"] as? Int ?: return false
            val data = params["activity_result_data"] as? Intent ?: return false
            probationaryBar?.onActivityResult(requestCode, resultCode, data)
            return true
        }
    }
}
