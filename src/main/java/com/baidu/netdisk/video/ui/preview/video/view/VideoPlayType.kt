/*
 * Tells video playback from audio playback; isAudioType is true only for AUDIO.
 */
package com.baidu.netdisk.video.ui.preview.video.view

enum class VideoPlayType {
    VIDEO,
    AUDIO;

    fun isAudioType() = this === AUDIO

}
