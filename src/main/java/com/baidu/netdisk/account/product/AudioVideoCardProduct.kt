/*
 * A product under the AUDIO_VIDEO_CARD key that grants only the speed and video_play privileges.
 */
package com.baidu.netdisk.account.product

class AudioVideoCardProduct(endTime: Long) : BaseProduct(AUDIO_VIDEO_CARD, endTime) {
    override val privilegeNames: Array<String>
        get() = arrayOf(
            "speed",
            "video_play"
        )
}
