/*
 * Feeds the video trigger second, minimum duration and show-time key from the server config into
 * the shared SVIP guide checks.
 */
package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.base.storage.config.ServerConfigBuilder

class VideoSvipGuideStrategy(config: ServerConfigBuilder) :
    SvipGuideStrategy(config) {

    override val triggerPosition: Int
        get() = config.getVideoGuideShowSeconds()

    override val minDuration: Int
        get() = config.getVideoMinSeconds()

    override val lastShowTimeKey: String
        get() = "video_svip_guide_last_show_time"
}
