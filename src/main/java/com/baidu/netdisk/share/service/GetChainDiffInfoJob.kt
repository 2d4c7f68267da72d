/*
 * Reads a share id and uk from the intent and asks ShareApi for chain diff info with the job's
 * bduss and uid. It sends result code 1 with the whole ChainDiffInfoResponse as a Parcelable when
 * errno is 0. Any throw, null response or other errno sends code 2 with an empty bundle.
 */
package com.baidu.netdisk.share.service

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.share.ChainDiffInfoResponse
import com.torsavio.kotlin.extension.e

class GetChainDiffInfoJob(private val intent: Intent,
                          private val receiver: ResultReceiver,
                          private val bduss: String,
                          private val uid: String
) : BaseReportJob("GetChainDiffInfoJob") {

    override fun performExecute() {
        var response: ChainDiffInfoResponse? = null

        try {
            // A non-empty id is trimmed, so " 123 " becomes "123". Null or empty ids pass through
            // unchanged.
            val shareId = intent.getStringExtraOrDefault("com.baidu.netdisk.EXTRA_SHARE_ID").let { id ->
                if (!TextUtils.isEmpty(id)) {
                    id?.trim()
                } else {
                    id
                }
            }
            response = fetchChainDiffInfo(shareId,
                    intent.getStringExtraOrDefault("com.baidu.netdisk.EXTRA_UK"))
        } catch (e: Throwable) {
            // Any Throwable, errors included, is logged and leaves response null, which leads to
            // the code-2 branch below.
            e.e()
        }
        if (response == null) {
            receiver.send(2, Bundle.EMPTY)
        } else {
            val errno = response?.errno
            // A null or nonzero errno sends only an empty bundle, so the errno is not forwarded to
            // the caller.
            if (errno == null || errno != 0) {
                receiver.send(2, Bundle.EMPTY)
            } else {
                Bundle().apply {
                    // On success the whole response is returned as a Parcelable under
                    // "com.torsavio.RESULT".
                    putParcelable("com.torsavio.RESULT", response)
                }.also {
                    receiver.send(1, it)
                }
            }
        }
    }

    private fun fetchChainDiffInfo(shareId: String?, uk: String?): ChainDiffInfoResponse? {
        // A new ShareApi is built on every call from the job's credentials.
        return ShareApi(bduss, uid).getShareDiffInfo(shareId, uk)
    }
}
