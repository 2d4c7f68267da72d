/*
 * Decides whether audio-to-document transcription is enabled by finding the transcript node's
 * switch in the remote audio-service config JSON.
 */
@file:JvmName("AudioToDocConfig")

package com.baidu.netdisk.audio

import com.baidu.netdisk.config.AppConfig4
import com.google.gson.Gson
import com.torsavio.kotlin.extension.expect
import com.torsavio.kotlin.extension.successOrDefault

private const val transcriptNodeKey = "android_audio_transcript_node"

internal fun isAudioToDocEnable(): Boolean {
    return expect {
        val jsonStr = AppConfig4.getInstance().getString("key_audio_service_config")
        val audioServiceConfigArea = Gson().fromJson(jsonStr, AudioServiceConfigArea::class.java)
        // A null config, no matching node or a null switch all give 0, which reads as disabled;
        // any non-zero value, such as 2, reads as enabled.
        val switchNum =
            audioServiceConfigArea?.cfgList?.firstOrNull { it.nodeKey == transcriptNodeKey }?.switch ?: 0

        0 != switchNum

    }.successOrDefault(true)
}
