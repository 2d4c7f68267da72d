/*
 * Builds the video-to-audio config lazily and checks a duration against its minimum.
 */
package com.baidu.netdisk.video.ui.preview.video.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.VideoToAudioConfig

class VideoToAudioViewModel(application: Application) : AndroidViewModel(application) {

    val config: VideoToAudioConfig by lazy {
        VideoToAudioConfig(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TYPE_VIDEO_TO_AUDIO))
    }

    /**
     * Returns false when masterSwitch is off. Otherwise the comparison is strict: with
     * minVideoDuration 5, a duration of 300 fails and 301 passes.
     */
    fun isDurationOverLimit(duration: Long): Boolean =
        config.masterSwitch && config.minVideoDuration * 60 < duration
}
