/*
 * Starts an import of the given file ids into the cloud album and reports the server's task id
 * through the ResultReceiver; QueryImportTaskStatusJob takes that id.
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
import java.util.ArrayList

class ImportToCloudAlbumJob(private val context: Context,
                            private val evidence: Evidence,
                            private val fsids: ArrayList<String>, // 文件 id 列表
                            private val resultReceiver: ResultReceiver
): BaseReportJob("ImportToCloudAlbumJob") {

    override fun performExecute() {
        super.performExecute()
        val localUid = AccountUtils.getInstance().uid
        val localToken = AccountUtils.getInstance().bduss
        // Unlike the fetch and ignore jobs, a credential mismatch here reports wrong() instead of
        // right(false).
        if (localUid.isNullOrEmpty() || localToken.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || localUid != evidence.uid || localToken != evidence.bduss) {
            // 可能传入凭据是空字符串，不允许，或者账号不一致
            resultReceiver.wrong()
        } else {
            // A Left result reports a plain wrong() with no error number.
            when(val either = FoundAlbumApi(evidence).importToAlbum(fsids)) {
                is Either.Right -> {
                    // A parsed reply can still carry a server error: errno 0 yields the task id,
                    // while any other value, e.g. 3, is reported as serverWrong(3).
                    if (either.value.errno == 0) {
                        resultReceiver.right(either.value.taskId)
                    } else {
                        resultReceiver.serverWrong(either.value.errno)
                    }
                }
                is Either.Left -> resultReceiver.wrong()
            }
        }
    }
}
