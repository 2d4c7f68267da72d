/*
 * Sets the file list's visibility LiveData. It is always visible when the fragment arguments mark
 * it as embedded in the main tab; otherwise it is visible only in select mode and gone elsewhere.
 * Missing arguments count as not embedded, and every path returns true.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import android.view.View
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class SafeBoxEmbedVisibilityUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if (viewModel.fragment.arguments?.getBoolean("extra_embed_in_main_tab") == true) {
            viewModel.visibility().value = View.VISIBLE
            return true
        }
        if (viewModel.isSelectMode()) {
            viewModel.visibility().value = View.VISIBLE
        } else {
            viewModel.visibility().value = View.GONE
        }
        return true
    }

}
