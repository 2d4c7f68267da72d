/*
 * Inflates the empty-list layout into the container from params and wires only its refresh button
 * to reload the list. As with the actions variant, the added flag set through setAdded makes
 * execute a no-op that returns true.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.youth.R

class EmptyViewRefreshUseCase : FileListUseCase<FileListViewModel<Any>>() {
    /**
     * Set only through setAdded. While it is true, execute returns true without touching any
     * views.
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
        val emptyViewContainer = params["empty_container"] as? RelativeLayout

        // Returns false when params has no RelativeLayout under empty_container. Otherwise it
        // replaces any view with the file_list_empty id and returns true.
        return emptyViewContainer?.let { container ->
            container.findViewById<View>(R.id.file_list_empty)?.also {
                container.removeView(it)
            }
            // Because inflate attaches the layout to the container, emptyView is the container,
            // and the refresh lookup searches all of it.
            val emptyView = LayoutInflater.from(viewModel.activity).inflate(R.layout.youth_filelist_empty, container, true)
            emptyView.findViewById<View>(R.id.refresh).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    viewModel.refresh()
                }
            })
            true
        } ?: false
    }
}
