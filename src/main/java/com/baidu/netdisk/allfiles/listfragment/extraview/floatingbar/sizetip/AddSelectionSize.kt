/*
 * Adds one newly selected cloud file to the selection totals kept on the view model. A directory
 * raises folderCount by one, and any other file adds its size to totalSize. It returns false when
 * params has no CloudFile under "cloud_file".
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class AddSelectionSize : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        (params["cloud_file"] as? CloudFile)?.let {
            if (it.isDirectory){
                viewModel.selection.folderCount.let {
                    // A null count stays null instead of becoming 1, so the totals need a starting
                    // value first, such as the zeros set by ResetSelectionCounts; a count of 2
                    // becomes 3.
                    it.value = it.value?.let { folderCount-> folderCount + 1 }
                }
            }else{
                viewModel.selection.totalSize.let { totalSize ->
                    totalSize.value = totalSize.value?.let { size-> size + it.size }
                }
            }
            return true
        }
        return false
    }

}
