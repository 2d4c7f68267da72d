/*
 * Inflates the empty-list layout into a container passed in params. Its refresh button reloads the
 * list, and a click on its root view opens the upload dialog. When the added flag is set from
 * outside through setAdded, execute does nothing and returns true. execute itself never sets that
 * flag.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.youth.R
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_home.HomeContext

class EmptyViewActionsUseCase : FileListUseCase<FileListViewModel<Any>>() {
    /**
     * Changed only through setAdded. While it is true, execute inflates nothing.
     */
    private var isAdded = false

    fun setAdded(added: Boolean) {
        isAdded = added
    }

    fun isAdded() = isAdded

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        if (isAdded()) {
            return true
        }
        // If the value is missing or is not a RelativeLayout, the method returns false and no
        // views change.
        val emptyViewContainer = params["empty_container"] as? RelativeLayout

        return emptyViewContainer?.let { container ->
            container.findViewById<View>(R.id.file_list_empty)?.also {
                container.removeView(it)
            }
            // attachToRoot is true, so inflate returns the container itself. The findViewById
            // calls below therefore search the whole container.
            val emptyView =
                LayoutInflater.from(viewModel.activity)
                    .inflate(R.layout.youth_filelist_empty, container, true)
            emptyView.findViewById<View>(R.id.refresh).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewModel.refresh()
                }
            })
            emptyView.findViewById<View>(R.id.root).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    HomeContext.showUploadDialog(viewModel.activity)
                }
            })
            true
        } ?: false
    }
}
