/*
 * Supplies pages of audio-to-document results for a shared file: each fetchPage call forwards the
 * fixed share fields plus the requested page number to a single AudioToDocApi client.
 */
package com.baidu.netdisk.audioservice.service.job

import android.os.ResultReceiver

import com.baidu.netdisk.audioservice.network.transform.AudioToDocApi
import com.baidu.netdisk.audioservice.network.response.AudioToDocResponse

class AudioToDocJob(
        bduss: String,
        uid: String,
        receiver: ResultReceiver?,
        fileName: String,
        private val isFirst: Boolean,
        private val fsid: String,
        private val shareId: String,
        private val fromUK: String,
        private val seKey: String?
) : BaseAudioToDocJob(receiver, fileName) {

    /**
     * Built once per job from bduss and uid, which are not kept as fields, so every page request
     * reuses this client.
     */
    private val api = AudioToDocApi(bduss, uid)

    override fun fetchPage(page: Int): AudioToDocResponse {
        return api.requestShareAudioToDoc(isFirst, fsid, page, shareId, fromUK, seKey)
    }
}
