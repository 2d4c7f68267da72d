/*
 * Background job that adds a video mark to a file. It first checks that the evidence it was given
 * still matches the signed-in account. It then encodes the mark's thumbnail as Base64 and sends
 * the mark through VideoMarkApi. The API result is handed to the ResultReceiver through dispatch.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.network.exception.dispatch
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.crypto.Base64Util
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.service.extension.wrong
import java.io.IOException

@Tag("AddVideoMarkJob")
class AddVideoMarkJob(private val context: Context,
                      private val evidence: Evidence,
                      private val mark: VideoMark,
                      private val fsid: String,
                      private val title: String,
                      private val resultReceiver: ResultReceiver) : BaseReportJob("AddVideoMarkJob") {

    @Throws(IOException::class)
    override fun performExecute() {
        val currEvidence = evidence

        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss

        // Six checks guard the request: the current uid and bduss must be non-empty, the evidence
        // values must be non-empty, and each pair must be equal. For example, after an account
        // switch the uids differ, so -103 is sent under common_error_key and no request is made.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty() || currEvidence.uid.isEmpty() || currEvidence.bduss.isEmpty() ||
                uid != currEvidence.uid || bduss != currEvidence.bduss) {
            resultReceiver.wrong("common_error_key" to -103)
            return
        }
        "execute".d()
        // The thumbnail bytes come from the mark using the context and fsid. The Base64 text
        // replaces thumb only in the copy that is sent.
        val encodeThumb = Base64Util.encode(mark.thumb2ByteArray(context, fsid))
        "encode thumb:$encodeThumb".d()
        "decode thumb:${mark.thumb2ByteArray(context, fsid)}".d()
        resultReceiver.dispatch(VideoMarkApi(evidence).addVideoMark(
                context, mark.copy(thumb = encodeThumb), fsid, title
        ))
    }
}
