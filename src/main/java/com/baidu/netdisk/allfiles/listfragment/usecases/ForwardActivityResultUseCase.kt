/*
 * Passes one activity result on to a new activity launch. When a result with request code 11 comes
 * back with result code 13, the returned Intent is started for request code 14. A missing or
 * mistyped parameter, or any other codes, returns false.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.content.Intent
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel

class ForwardActivityResultUseCase : FileListUseCase<FileListViewModel<Any>>() {

    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any?>): Boolean {
        val requestCode = params["activity_request_code"] as? Int ?: return false
        val data = params["activity_result_data"] as? Intent ?: return false
        val resultCode = params["activity_result_code"] as? Int ?: return false

        if (requestCode == 11 && resultCode == 13) {
            viewModel.activity.startActivityForResult(data, 14)
            return true
        }
        return false
    }
}
