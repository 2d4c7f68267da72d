/*
 * Opens a property-album directory with FileOpener instead of listing it. It returns false when
 * the list state reports empty or the directory type is not a property album. It also returns
 * false when a directory shared to the user has no image ready yet.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.album.opener.FileOpener

class SharedDirectoryOpenUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        val targetDir = params["cloud_file"] as? CloudFile ?: return false
        // A missing list state counts as not empty, so it does not block opening.
        var isRegularDirectory = viewModel.fileListState.value?.isEmpty() ?: false
        val notSharedImageDir = targetDir.isSharedToMeDirectory && !targetDir.isImageReady
        if (isRegularDirectory || !CloudFileContract.CloudFileSelection.isPropertyAlbumDirectory(targetDir.directoryType) || notSharedImageDir) {
            return false
        }
        FileOpener.open(targetDir, viewModel.activity)
        return true
    }
}
