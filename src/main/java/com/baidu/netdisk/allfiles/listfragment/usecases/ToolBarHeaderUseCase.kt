/*
 * Adds a full-width toolbar header on each run. execute stores the view model first, and the lazy
 * header is then built from it on first use. Later calls reuse that same header instance.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.allfiles.listfragment.extraview.header.FileListToolBarHeader
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListHeaderSlot
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

/**
 * Header工具栏
 */
class ToolBarHeaderUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    lateinit var viewModel: FileListViewModel<CloudFile>

    /**
     * The lazy body reads viewModel, so it must not be touched before execute assigns it. The
     * header keeps the first view model even if later calls pass another.
     */
    private val toolBarHeaderLazy = lazy { FileListToolBarHeader(viewModel) }

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        this.viewModel = viewModel
        viewModel.headerSlot.addFullWidthHeader(getToolBarHeader(), ListHeaderSlot.AddConflictStrategy.IGNORE)
        return true
    }

    private fun getToolBarHeader(): FileListToolBarHeader {
        return toolBarHeaderLazy.value
    }
}
