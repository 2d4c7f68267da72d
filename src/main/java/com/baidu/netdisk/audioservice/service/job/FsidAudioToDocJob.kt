/*
 * Fetches audio-to-text pages for a file given by fsid through an AudioToDocApi built from bduss
 * and uid, leaving paging, lrc writing and reporting to BaseAudioToDocJob.
 */
package com.baidu.netdisk.audioservice.service.job

import android.os.ResultReceiver
import com.baidu.netdisk.audioservice.network.transform.AudioToDocApi
import com.baidu.netdisk.audioservice.network.response.AudioToDocResponse

class FsidAudioToDocJob(
    bduss: String,
    uid: String,
    receiver: ResultReceiver?,
    fileName: String,
    private val isFirst: Boolean,
    private val fsid: String
) : BaseAudioToDocJob(receiver, fileName) {

    private val api = AudioToDocApi(bduss, uid)

    override fun fetchPage(page: Int): AudioToDocResponse? {
        // isFirst and fsid stay fixed for every page; only the page number changes.
        return api.requestAudioToDoc(isFirst, fsid, page)
    }

}
