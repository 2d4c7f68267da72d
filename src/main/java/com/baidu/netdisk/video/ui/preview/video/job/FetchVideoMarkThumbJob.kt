/*
 * Sends an edited video mark for one file to the server through VideoMarkApi.modifyVideoMark and
 * passes the outcome to the ResultReceiver. If the account evidence is invalid, it reports error
 * -103 instead and makes no request.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.network.exception.dispatch
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.service.extension.wrong

class FetchVideoMarkThumbJob(private val context: Context,
                             private val evidence: Evidence,
                             private val mark: VideoMark,
                             private val fsid: String,
                             private val resultReceiver: ResultReceiver
) : BaseReportJob("GetVideoMarksJob") {

    override fun performExecute() {
        if (!evidence.isValid()) {
            resultReceiver.wrong("common_error_key" to -103)
            return
        }
        val videoMarkApi = VideoMarkApi(evidence)
        // dispatch hands the Either result to the receiver, so server errors and success both
        // reach it.
        resultReceiver.dispatch(videoMarkApi.modifyVideoMark(mark, fsid))
    }
}
