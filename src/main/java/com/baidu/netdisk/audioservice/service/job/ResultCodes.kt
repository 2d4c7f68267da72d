/*
 * Result codes BaseAudioToDocJob sends to its ResultReceiver; progress uses 3 directly.
 */
package com.baidu.netdisk.audioservice.service.job

object ResultCodes {
    const val RESULT_SUCCESS = 1
    const val RESULT_ERROR = 2
}
