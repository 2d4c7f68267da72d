/*
 * Checks that the signed-in account still matches the given evidence, then queries the device
 * overrun endpoint through DeviceOverrunRequest. A successful reply's device count, in-list flag
 * and the current time are written to AppConfig4 under DeviceOverrunKeys, and the scheduler reads
 * that time to space out later queries. Results go back through the ResultReceiver, either as
 * wrong with an error key and code or as right.
 */
package com.baidu.netdisk.transfer.overrun

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.network.exception.ErrorResults
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.transfer.constant.DeviceOverrunKeys
import com.baidu.netdisk.transfer.model.response.DeviceOverrunResponse
import com.baidu.netdisk.utils.TimeUtils2
import com.google.gson.JsonParseException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.successOrNull
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong

/**
 * 查询超限设备信息，并保存到本地配置
 */
@Tag("GetDeviceOverrunJob")
class DeviceOverrunJob(
        private val context: Context,
        private val evidence: Evidence,
        private val resultReceiver: ResultReceiver
) : BaseReportJob("GetDeviceOverrunJob")  {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().getUid()
        val bduss = AccountUtils.getInstance().getBduss()
        // The current session and the evidence must both be non-empty and identical. If the user
        // switched accounts or signed out after the evidence was captured, the job fails with -103
        // instead of querying for a stale account.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
                || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
                || uid != evidence.uid || bduss != evidence.bduss) {
            resultReceiver.wrong("common_error_key" to -103)
            return
        }
        "performExecute".d()
        queryAndStore(context, evidence)
    }

    private fun queryAndStore(context: Context, evidence: Evidence) {
        "getDeviceOverrun()".d()
        // Failures become an error key and code pair. A RemoteException keeps the server's error
        // code, a JSON parse failure becomes server error -105, and anything else becomes common
        // error -104.
        val either: Either<Pair<String, Int>, DeviceOverrunResponse> = when (val result = DeviceOverrunRequest(evidence).queryDeviceOverrun(context)) {
            is Either.Left -> Either.Left(ErrorResults.unwrapPair(when (val error = result.value) {
                is RemoteException -> ErrorResults.serverError(error.errorCode)
                is JsonParseException -> ErrorResults.serverError(-105)
                else -> ErrorResults.commonError(-104)
            }))
            is Either.Right -> result
        }
        // Config is written only when the reply carries deviceOverrun. A failed or empty query
        // therefore leaves the last query time unchanged, and the scheduler can try again on its
        // next call. A Right without deviceOverrun is still reported as success below.
        successOrNull(either)?.deviceOverrun?.let {
            AppConfig4.getInstance().putInt(DeviceOverrunKeys.KEY_DEV_COUNT,it.devCount)
            AppConfig4.getInstance().putBoolean(DeviceOverrunKeys.KEY_DEV_IN_LIST,it.isInList)
            AppConfig4.getInstance().putLong(DeviceOverrunKeys.KEY_LAST_QUERY_TIME,TimeUtils2.getTime())
        }
        // The caller hears a success, or the failure's error key and code.
        when (either) {
            is Either.Left -> resultReceiver.wrong(either.value)
            is Either.Right -> resultReceiver.right()
        }
    }
}
