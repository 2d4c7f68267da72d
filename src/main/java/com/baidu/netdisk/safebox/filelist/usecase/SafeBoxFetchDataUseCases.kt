/*
 * Loads a safe-box folder by first asking the safe-box API to check the password for the current
 * folder path, then completes the async use case from whichever callback answers. realExecute only
 * starts the request, and GetDirectoryResultReceiver later calls finish with success or failure.
 * Each of its callbacks also clears the loading flag. When there is no list state or no current
 * folder, the use case finishes at once as failed.
 */
package com.baidu.netdisk.safebox.filelist.usecase

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.base.service.BindStatusCallback
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.filelist.domain.AsyncUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.safebox.filelist.openSafeBoxUnlock
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ErrorType

/**
 * 处理保险柜内部数据拉取工作
 *
 * 拉取前先验证保险柜密码是否有效。
 */
class SafeBoxFetchDataUseCases : AsyncUseCase<FileListViewModel<CloudFile>>() {

    override fun realExecute(viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>): Boolean {
        // Set once the password check has been sent. The result then arrives through the receiver,
        // so finish must not also be called here.
        var finished = false
        val state = viewModel.fileListState.value
        if (state != null) {
            val directoryList = state.currentDir
            if (directoryList != null) {
                finished = true
                val receiver = GetDirectoryResultReceiver(
                    viewModel, params, this::finish,
                    directoryList.filePath
                )
                // 检查保险柜密码是否有效
                SafeBoxApiHelper.checkSafeBoxPasswd(
                    BindStatusCallback(viewModel.activity as Context, receiver),
                    directoryList.filePath
                )
            }
        }
        if (finished) {
            return true
        }
        // Reached only when the state or its current folder is null, so no request was sent and
        // the failure is reported right away.
        finish(false, viewModel, params)
        return false
    }

    /**
     * Carries the params and the finish callback across the async call, and hands
     * BaseResultReceiver a Handler bound to the main looper.
     */
    class GetDirectoryResultReceiver(
        reference: FileListViewModel<CloudFile>,
        val params: Map<String, Any?>,
        val finish: ((success: Boolean, viewModel: FileListViewModel<CloudFile>, params: Map<String, Any?>) -> Unit)?,
        val filename: String?
    ) : BaseResultReceiver<FileListViewModel<CloudFile>>(reference, Handler(Looper.getMainLooper()), null) {

        override fun onSuccess(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
            super.onSuccess(reference, bundle)
            reference.loading().value = false
            finish?.invoke(true, reference, params)
        }

        override fun onFailed(reference: FileListViewModel<CloudFile>, errType: ErrorType,
                              errorCode: Int, resultData: Bundle): Boolean {
            reference.loading().value = false
            // Code 27 shows the password-lost toast and opens the unlock screen before the failure
            // is reported. Other codes only report the failure.
            if (errorCode == 27) {
                // 保险柜密码丢失
                ToastUtils2.showToast(com.baidu.netdisk.safebox.R.string.safe_box_password_lose)
                openSafeBoxUnlock(reference)
            }
            finish?.invoke(false, reference, params)
            return super.onFailed(reference, errType, errorCode, resultData)
        }

        override fun onOperating(reference: FileListViewModel<CloudFile>, bundle: Bundle?) {
            super.onOperating(reference, bundle)

            reference.loading().value = false

            if (bundle != null) {
                val actionName = bundle.getString("com.torsavio.RESULT")
                // A delete action returns before finish, so this callback clears loading but does
                // not complete the use case.
                if (CloudFileServiceHelper.isDeleteAction(actionName)) {
                    return
                }
            }

            finish?.invoke(true, reference, params)
        }

    }

}
