/*
 * Restores a saved bottom margin onto the manage_group view, reading a dp value from the view
 * model's restored state and converting it to pixels. It returns false when the fragment has no
 * view or that view is missing.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.view.View
import android.widget.RelativeLayout
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.youth.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils

class ManageGroupMarginUseCase : FileListUseCase<FileListViewModel<Any>>() {
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        viewModel.fragment.view?.run {
            val manageView = findViewById<View>(R.id.manage_group) ?: return false
            // -1 stands for both "no restored state" and "key absent", so the check below skips
            // both; a saved 0 still sets the margin to 0.
            val queryMarginBottom = viewModel.restoredState?.getInt("task_query_margin_bottom", -1) ?: -1
            if (queryMarginBottom >= 0){
                // Only RelativeLayout params are changed; with any other layout the margin is left
                // alone, but true is still returned.
                val alpha = (manageView.layoutParams as? RelativeLayout.LayoutParams)
                alpha?.let {
                    it.bottomMargin = DimensionUtils.dip2px(manageView.context, queryMarginBottom.toFloat())
                }
            }
            return true
        }
        return false
    }
}
