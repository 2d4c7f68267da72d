/*
 * Callbacks for lyric editing: one asks for a scroll back, the other reports a selected time.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

/**
 * 歌词编辑时的滚动回调。
 */
interface OnEditListener {
    fun scrollBack()
    fun onLineSelected(time: Int)
}
