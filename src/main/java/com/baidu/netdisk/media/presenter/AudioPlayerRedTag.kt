/*
 * Reads the stored flag for the audio red tag and keeps two mode constants.
 */
package com.baidu.netdisk.media.presenter

import com.baidu.netdisk.config.AppConfig4

/**
 * 音频红点
 */
object AudioPlayerRedTag {
    const val RED_TAG_MODE_FIRST = 1

    const val RED_TAG_MODE_SECOND = 2

    /**
     * 音频果子红点是否显示，默认展示，
     */
    @JvmStatic
    fun isRedTagShown():Boolean{
        // Returns true when the key has never been written.
        return AppConfig4.getInstance()
            .getBoolean("audio_player_red_tag_show", true)
    }
}
