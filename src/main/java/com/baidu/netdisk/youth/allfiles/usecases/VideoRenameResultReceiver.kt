/*
 * Handles the outcome of a video rename request for a file list view model, using the handler and
 * optional callback that the caller passes to the base receiver. Success goes straight to the base
 * class. Failure is handed to the second password error handling instead.
 */
package com.baidu.netdisk.youth.allfiles.usecases

import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.SecondPwdCaller
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback

/**
 * 视频重命名结果接受器
 */
class VideoRenameResultReceiver(reference: FileListViewModel<CloudFile>, handler: Handler, callback: ReceiverCallback?) :
        BaseResultReceiver<FileListViewModel<CloudFile>>(reference, handler, callback) {

    override fun onSuccess(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
        super.onSuccess(reference, bundle)
    }


    override fun onFailed(reference: FileListViewModel<CloudFile>, errType: ErrorType, errorCode: Int,
                          resultData: Bundle): Boolean {
        // The base failure handling is never called here. The return value is whatever the second
        // password handler returns for this error code, using the view model's activity.
        return SecondPwdCaller.handleSecondPwdErrorHandlerError(reference.activity, errorCode)
    }
}
