/*
 * Turns an activity result that carries shared files into upload tasks. execute claims only
 * request code 14 when the Intent holds an EXTRA_STREAM list. It then reads the target path,
 * builds upload info with a toast maker sized to that list, and queues the upload through
 * UploadTaskScheduler under the current account's bduss and uid. UploadDialogCallback answers the
 * scheduler's dialog calls by passing each one straight to FlowAlertDialogs.
 */
package com.baidu.netdisk.allfiles.listfragment.usecases

import android.content.Intent
import android.os.Parcelable
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.component.filesystem.caller.ComponentFactory
import com.baidu.netdisk.component.filesystem.caller.FlowAlertDialogs
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.transfer.base.UploadInfoGenerator
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask
import com.baidu.netdisk.transferlist.AddUploadCallback
import com.baidu.netdisk.transferlist.UploadTaskScheduler
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback

/**
 * 分享文件上传回调。
 *
 * 处理请求码 14 的 activity result，
 * 将分享来的文件列表与上传路径打包为上传任务。
 */
class UploadSharedFilesUseCase
    : FileListUseCase<FileListViewModel<Any>>() {

    // Returns false when the request code or Intent is missing or mistyped, when the code is not
    // 14, or when there is no file list; it returns true only after the files are queued.
    override fun execute(viewModel: FileListViewModel<Any>, params: Map<String, Any>): Boolean {
        val requestCode = params["activity_request_code"] as? Int ?: return false
        val data = params["activity_result_data"] as? Intent ?: return false

        if (requestCode != 14) return false

        // Null when the Intent has no EXTRA_STREAM list.
        val shareFiles = data.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)
        if (shareFiles != null) {
            // May be null when the extra is absent, and it is passed on unchanged.
            val savePath = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH")
            // bduss and uid are read from the AccountUtils singleton separately for the transfer
            // task and for the scheduler.
            val bussProcessor = BdussUidTransferTask(
                AccountUtils.getInstance().bduss,
                AccountUtils.getInstance().uid,
                DefaultUploadCallback()
            )
            // The toast maker is sized from the list, so three shared files give
            // createUploadToastMaker(3).
            val selectedUploadFile = UploadInfoGenerator(
                shareFiles,
                ComponentFactory.createUploadToastMaker(shareFiles.size),
                savePath, 1
            )
            UploadTaskScheduler(
                AccountUtils.getInstance().bduss,
                AccountUtils.getInstance().uid
            ).addToUploadList(
                selectedUploadFile, bussProcessor, null,
                UploadDialogCallback()
            )
            return true
        }
        return false
    }

    // ---- 内部类型 ----

    private class UploadDialogCallback : AddUploadCallback {
        /**
         * Each method forwards to the matching FlowAlertDialogs call; showSingkilDialog passes a
         * null listener.
         */
        override fun isCanShowNonWifiAlertDialog(): Boolean {
            return FlowAlertDialogs.isCanShowNonWifiAlertDialog()
        }

        override fun showNonWiFiAlertUploadDialog(dialogCtrListener: DialogCtrListener?) {
            FlowAlertDialogs.showNonWiFiAlertUploadDialog(dialogCtrListener)
        }

        override fun isShowing(): Boolean {
            return FlowAlertDialogs.isShowing()
        }

        override fun showSingkilDialog() {
            FlowAlertDialogs.showSingkilDialog(null)
        }
    }
}
