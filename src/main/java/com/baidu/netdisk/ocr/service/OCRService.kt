/*
 * Routes OCR intents to background jobs. handleAction matches the action string to the export job
 * or the image-to-word job and schedules it on jobScheduler, the same scheduler handed to
 * BaseService. It passes the credentials, the receiver and the whole intent, and the job reads its
 * own extras.
 */
package com.baidu.netdisk.ocr.service

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.BaseService
import com.baidu.netdisk.executor.job.JobScheduler
import com.baidu.netdisk.ocr.service.job.ExportNetdiskFileJob
import com.baidu.netdisk.ocr.service.job.ImageToWordJob
import com.torsavio.kotlin.extension.d

class OCRService(private val jobScheduler: JobScheduler) : BaseService(jobScheduler) {
    override fun handleAction(intent: Intent?, bduss: String?, uid: String?, action: String?, resultReceiver: ResultReceiver?, context: Context?) {
        // A null or empty action schedules nothing and sends no reply to the receiver.
        if (action.isNullOrEmpty()) {
            return
        }
        when (action) {
            OCRActions.EXPORT_NETDISK_FILE_ACTION -> jobScheduler.schedule(ExportNetdiskFileJob(bduss, uid, resultReceiver, intent))
            OCRActions.IMAGE_TO_WORD_ACTION -> jobScheduler.schedule(ImageToWordJob(bduss, uid, resultReceiver, intent))
            else -> "Unknown Action !".d()
        }
    }
}
