/*
 * Reports a click on a list item, together with its cursor position and the size text that the
 * current list state formats for the file's id. A missing file or position skips the report but
 * still returns true.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.statistics.reportItemClick
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class FileStatisticsUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    /**
     * 统计文件点击。
     */
    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        val wrapper = params["cloud_file"] as? CloudFile ?: return true
        val cursor = params["cursor_position"] as? Int ?: return true
        viewModel.apply {
            val sizeText = listState.value?.formatSize(wrapper.fileId)
            reportItemClick(wrapper, cursor, sizeText)
        }
        return true
    }
}
