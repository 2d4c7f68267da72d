/*
 * Asks the server to ignore the given file ids and turns the reply into a ResultReceiver outcome.
 * After the same account check as the other jobs, the Either returned by ignoreFiles is searched
 * for an error-number pair. A pair with differing numbers counts as a server error; otherwise the
 * outcome is whether the call returned Right. Thrown exceptions are split into network failures
 * and generic failures.
 */
package com.baidu.netdisk.foundalbum.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.foundalbum.job.api.FoundAlbumApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.findErrorMessage
import com.torsavio.kotlin.service.extension.findErrorNumber
import com.torsavio.kotlin.service.extension.networkWrong
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.serverWrong
import com.torsavio.kotlin.service.extension.wrong
import java.io.IOException
import java.util.ArrayList

@Tag("IgnoreFoundAlbumJob")
class IgnoreFoundAlbumJob(private val context: Context,
                          private val evidence: Evidence,
                          private val fsids: ArrayList<String>,
                          private val resultReceiver: ResultReceiver) : BaseReportJob("IgnoreFoundAlbumJob") {
    override fun performExecute() {
        val localUid = AccountUtils.getInstance().uid
        val localToken = AccountUtils.getInstance().bduss
        // A credential mismatch reports right(false), not an error, and sends nothing.
        if (localUid.isNullOrEmpty() || localToken.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || localUid != evidence.uid || localToken != evidence.bduss) {
            // 可能传入凭据是空字符串，不允许，或者账号不一致
            resultReceiver.right(false)
        } else {
            try {
                val either = FoundAlbumApi(evidence).ignoreFiles(fsids)
                val errorClass = either.javaClass
                val errno = findErrorNumber(errorClass, either).d("$either 的错误码")
                // A pair whose two numbers differ, e.g. (5, 0), reports 5 with the found message;
                // a null pair or equal numbers fall through to right.
                if (errno != null && errno.first != errno.second) {
                    resultReceiver.serverWrong(errno.first, findErrorMessage(errorClass, either))
                } else {
                    resultReceiver.right(either is Either.Right)
                }
            } catch (exception: Exception) {
                // The value returned by exception.e() is matched: IOException maps to
                // networkWrong(), and any other exception maps to wrong().
                when(exception.e()) {
                    is IOException -> resultReceiver.networkWrong()
                    else -> resultReceiver.wrong()
                }
            }
        }
    }
}
