/*
 * One lyric line: its start time in milliseconds and its text.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

data class LyricLine(val startTime: Int, val text: String) {
    override fun toString(): String {
        return "LyricLineInfo(startTime=$startTime, text=$text)"
    }
}
