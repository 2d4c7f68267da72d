/*
 * A lifecycle use case that exposes two steps, one creating the size tip bar and one tearing it
 * down. showStep builds a new SelectSizeTipBar and registers it in the view model's floatingBars
 * map under "select_size_tip", creating the map if it is absent. hideStep destroys that bar's
 * view. Both inner steps share selectSizeTipBar, so hideStep acts only on the bar made by the
 * latest showStep.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListLifecycleUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.extraview.ListFloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("SelectSizeTipUseCase")
class SelectSizeTipUseCase : FileListLifecycleUseCase<FileListViewModel<CloudFile>>() {

    private var selectSizeTipBar: SelectSizeTipBar? = null
    val showStep: ShowSizeTipStep = ShowSizeTipStep()
    val hideStep: HideSizeTipStep = HideSizeTipStep()

    inner class ShowSizeTipStep : FileListUseCase<FileListViewModel<CloudFile>>() {

        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            // The map is created on first use; being a LinkedHashMap, it keeps the bars in
            // insertion order.
            if (viewModel.floatingBars.value == null) {
                viewModel.floatingBars.value = LinkedHashMap<String, ListFloatingBar<Any>>()
            }
            selectSizeTipBar = SelectSizeTipBar(viewModel)
            selectSizeTipBar?.run {
                // The key matches SelectSizeTipBar.type, and put replaces any bar already stored
                // under it. The map is changed in place without assigning floatingBars.value
                // again, so this put alone does not notify floatingBars observers.
                viewModel.floatingBars.value?.put("select_size_tip", this as ListFloatingBar<Any>)
            }
            d("execute: ${viewModel.floatingBars.value}")
            return true
        }
    }

    inner class HideSizeTipStep : FileListUseCase<FileListViewModel<CloudFile>>(){
        override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
            // Only the bar's view is destroyed; selectSizeTipBar and its floatingBars entry
            // remain. Nothing happens if showStep has never run.
            selectSizeTipBar?.destroy()
            return true
        }
    }
}
