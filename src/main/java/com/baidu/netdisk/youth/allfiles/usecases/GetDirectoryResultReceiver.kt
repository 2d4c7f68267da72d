/*
 * Receives the result of a directory listing request on the main thread and reports it back to a
 * file list view model. Each outcome logs with the view model's trace path and the filename. It
 * then clears the loading flag and calls the optional finish callback with a success flag, the
 * view model and the params given at construction, so the caller can tie each callback to its
 * request.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.NetdiskLog
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * 获取目录内容结果接受器
 */
class GetDirectoryResultReceiver(reference: FileListViewModel<CloudFile>,
                                 val params: Map<String, Any?>,
                                 val finish: ((Boolean, FileListViewModel<CloudFile>,
                                               Map<String, Any?>) -> Unit)?,
                                 val filename: String?) :
    BaseResultReceiver<FileListViewModel<CloudFile>>(reference, Handler(Looper.getMainLooper()), null) {

    override fun onSuccess(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
        super.onSuccess(reference, bundle)
        NetdiskLog.info("filelist", reference.getTracePath(), "List receiver: Success: $filename")
        // The loading flag is cleared before finish runs, so the callback already sees loading as
        // false.
        reference.getLoadingState().value = false
        finish?.invoke(true, reference, params)
    }

    override fun onFailed(reference: FileListViewModel<CloudFile>,
                          errType: ErrorType,
                          errorCode: Int, resultData: Bundle): Boolean {
        NetdiskLog.e("filelist", reference.getTracePath(),
                "List receiver: Failed: $filename - $errType - $errorCode")
        reference.getLoadingState().value = false
        // Finish runs before the base failure handling, and the result of that base handling is
        // what this method returns.
        finish?.invoke(false, reference, params)
        return super.onFailed(reference, errType, errorCode, resultData)
    }

    override fun onOperating(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
        super.onOperating(reference, bundle)
        NetdiskLog.e("filelist", reference.getTracePath(), "List receiver: Operating: $filename")
        // An intermediate operating result also ends the loading state, even if more results may
        // follow.
        reference.getLoadingState().value = false
        // A null bundle, or a result string that is not a delete action, is treated as a success.
        // A delete action clears loading but skips the finish callback.
        if (bundle == null ||
                !CloudFileServiceHelper.isDeleteAction(bundle.getString("com.torsavio.RESULT"))) {
            finish?.invoke(true, reference, params)
        }
    }
}
