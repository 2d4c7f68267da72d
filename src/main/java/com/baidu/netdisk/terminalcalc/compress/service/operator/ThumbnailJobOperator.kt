/*
 * Queues a thumbnail job for one file by writing two linked records through JobCounters and then
 * running them. It first writes an input-parameters row for the user, then a job row that refers
 * to it by the shared inputId, and then calls execute. The job row's flags come from the operator
 * found under "2".
 */
@file:JvmName("ThumbnailJobOperator")

package com.baidu.netdisk.terminalcalc.compress.service.operator

import android.content.Context
import com.baidu.netdisk.base.storage.config.CompressConfig
import com.baidu.netdisk.compute.job.JobContract
import com.baidu.netdisk.compute.job.JobCounters
import com.baidu.netdisk.compute.operator.OperatorManager2
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcAuth
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcStatus
import com.baidu.netdisk.terminalcalc.compress.service.CompressBean

fun enqueueThumbnailJob(
    context: Context, compressBean: CompressBean, config: CompressConfig,
    uid: String
) {
    // getOperator can return null, and the ?.run block then skips everything, so no input row or
    // job is written.
    val thumbnailOperator = OperatorManager2.manager.getOperator("2")
    thumbnailOperator?.run {
        // The input row is keyed by the local path's hash; the job row points back to it
        val inputId = compressBean.localPath.hashCode()
        JobCounters()
            .insert(InputContract.inputParametersUri(uid)) {
                InputContract.ID - inputId
                InputContract.FSID - compressBean.getFsid()
                InputContract.LOCAL_PATH - compressBean.localPath
                InputContract.ORIGIN_MD5 - compressBean.getOriginMd5()
                // joinToString uses ", " as its separator, so [128, 256] is stored as "128, 256".
                // A null list stores null.
                InputContract.THUMB_SIZE_LIST - config.thumbSizeList?.joinToString()
                InputContract.THUMB_SIZE_TYPE_LIST - config.thumbSizeTypeList?.joinToString()
                InputContract.IS_WIFI_ONLY - config.isWifiOnly
                InputContract.STOKEN - TerminalCalcAuth.getInstance().getStoken()
                InputContract.LAST_QUERY_STATUS - TerminalCalcStatus.getInstance()
                    .lastQueryStatus
            }
            .update {
                // For fsid 42 the job is named "thumbnail_42".
                JobContract.NAME - "thumbnail_${compressBean.getFsid()}"
                JobContract.PRIORITY - 6
                JobContract.DENOMINATOR - getParams(0L).denominator
                JobContract.INPUT_ID - inputId
                JobContract.OPERATOR_ID - "2"
                JobContract.SINGLETON - isSingleton()
                JobContract.NETWORK_REQUIRE - isNetworkRequired()
                JobContract.TEMPERATURE_TYPE - getTemperatureType()
            }
            .execute(context)
    }
}
