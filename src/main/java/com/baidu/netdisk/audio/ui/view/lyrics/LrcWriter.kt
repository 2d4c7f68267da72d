/*
 * Turns lyric data into an LRC text file. write makes sure the parent directory exists, then
 * writes every line as a bracketed timestamp followed by its text, in UTF-8, into a sibling ".tmp"
 * file. It then renames that file onto the target. formatTime turns each line's millisecond start
 * time into minutes, seconds and hundredths. Any exception while writing is logged and reported as
 * false.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

import com.torsavio.kotlin.extension.e
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

/**
 * 歌词写入器（POJO → LRC 文本文件）
 *
 * @see LyricsParser
 * @see LyricsData
 */
class LrcWriter {

    private val charset: Charset = Charset.forName("UTF-8")

    /**
     * 将 POJO 歌词数据写入到指定文件
     *
     * 先写入临时文件，成功后再重命名为目标文件
     *
     * @param lrcInfo 待导出的歌词数据
     * @param file 目标文件
     * @return 写入是否成功
     */
    fun write(lrcInfo: LyricsData, file: File): Boolean {
        val parentFile = file.parentFile ?: return false
        if (!parentFile.exists() && !parentFile.mkdirs()) {
            return false
        }
        val tempFile = File(parentFile, "${file.name}.tmp")
        if (!tempFile.exists() && !tempFile.createNewFile()) {
            return false
        }
        val result = runCatching {
            BufferedWriter(OutputStreamWriter(FileOutputStream(tempFile), charset)).use { writer ->
                for ((index, line) in lrcInfo.getLines().withIndex()) {
                    writer.write("[${formatTime(line.startTime)}]${line.text}")
                    // A newline goes only between lines, so the file has no trailing line break.
                    if (index != lrcInfo.getLines().size - 1) {
                        writer.newLine()
                    }
                }
                writer.flush()
                // The rename result is the value of the block and so becomes the method's return
                // value.
                tempFile.renameTo(file)
            }
        }.onFailure {
            it.e()
        }.getOrDefault(false)
        return result
    }

    /**
     * 格式化时间：毫秒 → "mm:ss.xx"
     */
    private fun formatTime(ms: Int): String {
        val totalSeconds = ms / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        // Example: 83456 ms gives 83 s, which is 01:23, and (83456 % 1000) / 10 = 45, so the
        // output is "01:23.45"; hundredths are truncated, not rounded.
        val centiseconds = (ms % 1000) / 10
        return String.format("%02d:%02d.%02d", minutes, seconds, centiseconds)
    }
}
