/*
 * Builds and starts service intents for two OCR operations, exporting recognized text to a netdisk
 * file and converting an image to a document. Each method checks the network, then reads the
 * current account's bduss and uid. If either check fails, it returns silently. Otherwise it
 * creates an intent through ServiceErrorHandler.createIntent with those credentials and the
 * receiver, and adds the operation extras, the service component and the service type. Last it
 * sets the action that OCRService.handleAction matches to pick a job.
 */
package com.baidu.netdisk.ocr.service

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler

/**
 * OCR service launcher
 *
 */
class OCRLauncher {

    /**
     * Export netdisk file
     */
    fun startExportNetdiskFile(
        context: Context, receiver: ResultReceiver?,
        text: String, saveType: Int, fsid: Long, remotePath: String?, from: String?
    ) {
        // A failed network check returns before anything is started, so the receiver never gets a
        // reply.
        if (!NetworkErrorHandler.checkNetwork(context, null)) {
            return
        }
        val accountUtils = AccountUtils.getInstance()
        val bduss = accountUtils.bduss
        val uid = accountUtils.uid
        // Both credentials must be non-empty; otherwise no intent is built and the receiver is
        // again never called.
        if (bduss.isNullOrEmpty() || uid.isNullOrEmpty()) {
            return
        }
        val intent = ServiceErrorHandler.createIntent(context, bduss, uid, receiver).apply {
            putExtra(OCRIntentExtras.TEXT, text)
            putExtra(OCRIntentExtras.SAVE_TYPE_KEY, saveType)
            // ExportNetdiskFileJob reads this key with getLongExtra, falling back to 0, and reads
            // the remote path and source as possibly null strings.
            putExtra(OCRIntentExtras.FSIDS_KEY, fsid)
            putExtra(OCRIntentExtras.REMOTE_PATH_KEY, remotePath)
            putExtra(OCRIntentExtras.FROM, from)
            putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", "BaiduNetDiskModules_OCRToWord")
        }
        ServiceErrorHandler.startService(context, intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 59)
                .setAction(OCRActions.EXPORT_NETDISK_FILE_ACTION))
    }

    /**
     * Image to word
     */
    fun startImageToWord(context: Context, receiver: ResultReceiver?, fsid: Long?) {
        if (!NetworkErrorHandler.checkNetwork(context, null)) {
            return
        }
        val accountUtils = AccountUtils.getInstance()
        val bduss = accountUtils.bduss
        val uid = accountUtils.uid
        if (bduss.isNullOrEmpty() || uid.isNullOrEmpty()) {
            return
        }
        val intent = ServiceErrorHandler.createIntent(context, bduss, uid, receiver).apply {
            putExtra(OCRIntentExtras.FSIDS_KEY, fsid)
            putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", "BaiduNetDiskModules_OCRToWord")
        }
        ServiceErrorHandler.startService(context, intent.putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 59)
                .setAction(OCRActions.IMAGE_TO_WORD_ACTION))
    }
}
