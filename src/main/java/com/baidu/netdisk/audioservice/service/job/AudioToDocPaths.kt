/*
 * Builds the per-account folder under the app's files directory where converted lrc files are
 * stored.
 */
package com.baidu.netdisk.audioservice.service.job

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.kernel.BaseApplication
import java.io.File

object AudioToDocPaths {

    private const val SECOND = 1000
    private const val MINUTE = 60

    private const val STATE_IDLE = 0
    private const val STATE_RUNNING = 1
    private const val STATE_SUCCESS = 2
    private const val STATE_FAILURE = 3

    private const val LRC_EXTENSION = "lrc"
    const val AUDIO_TO_DOC_DIR = "audio_to_doc"

    @JvmStatic
    fun getAudioToDocPath(): String {
        // A null uid falls back to "0"; uid "123" gives filesDir/audio_to_doc/123.
        val uid = AccountUtils.getInstance().uid ?: "0"
        return File(
            BaseApplication.mContext.filesDir,
            "$AUDIO_TO_DOC_DIR/$uid"
        ).absolutePath
    }

}
