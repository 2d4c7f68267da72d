/*
 * Holds the source tag shared by the audio logging code.
 */
package com.baidu.netdisk.audio

object AudioConstants {
    // 音频page
    const val SOURCE_AUDIO = "audio"
}
