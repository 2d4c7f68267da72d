/*
 * Handles an activity result that carries a CloudFile back for the directory being shown. For
 * request code 300 with RESULT_OK and a file of the same id, it copies the returned share fields
 * onto the current model and clears focus. It may then open the property album and navigate back.
 * True is returned only on that matching-id path.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.filesystem.fileactions.FileOpener

/**
 * 根据返回的目录信息更新当前目录。
 */
class ShareDirectoryResultUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any>): Boolean {
        // All three extras and the current model must be present, otherwise the result is left
        // unhandled.
        val requestCode = params["activity_request_code"] as? Int ?: return false
        val resultCode = params["activity_result_code"] as? Int ?: return false
        val data = params["activity_result_data"] as? Intent ?: return false
        val wrapper = viewModel.listState.value?.model ?: return false
        when (requestCode) {
            300 -> {
                if (Activity.RESULT_OK == resultCode) {
                    val wrapper1 = data.getParcelableExtra<CloudFile>("KEY_FILE_WRAPPER")
                    if (wrapper1 != null) {
                        // A file with a different id leaves the model untouched and falls through
                        // to false.
                        if (wrapper1.fileId == wrapper.fileId) {
                            wrapper.directoryType = wrapper1.directoryType
                            wrapper.isMySharedRootDirectory = wrapper1.isMySharedRootDirectory
                            wrapper.isMySharedSubDirectory = wrapper1.isMySharedSubDirectory
                            wrapper.ownerUK = wrapper1.ownerUK
                            viewModel.focusedPosition.value = -1
                            // Example: a shared-to-me directory whose image is not ready gives
                            // false, so no album opens even with a valid category and path.
                            val needStartAlbum =
                                !wrapper1.isSharedToMeDirectory || wrapper1.isImageReady
                            if (CloudFileContract.CloudFileUris.isValidCategory(wrapper1.directoryType) &&
                                needStartAlbum &&
                                wrapper1.path != null
                            ) {
                                FileOpener.openPropertyAlbum(wrapper1, viewModel.activity)
                                viewModel.back()
                            }
                            return true
                        }
                    }
                }
            }
        }
        return false
    }
}
