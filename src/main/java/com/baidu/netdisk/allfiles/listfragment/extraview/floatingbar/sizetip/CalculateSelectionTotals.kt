/*
 * Rebuilds the selection totals from scratch by walking every row of the view model's current list
 * cursor. It counts directories, sums the sizes of all other rows, and then publishes both values.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar.sizetip

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class CalculateSelectionTotals : FileListUseCase<FileListViewModel<CloudFile>>() {
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        viewModel.listDataCursor.value?.run {
            var totalSize = 0L
            var folderCount = 0
            // A null cursor value or an empty cursor leaves both totals untouched and returns
            // false.
            if(moveToFirst()){
                do{
                    // Rows where createObject yields null are skipped. For example, rows for a
                    // directory, a 10-byte file and a 30-byte file give folderCount 1 and
                    // totalSize 40.
                    createObject()?.let {
                        if (it.isDirectory){
                            folderCount ++
                        }else{
                            totalSize += it.size
                        }
                    }
                }while (moveToNext())
                // totalSize is published before folderCount, so a folderCount observer that reads
                // totalSize sees the new sum.
                viewModel.selection.totalSize.value = totalSize
                viewModel.selection.folderCount.value = folderCount
                return true
            }
        }
        return false
    }
}
