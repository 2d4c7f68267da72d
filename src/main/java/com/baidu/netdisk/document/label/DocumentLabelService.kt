/*
 * Turns a caller's label request into a service intent. It checks the network, reads the current
 * account's uid and bduss, and starts the service with the receiver, a service type, the matching
 * action and the fid, plus the label when setting. Results come back later through the
 * ResultReceiver, from the job the service schedules.
 */
package com.baidu.netdisk.document.label

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.service.ServiceErrorHandler

class DocumentLabelService : ServiceErrorHandler() {
    fun getDocumentLabel(context: Context?, resultReceiver: ResultReceiver, fid: String?) {
        if (!checkNetwork(context, resultReceiver)) return
        val account = AccountUtils.getInstance()
        // With no uid or bduss the method returns without starting the service, and this code
        // sends nothing to the receiver.
        if (account.uid.isNullOrEmpty() || account.bduss.isNullOrEmpty()) return
        val evidence = Evidence(account.uid, account.bduss)
        startService(context, ServiceErrorHandler.createIntent(context, evidence.bduss, evidence.uid, resultReceiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 65)
                .setAction(DocumentActions.ACTION_GET_DOCUMENT_LABEL)
                .putExtra(DocumentExtras.EXTRA_DOCUMENT_FID, fid))
    }

    /**
     * 设置文件标签
     */
    fun setDocumentLabel(context: Context?, receiver: ResultReceiver?, fid: String?, label: String) {

        // Unlike getDocumentLabel, the receiver here may be null; it is handed to checkNetwork and
        // the intent as is.
        if (!checkNetwork(context, receiver)) {
            return
        }

        val account = AccountUtils.getInstance()
        if (account.uid.isNullOrEmpty() || account.bduss.isNullOrEmpty()) return
        val evidence = Evidence(account.uid, account.bduss)
        startService(context, ServiceErrorHandler.createIntent(context, evidence.bduss, evidence.uid, receiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 65)
                .setAction(DocumentActions.ACTION_SET_DOCUMENT_LABEL)
                .putExtra(DocumentExtras.EXTRA_DOCUMENT_FID, fid)
                .putExtra(DocumentExtras.EXTRA_DOCUMENT_LABEL, label))
    }
}
