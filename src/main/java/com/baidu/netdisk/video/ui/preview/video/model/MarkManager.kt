package com.baidu.netdisk.video.ui.preview.video.model

import com.baidu.netdisk.utils.TimeUtil
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import kotlin.math.abs

/**
 * addMark, removeByMarkTime and updateMark return new lists and leave this list unchanged.
 */
data class MarkManager(
    val list: List<VideoMark>
) {
    val markSecondTimes: List<Int>
        get() = list.map { it.markSecondTime }

    /**
     * True at 50 marks or more.
     */
    val isAtLimit: Boolean
        get() = list.size >= VideoMarkConstants.MAX_MARKS

    val isEmpty: Boolean
        get() = list.isEmpty()

    fun findByMarkTime(markTime: String): VideoMark? =
        list.find { it.markTime == markTime }

    /**
     * Matches only if a mark's markTime equals TimeUtil's formatting of that second.
     */
    private fun findMarkAtSecond(markTime: Int): VideoMark? =
        findByMarkTime(TimeUtil.formatTimeToString(markTime.toLong()))

    /**
     * First mark lying between [currentSecond] and [range] seconds after it.
     */
    fun findNextMark(currentSecond: Int, range: Int): VideoMark? {
        // Takes the first hit in list order. With marks at 8, 12 and 14, current 10 and range 5,
        // it returns 12.
        val nextSeconds = markSecondTimes.firstOrNull { it - currentSecond in 0..range }
        return nextSeconds?.let { findMarkAtSecond(it) }
    }

    /**
     * Last mark lying between [range] seconds before [currentSecond] and [currentSecond].
     */
    fun findPreviousMark(currentSecond: Int, range: Int): VideoMark? {
        // findLast takes the last hit in list order, so the same marks with current 10 and range 5
        // give 8.
        val prevSeconds = markSecondTimes.findLast { currentSecond - it in 0..range }
        return prevSeconds?.let { findMarkAtSecond(it) }
    }

    /**
     * Add a mark and return new sorted list.
     */
    fun addMark(mark: VideoMark): List<VideoMark> =
        list.asSequence().plus(mark).sortedWith(VideoMarkTimeComparator()).toList()

    /**
     * Remove a mark and return new list.
     */
    fun removeByMarkTime(markTime: String): List<VideoMark> =
        list.filter { it.markTime != markTime }

    /**
     * Update a mark's content and return new list.
     */
    fun updateMark(updatedMark: VideoMark): List<VideoMark> =
        list.asSequence()
            .filterNot { it.markTime == updatedMark.markTime }
            .plus(updatedMark)
            .sortedWith(VideoMarkSecondComparator())
            .toList()

    /**
     * addMark accepts a repeated markTime, so use this to check first.
     */
    fun containsMarkTime(markTime: String): Boolean =
        list.any { it.markTime == markTime }

    override fun toString(): String = "VideoMarks(list=$list)"
}
