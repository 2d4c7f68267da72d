/*
 * Polls the state of an import task by its id and sends the whole ImportTask back through the
 * ResultReceiver when the server reports success.
 */
package com.baidu.netdisk.foundalbum.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.foundalbum.job.api.FoundAlbumApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.serverWrong
import com.torsavio.kotlin.service.extension.wrong

/**
 * 查询导入任务状态
 */
class QueryImportTaskStatusJob(private val context: Context,
                               private val evidence: Evidence,
                               private val taskId: Long,
                               private val resultReceiver: ResultReceiver
) : BaseReportJob("QueryImportTaskStatusJob") {

    override fun performExecute() {
        super.performExecute()
        val localUid = AccountUtils.getInstance().uid
        val localToken = AccountUtils.getInstance().bduss
        // Credentials must be non-empty and match the logged-in uid and bduss; otherwise wrong()
        // is reported and no request is made.
        if (localUid.isNullOrEmpty() || localToken.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || localUid != evidence.uid || localToken != evidence.bduss) {
            // 可能传入凭据是空字符串，不允许，或者账号不一致
            resultReceiver.wrong()
        } else {
            // A Left result reports wrong() without an error number.
            when(val either = FoundAlbumApi(evidence).queryImportTask(taskId)) {
                is Either.Right -> {
                    // errno 0 delivers the full ImportTask value; a non-zero errno goes to
                    // serverWrong instead, so callers never receive a task object that carries an
                    // error.
                    if (either.value.errno == 0) {
                        resultReceiver.right(either.value)
                    } else {
                        resultReceiver.serverWrong(either.value.errno)
                    }
                }
                is Either.Left -> resultReceiver.wrong()
            }
        }
    }
}
