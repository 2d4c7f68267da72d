/*
 * Key names under which LyricsParser stores each header tag in LyricsData.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

/**
 * 歌词 tag 键常量。
 */
object LyricsTagKeys {
    const val TITLE = "ti"
    const val ARTIST = "ar"
    const val OFFSET = "offset"
    const val BY = "by"
    const val ALBUM = "al"
    const val TOTAL = "total"
}
