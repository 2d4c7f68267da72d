/*
 * Declares the contract for a player that reads a book aloud from a read position, with pause,
 * stop, chapter stepping, seeking and release, plus getters for play state, timing, position and
 * book metadata.
 */
package com.baidu.bdreader.tts.controller

import com.baidu.bdreader.tts.listenr.OnPlayListener
import com.baidu.netdisk.tts.speechsynthesizer.listener.IBdPlayerListener

interface IPlayerController {

    /**
     * Starts playback of bookId at readPosition and reports player events to listener.
     */
    fun play(bookId: String, readPosition: String, listener: IBdPlayerListener)

    fun playOrPause()

    fun stop()

    fun hasNextChapter(): Boolean

    fun hasPreChapter(): Boolean

    fun playNextChapter()

    fun playPreChapter()

    fun updateConfig(selfControl: Boolean)

    fun seek(progress: Float)

    fun release()

    fun isPlaying(): Boolean

    fun getState(): OnPlayListener.State

    fun getPlayChapterPosition(): String?

    fun getCurrentTime(): Int

    fun getWholeTime(): Int

    fun getReadPosition(): String

    fun getBookImgUrl(): String

    fun getBookMaxImgUrl(): String

    fun getBookId(): String

}
