/*
 * Removes one deselected cloud file from the selection totals. It mirrors AddSelectionSize, but
 * treats a null total as zero and clamps the result at zero. It returns false when params has no
 * CloudFile under "cloud_file".
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class SubtractSelectionSize : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        (params["cloud_file"] as? CloudFile)?.let {
            // counts and sizes never drop below zero
            if (it.isDirectory) {
                viewModel.selection.folderCount.let {
                    // A count of 0 or below, or a null count, becomes 0; a count of 3 becomes 2.
                    it.value = when(val value = it.value ?: 0){
                        in (1..Int.MAX_VALUE)-> value - 1
                        else-> 0
                    }
                }
            } else {
                viewModel.selection.totalSize.let { totalSize ->
                    totalSize.value = when(val value = totalSize.value ?: 0L){
                        in (0..Long.MAX_VALUE)-> when(val newEvalue = value - it.size){
                            in (0..Long.MAX_VALUE)-> newEvalue
                            else-> 0L
                        }
                        else-> 0L
                    }
                }
            }
            return true
        }
        return false
    }
}
