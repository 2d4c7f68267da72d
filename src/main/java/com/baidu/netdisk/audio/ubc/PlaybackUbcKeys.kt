/*
 * Holds the source, page, event-id and field-name constants for audio playback statistics.
 */
package com.baidu.netdisk.audio.ubc

object PlaybackUbcKeys {

    const val SOURCE_AUDIO = "audio"

    const val PAGE_PLAYBACK = "audio_playback_page"
    const val PAGE_HOME = "home"

    const val EVENT_ID_FIRST = "4171"
    const val EVENT_ID_SECOND = "4721"
    const val EVENT_ID_THIRD = "5020"

    private const val KEY_FILENAME = "filename"
    const val KEY_PAGE_STAY_TIME = "PageStayTime"
    const val KEY_AUDIO_PLAY_TIME = "AudioPlayTime"
    const val KEY_BACK_PLAY_TIME = "BackPlayTime"
}
