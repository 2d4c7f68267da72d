package com.baidu.netdisk.filelist

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.facade.FileListController

/**
 * The controller of a list of cloud files that the user navigates through directories.
 */
open class FileListNavigation : FileListController<CloudFile>() {

    /** The directory the list shows now, or null before the list has one. */
    fun getCurrentDirectory(): CloudFile? = viewModel?.listState?.value?.model
}
