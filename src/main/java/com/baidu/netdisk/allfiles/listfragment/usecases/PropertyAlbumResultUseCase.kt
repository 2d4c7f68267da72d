/*
 * Handles the result from the property-album screen. For request code 103 it reads a CloudFile
 * from the Intent extra named by ImageApiCaller. It hands that CloudFile to the fragment's
 * FileListController when the controller implements FileListNavigation. It returns true whenever
 * the directory is present, even without such a controller, and false for other request codes or a
 * missing extra.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.content.Intent
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.ImageApiCaller
import com.baidu.netdisk.filelist.controller.FileListController
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class PropertyAlbumResultUseCase : FileListUseCase<FileListViewModel<CloudFile>>() {

    override fun execute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        val requestCode = params["activity_request_code"] as? Int ?: return false
        val data = params["activity_result_data"] as? Intent ?: return false
        if (requestCode == 103) {
            val dir = data.getParcelableExtra<CloudFile>(
                    ImageApiCaller.getPropertyAlbumActivity2ChangePropertyToNormalDir())
            if (dir != null) {
                // The controller is looked up per fragment, and any other controller type skips
                // the update silently.
                val controller = FileListController.manager.get(viewModel.fragment)
                if (controller is FileListNavigation) {
                    controller.handleStartPropertyAlbumResult(dir)
                }
                return true
            }
        }
        return false
    }
}
