/*
 * Handles the outcome of a directory listing request for a FileListViewModel on the main thread.
 * Each callback clears loadingLiveData and, when finish is given, calls it with a success flag,
 * the same view model and the params passed in, so the caller can continue its flow; filename
 * appears only in log lines.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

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
 * 查询目录的Receiver
 */
class GetDirectoryResultReceiver(reference: FileListViewModel<CloudFile>,
                                 val params: Map<String, Any?>,
                                 val finish: ((Boolean, FileListViewModel<CloudFile>, Map<String, Any?>) -> Unit)?,
                                 val filename: String?) : BaseResultReceiver<FileListViewModel<CloudFile>>(reference, Handler(Looper.getMainLooper()), null) {

    override fun onSuccess(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
        super.onSuccess(reference, bundle)
        NetdiskLog.info("filelist", reference.logTag, "List receiver: Success: ${filename}")
        reference.loadingLiveData.value = false
        finish?.invoke(true, reference, params)
    }

    /**
     * finish gets false before the base class handles the failure, and the base class's result is
     * returned unchanged.
     */
    override fun onFailed(reference: FileListViewModel<CloudFile>, errType: ErrorType, errorCode: Int, resultData: Bundle): Boolean {
        NetdiskLog.error("filelist", reference.logTag, "List receiver: Failed: ${filename} - ${errType} - ${errorCode}")
        reference.loadingLiveData.value = false
        finish?.invoke(false, reference, params)
        return super.onFailed(reference, errType, errorCode, resultData)
    }

    /**
     * The bundle is checked for null before the result action is read; a null bundle goes straight
     * to finish with true.
     */
    override fun onOperating(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
        super.onOperating(reference, bundle)
        NetdiskLog.error("filelist", reference.logTag, "List receiver: Operating: ${filename}")
        reference.loadingLiveData.value = false
        // Operating also clears loading and normally counts as success. Only delete actions
        // reported in "com.torsavio.RESULT" skip finish.
        if (bundle != null
                && CloudFileServiceHelper.isDeleteAction(bundle.getString("com.torsavio.RESULT"))) {
            // 删除类操作时不回调 finish
        } else {
            finish?.invoke(true, reference, params)
        }
    }
}
