/*
 * Turns a list of picked content URIs and a destination path into upload tasks for the signed-in
 * account. uploadPrepare builds a task factory and an info generator from the account's bduss and
 * uid, then hands both to a new UploadTaskScheduler. It also supplies a callback that sends
 * non-Wi-Fi warnings to FlowAlertDialogManager.
 */
package com.baidu.netdisk.youth.transfer.upload

import android.net.Uri
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.transfer.base.UploadInfoGenerator
import com.baidu.netdisk.transfer.task.enqueue.BdussUidTransferTask
import com.baidu.netdisk.transferlist.AddUploadCallback
import com.baidu.netdisk.transferlist.UploadTaskScheduler
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.DefaultUploadCallback
import com.baidu.netdisk.upload.UploadStartToast
import com.baidu.netdisk.youth.transfer.FlowAlertDialogManager
import com.torsavio.kotlin.extension.d

class UploadPreparer {

    /**
     * 上传文件
     */
    fun uploadPrepare(ls: List<Uri>?, uploadPath: String?) {
        d("选择文件完毕，开始上传")
        // If either argument is null the call stops silently; an empty list is not filtered out
        // and goes on with a toast count of zero.
        if (ls == null || uploadPath == null) return
        val factory = BdussUidTransferTask(
            AccountUtils.getInstance().bduss,
            AccountUtils.getInstance().uid,
            DefaultUploadCallback()
        )
        val generator =
            UploadInfoGenerator(ls, UploadStartToast(ls.size, 0), uploadPath, 1)
        // A new scheduler is created on each call, bound to the same account values as the
        // factory.
        val taskScheduler = UploadTaskScheduler(AccountUtils.getInstance().bduss, AccountUtils.getInstance().uid)
        taskScheduler.addTask(
            generator,
            factory,
            null,
            object : AddUploadCallback {
                override fun showNonWiFiAlertUploadDialog(dialogCtrListener: DialogCtrListener) {
                    FlowAlertDialogManager.getInstance().showNonWiFiAlertUploadDialog(dialogCtrListener)
                }

                override fun isCanShowNonWifiAlertDialog(): Boolean {
                    return FlowAlertDialogManager.getInstance().isCanShowNonWifiAlertDialog
                }

                override fun onUploadDialogSkipped() {
                }

                // Reports true unconditionally, whatever the scheduler asks about.
                override fun isShowing(): Boolean {
                    return true
                }
            })
    }

}
