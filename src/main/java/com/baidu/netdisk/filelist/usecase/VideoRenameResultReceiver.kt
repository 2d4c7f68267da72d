/*
 * Handles the outcome of a video rename request for a file list view model. Success goes to the
 * base receiver unchanged, while a failure goes to SecondPwdCaller with the model's activity and
 * the error code.
 */
package com.baidu.netdisk.filelist.usecase

import android.os.Bundle
import android.os.Handler

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.component.filesystem.caller.SecondPwdCaller
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType
import com.baidu.netdisk.util.receiver.ReceiverCallback

/**
 * 视频重命名回调
 */
internal class VideoRenameResultReceiver(reference: FileListViewModel<CloudFile>,
                                         handler: Handler,
                                         callback: ReceiverCallback?)
     : BaseResultReceiver<FileListViewModel<CloudFile>>(reference, handler, callback) {

    /**
     * Adds nothing to the base receiver's success handling.
     */
    override fun onSuccess(reference: FileListViewModel<CloudFile>, resultData: Bundle?) {
        super.onSuccess(reference, resultData)
    }

    /**
     * Only errCode is used here, and the Boolean from handleSecondPwdErrorHandlerError becomes
     * this method's result.
     */
    override fun onFailed(reference: FileListViewModel<CloudFile>, errType: ErrorType, errCode: Int, resultData: Bundle): Boolean {
        return SecondPwdCaller.handleSecondPwdErrorHandlerError(reference.activity, errCode)
    }
}
