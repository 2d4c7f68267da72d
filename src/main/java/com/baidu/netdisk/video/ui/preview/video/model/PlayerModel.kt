/*
 * Pairs a file's fsid with its MarkManager holding that video's marks.
 */
package com.baidu.netdisk.video.ui.preview.video.model

data class PlayerModel(
    val fsid: String,
    val videoMarks: MarkManager
) {
    override fun toString(): String = "CloudVideoFile(fsid=$fsid, videMarks=$videoMarks)"
}
