/*
 * Job that reads a file's collection state through CloudFileProviderHelper and reports it through
 * a ResultReceiver. performExecute first checks that the logged-in account matches the given
 * Evidence. If it does, the state is sent with right; otherwise wrong signals failure without any
 * lookup.
 */
package com.baidu.netdisk.document.ui.view.logic.collectstate

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

class FileCollectStateJob(
    private val context: Context,
    private val evidence: Evidence,
    private val fsid: Long,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("SetRemindObtainPrieJob") {

    override fun performExecute() {
        super.performExecute()

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        // 仅当当前登录账号与传入凭证一致时才查询
        if (!(uid == null || uid.isEmpty() || bduss == null || bduss.isEmpty() || evidence.uid.isEmpty()
                    || evidence.bduss.isEmpty() || !(uid == evidence.uid && bduss == evidence.bduss))
        ) {

            // The helper is built from the current bduss, which the check above has just found
            // equal to evidence.bduss.
            val cloudFileProviderHelper = CloudFileProviderHelper(AccountUtils.getInstance().bduss)
            val state = cloudFileProviderHelper.getFileCollectionState(context, fsid)
            resultReceiver.right(state)
        } else {
            resultReceiver.wrong()
        }
    }
}
