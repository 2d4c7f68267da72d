/*
 * Builds one add button into the file list's root layout and lets sibling use cases update it
 * afterward. AddButtonInitUseCase must run first: it finds the add-button layout and the list
 * RecyclerView, creates the AddButtonView and stores it in the shared addButton field. The
 * visibility, hide and file use cases act only through that field. Until init has succeeded they
 * change nothing, yet still return true. Each use case is an inner class so it can reach that one
 * field.
 */
package com.baidu.netdisk.filelist.usecase

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.statistics.ClickType
import com.baidu.netdisk.filelist.statistics.reportFunctionClick
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.newandupload.AddButtonView

/**
 * 添加按钮用例集合
 */
class AddButtonUseCases : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    val initUseCase = AddButtonInitUseCase()
    val visibilityUseCase = AddButtonVisibilityUseCase()
    val hideUseCase = AddButtonHideUseCase()
    val fileUseCase = AddButtonFileUseCase()

    /**
     * Set only by AddButtonInitUseCase and null until then; the other use cases skip their work
     * through the safe call.
     */
    private var addButton: AddButtonView? = null

    /** 初始化添加按钮 */
    inner class AddButtonInitUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            val fragment = viewModel.fragment
            // Returns false without creating a button when the fragment has no view yet, or when
            // either expected view is missing or of another type; the field stays unset in that
            // case.
            val rootView = fragment.view ?: return false
            val addButtonLayout = rootView.findViewById<View>(
                com.baidu.netdisk.filesystemcommon.R.id.add_button_layout
            ) as? ViewGroup ?: return false
            addButtonLayout.setClickable(true)
            addButtonLayout.setFocusable(true)
            val recyclerView = rootView.findViewById<View>(
                com.baidu.netdisk.filesystemcommon.R.id.list_recycler_view
            ) as? RecyclerView ?: return false

            val addButton = AddButtonView(viewModel.activity)
            // Starts the button with the same pendingRefresh flag that AddButtonVisibilityUseCase
            // passes again later; the RecyclerView is handed to addListenerView.
            addButton.canShow(viewModel.pendingRefresh)
            addButton.initFrom(viewModel.fromPage, viewModel.activity)
            addButton.addListenerView(recyclerView)
            addButton.setImageResource(com.baidu.netdisk.filesystemcommon.R.drawable.add_new_upload)
            addButton.setAdditionalClickListener(AddButtonClickListener(viewModel, recyclerView))
            // Running init again replaces the stored reference with the newly created button.
            this@AddButtonUseCases.addButton = addButton
            addButtonLayout.addView(addButton)
            return true
        }

        private inner class AddButtonClickListener(
            private val viewModel: FileListViewModel<CloudFile>,
            private val recyclerView: RecyclerView
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only reports the ADD_CLK statistic; it is registered through
                // setAdditionalClickListener.
                viewModel.reportFunctionClick(ClickType.ADD_CLK)
            }
        }
    }

    /** 添加按钮可见性 */
    inner class AddButtonVisibilityUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            addButton?.canShow(viewModel.pendingRefresh)
            return true
        }
    }

    /** 隐藏添加按钮 */
    inner class AddButtonHideUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            addButton?.canShow(false)
            return true
        }
    }

    /** 设置添加按钮文件 */
    inner class AddButtonFileUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            // Returns false when the list state or its model is null; otherwise hands the model to
            // the button and returns true even if no button exists yet.
            val state = viewModel.listState.value ?: return false
            val file = state.model ?: return false
            addButton?.setFile(file)
            return true
        }
    }
}
