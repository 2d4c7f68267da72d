/*
 * Feeds the audio trigger second, minimum duration and show-time key from the server config into
 * the shared SVIP guide checks.
 */
package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.base.storage.config.ServerConfigBuilder

class AudioSvipGuideStrategy(config: ServerConfigBuilder) :
    SvipGuideStrategy(config) {

    override val triggerPosition: Int
        get() = config.getAudioGuideShowSeconds()

    override val minDuration: Int
        get() = config.getAudioMinSeconds()

    override val lastShowTimeKey: String
        get() = "audio_svip_guide_last_show_time"
}
