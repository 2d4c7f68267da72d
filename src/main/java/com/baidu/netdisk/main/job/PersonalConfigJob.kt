/*
 * Fetches the user's personal config for a mode and a set of tool keys, but only when the given
 * evidence matches the account currently logged in. On success it records a statistics event,
 * persists the fetched value under PERSONAL_CONFIG_JOB_SUCCEED and answers right(true) through the
 * ResultReceiver. On failure it records one or two statistics events, persists a GetConfigFailed
 * marker under PERSONAL_CONFIG_JOB_FAILED and answers wrong(). When the account check fails
 * nothing is requested and the receiver gets right(false), so callers can tell a changed account
 * from a failed fetch.
 */
package com.baidu.netdisk.main.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.main.AmisParms
import com.baidu.netdisk.main.job.config.MainConfigApi as ConfigFetcher
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.ubc.UBCStatistics as UBCEventRecorder
import com.baidu.netdisk.ubc.log.task.MonitorJsonException
import com.baidu.netdisk.ubc.log.task.MonitorNetworkException
import com.baidu.netdisk.ubc.log.task.MonitorLogEntry
import com.baidu.netdisk.ui.cloudp2p.tools.model.GetConfigFailed
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong
import com.bralatec.library.objectpersistence.PersistentStoreCompat

 /**
 * 个人配置拉取任务
 */
@Tag("PersonalConfigJob")
class PersonalConfigJob(
    private val context: Context,
    private val evidence: Evidence,
    private val mode: String,
    private val updateToolsKey: ArrayList<String>,
    private val amisParms: AmisParms,
    private val resultReceiver: ResultReceiver
) : BaseReportJob("PersonalConfigJob") {

    override fun performExecute() {
        super.performExecute()
        "performExecute".d()

        // Both uid and bduss must equal the current account's values and also be non-empty, so two
        // empty values that happen to match still fail the check.
        if (evidence.uid == AccountUtils.getInstance().uid &&
            evidence.bduss == AccountUtils.getInstance().bduss &&
            evidence.uid.isNotEmpty() &&
            evidence.bduss.isNotEmpty()
        ) {
            // OTHER_TOOLS_KEY is added only when specific keys were requested, and it is appended
            // to the same list object the job was constructed with.
            if (updateToolsKey.isNotEmpty()) {
                updateToolsKey.add(OTHER_TOOLS_KEY)
            }

            val result = ConfigFetcher(evidence, amisParms.cookie).requestUserConfig(
                context,
                mode,
                updateToolsKey
            )
            if (result is Either.Right) {
                val monitorLogEntry = MonitorLogEntry(
                    "106000",
                    "110001",
                    0,
                    0,
                    "",
                    amisParms.accountLevel,
                    null,
                    null
                )
                UBCEventRecorder.onEventStatistics(
                    "3322",
                    "retrieve_log",
                    "",
                    "",
                    "",
                    "",
                    monitorLogEntry.toJSONObject()
                )
                // The fetched value is stored before the receiver is notified.
                PersistentStoreCompat(context).put(
                    PERSONAL_CONFIG_JOB_SUCCEED,
                    result.value
                )
                resultReceiver.right(true)
            } else if (result is Either.Left) {
                // errorNo stays null for any exception other than the two monitor types and is
                // then sent as null in the general failure entry.
                var errorNo: Int? = null // 错误码
                when (result.value) {
                    is MonitorNetworkException -> {
                        errorNo = result.value.errorNumber

                    }
                    is MonitorJsonException -> {
                        errorNo = result.value.errorNumber
                        // A JSON parse failure emits this extra -1003 event first and then still
                        // reaches the general -1002 event below, so it is reported twice.
                        val monitorLogEntry = MonitorLogEntry(
                            "106000",
                            "110001",
                            1,
                            -1003,
                            "九宫格配置接口解析失败: " + result.value.message,
                            amisParms.accountLevel,
                            errorNo,
                            null
                        )
                        UBCEventRecorder.onEventStatistics(
                            "3322",
                            "retrieve_log",
                            "",
                            "",
                            "",
                            "",
                            monitorLogEntry.toJSONObject()
                        )
                    }
                }
                val monitorLogEntry = MonitorLogEntry(
                    "106000",
                    "110001",
                    1,
                    -1002,
                    "九宫格配置接口拉取失败",
                    amisParms.accountLevel,
                    errorNo,
                    null
                )
                UBCEventRecorder.onEventStatistics(
                    "3322",
                    "retrieve_log",
                    "",
                    "",
                    "",
                    "",
                    monitorLogEntry.toJSONObject()
                )
                // The failure marker is persisted whatever the exception type was.
                PersistentStoreCompat(context).put(
                    PERSONAL_CONFIG_JOB_FAILED,
                    GetConfigFailed(true)
                )
                resultReceiver.wrong()
            }
        } else {
            // right(false) rather than wrong() signals an account mismatch, not a failed request.
            resultReceiver.right(false)
        }
    }
}
