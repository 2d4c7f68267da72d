/*
 * Submits a watermark job for a set of files, then blocks and polls until the job finishes,
 * reports a failed file, or times out, before passing the result to a ResultReceiver. The job
 * first requires the stored account uid and bduss to be non-empty and equal to those in the given
 * Evidence. Both the submit and the poll go through WatermarkService. A Left from either call is
 * sent as it is, and a Right carries a list of JSON strings built from file paths.
 */
package com.baidu.netdisk.share.service.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.network.exception.send
import com.baidu.netdisk.share.io.WatermarkService
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.ui.share.model.WatermarkParams
import com.baidu.netdisk.utils.common.emptyIfNullOrEmpty
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.service.extension.wrong
import org.json.JSONObject

private const val STATUS = "stats"
private const val PROGRESS_COMPLETE = 1
private const val STATUS_DONE = 1
private const val PATH = "path"

@Tag("AddWatermarkJob")
internal class AddWatermarkJob(
        private val context: Context,
        private val evidence: Evidence,
        private val mark: WatermarkParams,
        private val resultReceiver: ResultReceiver) : BaseReportJob("AddWatermarkJob") {
    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        if (uid.isNullOrEmpty() ||
                bduss.isNullOrEmpty() ||
                evidence.uid.isEmpty() ||
                evidence.bduss.isEmpty() ||
                uid != evidence.uid ||
                bduss != evidence.bduss) {
            // Missing credentials, or credentials that differ from the Evidence, end the job with
            // error -103 before any network call is made.
            resultReceiver.wrong("common_error_key" to -103)
            return
        }
        "execute".d()
        when (val either = WatermarkService(evidence).addWatermark(context, mark)) {
            is Either.Right -> {
                val taskId = either.value.data?.taskId
                if (taskId.isNullOrBlank()) {
                    resultReceiver.wrong()
                } else {
                    // The poller is created and invoked at once, so this thread sleeps through the
                    // whole poll.
                    resultReceiver.send(createPoller(taskId)())
                }
            }
            is Either.Left -> resultReceiver.send(either)
        }
    }

    // 每隔 period 查询一次水印任务进度，超过 threshold 仍未完成则返回空列表
    private fun createPoller(taskId: String): () -> Either<Pair<String, Int>, List<String>> {
        val begin = System.currentTimeMillis()
        val period = 2 * 1000L
        val threshold = 20 * 1000L

        // The tailrec modifier turns the self-call into a loop, so repeated polls do not grow the
        // stack.
        tailrec fun queryResult(): Either<Pair<String, Int>, List<String>> {
            return when (val either = WatermarkService(evidence).queryWatermark(context, taskId)) {
                is Either.Right -> {
                    val data = either.value.data
                    if (data?.progress == PROGRESS_COMPLETE) {
                        val list = data.fileProgress?.map {
                            JSONObject().apply {
                                put(PATH, it.fileInfo?.path.emptyIfNullOrEmpty())
                            }.toString()
                        } ?: emptyList()
                        success(list)
                    } else {
                        data?.fileProgress?.map {
                            // A null status counts as 0. The first file whose status exceeds 1
                            // ends the poll through a non-local return out of the inline map, and
                            // the result reports only that file's status and path.
                            val code = it.statusCode ?: 0
                            if (code > STATUS_DONE) {
                                return success(ArrayList<String>().apply {
                                    add(JSONObject().apply {
                                        put(STATUS, code)
                                        put(PATH, it.fileInfo?.path.emptyIfNullOrEmpty())
                                    }.toString())
                                })
                            }
                        }
                        Thread.sleep(period)
                        // Elapsed time is measured from when the poller was created and is checked
                        // after each 2 s sleep. With the 20 s threshold, the poll gives up after
                        // about ten sleeps and returns an empty list.
                        if ((System.currentTimeMillis() - begin) > threshold) {
                            return success(emptyList())
                        }
                        queryResult()
                    }
                }
                is Either.Left -> either
            }
        }

        return ::queryResult
    }
}
