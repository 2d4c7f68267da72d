/*
 * Receives intents delivered to the base service and hands label work to the job scheduler. Each
 * recognised action becomes one GetDocLabelJob or SetDocLabelJob carrying the intent, receiver and
 * account credentials, and that job makes the network call later.
 */
package com.baidu.netdisk.document.label

import android.content.Context
import android.content.Intent
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.base.service.BaseService
import com.baidu.netdisk.document.label.job.GetDocLabelJob
import com.baidu.netdisk.document.label.job.SetDocLabelJob
import com.baidu.netdisk.executor.job.JobScheduler
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("PreViewDocService")
class DocumentService internal constructor(scheduler: JobScheduler) : BaseService(scheduler) {

    override fun handleAction(intent: Intent?, bduss: String, uid: String, action: String?, receiver: ResultReceiver?,
                              context: Context?) {
        // A null or empty action is dropped before anything is logged.
        if (TextUtils.isEmpty(action)) return
        d("handleAction $action")
        when (action) {
            DocumentActions.ACTION_GET_DOCUMENT_LABEL -> {
                mScheduler.addJob(GetDocLabelJob(intent, receiver, bduss, uid))
                return
            }

            DocumentActions.ACTION_SET_DOCUMENT_LABEL -> {
                mScheduler.addJob(SetDocLabelJob(intent, receiver, bduss, uid))
                return
            }
        }
        // Reached only for actions neither branch matches; these are logged and otherwise ignored.
        d("do not handler action")
    }

}
