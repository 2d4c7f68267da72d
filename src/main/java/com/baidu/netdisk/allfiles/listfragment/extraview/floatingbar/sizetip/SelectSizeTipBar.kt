/*
 * A floating bar that shows the formatted total size of a selection holding no folders, driven by
 * the LiveData totals in the view model's selection. bindView stores the view and subscribes one
 * observer to each total, but when the data pack is disabled it subscribes nothing, so the view
 * keeps its initial GONE state. The tip appears only when no folders are selected, the total is
 * above zero and a data pack is available. destroy removes the view from its parent and drops the
 * reference.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip

import androidx.lifecycle.Observer
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.download.base.caller.DataPackCaller
import com.baidu.netdisk.filelist.extraview.ListFloatingBar
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.utils.FormatUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("SelectSizeTipBar")
class SelectSizeTipBar(private val viewModel: FileListViewModel<CloudFile>) : ListFloatingBar<CloudFile>(viewModel) {

    private var barView: SelectSizeTipBarView? = null

    override val type: String
        get() = "select_size_tip"

    fun bindView(barView: SelectSizeTipBarView) {
        this.barView = barView
        subscribeUiData()
        d("bindView:$barView")
    }

    private fun subscribeUiData(){
        if(!DataPackCaller.isDataPackEnable()){
            return
        }
        d("subscribeUiData")
        viewModel.selection.totalSize.observe(viewModel.lifecycleOwner, Observer {
            // A null folderCount fails this check, so size changes are ignored until a count has
            // been set.
            if (viewModel.selection.folderCount.value?.let { count -> count <= 0 } == true){
                showSizeTipView(it)
            }
        })
        viewModel.selection.folderCount.observe(viewModel.lifecycleOwner, Observer {
            // A null count or any selected folder hides the tip. With zero folders, the tip is
            // shown only for a total above zero; a total of 0 or null leaves the view as it was.
            if(it != null && it == 0){
                viewModel.selection.totalSize.value?.takeIf { size -> size > 0 }?.let {
                    showSizeTipView(it)
                }
            }else{
                hideSizeTipView()
            }
        })
    }

    private fun showSizeTipView(totalSize: Long){
        d("showSizeTipView: totalSize:$totalSize")
        // A missing data pack counts as unavailable and hides the tip, and a totalSize of 0 hides
        // it whatever the pack reports.
        when (totalSize > 0 && DataPackCaller.getDataPack()?.available?: -1L > 0){
            true->{
                barView?.show(FormatUtils.formatSmallStorageSize(totalSize))
            }
            else-> hideSizeTipView()
        }
    }

    private fun hideSizeTipView(){
        d("hideSizeTipView")
        barView?.hide()
    }

    fun destroy(){
        d("destroy")
        barView?.destroy()
        barView = null
    }
}
