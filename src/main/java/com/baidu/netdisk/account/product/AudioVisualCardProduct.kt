/*
 * A product under the AUDIO_VISUAL_CARD key that grants five privileges: cloud unzip, recycle bin,
 * transfer file, speed and video play.
 */
package com.baidu.netdisk.account.product

class AudioVisualCardProduct(endTime: Long) : BaseProduct(AUDIO_VISUAL_CARD, endTime) {
    override val privilegeNames: Array<String>
        get() = arrayOf(
            "cloud_unzip",
            "recycle_bin",
            "transfer_file",
            "speed",
            "video_play"
        )


}
