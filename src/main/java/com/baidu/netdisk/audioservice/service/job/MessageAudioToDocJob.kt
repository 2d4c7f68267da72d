/*
 * Fetches audio-to-text pages for audio sent in a message by calling requestMboxAudioToDoc with
 * the message's sender, recipient, mbox type and id. BaseAudioToDocJob handles paging, writing and
 * reporting.
 */
package com.baidu.netdisk.audioservice.service.job

import android.os.ResultReceiver
import com.baidu.netdisk.audioservice.network.transform.AudioToDocApi
import com.baidu.netdisk.audioservice.network.response.AudioToDocResponse

class MessageAudioToDocJob(
    bduss: String,
    uid: String,
    receiver: ResultReceiver?,
    fileName: String,
    private val isFirst: Boolean,
    private val fsId: String,
    private val fromUK: String,
    private val toUser: String,
    private val mboxType: Int,
    private val msgId: Long
) : BaseAudioToDocJob(receiver, fileName) {

    private val api = AudioToDocApi(bduss, uid)

    override fun fetchPage(page: Int): AudioToDocResponse? {
        // All message fields are fixed for the job; only the page number varies between calls.
        return api.requestMboxAudioToDoc(isFirst, fsId, page, fromUK, toUser, mboxType, msgId)
    }

}
