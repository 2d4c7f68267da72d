/*
 * Reads a UTF-8 lyrics file into LyricsData. Lines that start with a known tag prefix store the
 * text between the prefix and the last ']' under a short key. Every other line is searched for its
 * first run of consecutive timestamps, and each timestamp in that run becomes a LyricLine holding
 * the text that follows the run. Lines are keyed by time in a TreeMap, so they come out sorted by
 * time, and a later line with the same time replaces the earlier one.
 */
package com.baidu.netdisk.audio.ui.view.lyrics

import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.TreeMap
import java.util.regex.Pattern

/**
 * Milliseconds per minute and per second, used by parseTimestamp.
 */
private const val MINUTE = 60 * 1000

private const val SECOND = 1000

/**
 * 歌词文件中一行的时间戳为[mm:ss.ss]的格式，例如[00:01.35]
 */
private const val TIME_REGEX = "\\[\\d+:\\d+.\\d+\\]"

/**
 * Checked in this order before any timestamp matching. The keys they are stored under equal those
 * in LyricsTagKeys.
 */
private const val TAG_TITLE_PREFIX = "[ti:"
private const val TAG_ARTIST_PREFIX = "[ar:"
private const val TAG_OFFSET_PREFIX = "[offset:"
private const val TAG_BY_PREFIX = "[by:"
private const val TAG_ALBUM_PREFIX = "[al:"
private const val TAG_TOTAL_PREFIX = "[total:"

/**
 * Part counts after parseTimestamp splits on ':' and '.'.
 */
private const val TIME_PARTS_WITH_MS = 3
private const val TIME_PARTS_MIN_SEC = 2

class LyricsParser {

    private val charset = Charset.forName("UTF-8")

    fun parse(file: File): LyricsData? {
        if (!file.exists()) {
            return null
        }
        val lineInfos = TreeMap<Int, LyricLine>()
        val info = mutableMapOf<String, Any>()
        // Allows a run of several timestamps, so "[00:01.35][01:10.00]hi" yields two lines that
        // both have the text "hi".
        val linePattern = Pattern.compile("(${TIME_REGEX})+")
        val tagPattern = Pattern.compile(TIME_REGEX)
        // 读取或解析出错时记录日志，整体返回 null
        val result = try {
            val bufferedReader = BufferedReader(InputStreamReader(file.inputStream(), charset))
            bufferedReader.use { reader ->
                while (true) {
                    // readLine returns null at end of file, which ends the loop.
                    val content = reader.readLine() ?: break
                    when {
                        content.startsWith(TAG_TITLE_PREFIX) -> info.put("ti", extractTagValue(TAG_TITLE_PREFIX, content))
                        content.startsWith(TAG_ARTIST_PREFIX) -> info.put("ar", extractTagValue(TAG_ARTIST_PREFIX, content))
                        content.startsWith(TAG_OFFSET_PREFIX) -> info.put("offset", extractTagValue(TAG_OFFSET_PREFIX, content))
                        content.startsWith(TAG_BY_PREFIX) -> info.put("by", extractTagValue(TAG_BY_PREFIX, content))
                        content.startsWith(TAG_ALBUM_PREFIX) -> info.put("al", extractTagValue(TAG_ALBUM_PREFIX, content))
                        content.startsWith(TAG_TOTAL_PREFIX) -> info.put("total", extractTagValue(TAG_TOTAL_PREFIX, content))
                        else -> {
                            val matcher = linePattern.matcher(content)
                            if (matcher.find()) {
                                val tagMatcher = tagPattern.matcher(matcher.group())
                                while (tagMatcher.find()) {
                                    val tag = tagMatcher.group()
                                    val time = parseTimestamp(tag.trim().let {
                                        // Keeps only the text between the brackets, e.g.
                                        // "00:01.35".
                                        it.substring(it.indexOf("[") + 1, it.lastIndexOf("]"))
                                    })
                                    // The text begins after the whole timestamp run and is
                                    // trimmed, so "[00:01.35] hello " gives "hello".
                                    val lineInfo = LyricLine(time, content.substring(matcher.end()).trim())
                                    lineInfos[time] = lineInfo
                                }
                            }
                        }
                    }
                }
            }
            success(Unit)
        } catch (t: Throwable) {
            t.e()
            failure(t)
        }
        // Any read or parse failure throws away everything parsed so far.
        when (result) {
            is Either.Left -> return null
            is Either.Right -> Unit
        }
        // A file with neither tags nor timed lines gives null rather than empty data.
        if (lineInfos.isEmpty() && info.isEmpty()) {
            return null
        }
        val data = LyricsData()
        data.setTags(info)
        data.setLines(lineInfos.values)
        return data
    }

    /**
     * Takes the text up to the last ']'. A tag line with no ']' makes substring throw, and the
     * catch in parse turns that into a null result.
     */
    private fun extractTagValue(prefix: String, content: String): String {
        return content.substring(prefix.length, content.lastIndexOf("]"))
    }

    /**
     * Turns ':' into '.' before splitting. Two parts are minutes and seconds. With three parts,
     * the fraction is scaled by its digit count: "01:02.5" gives 60000 + 2000 + 500 = 62500,
     * "00:01.35" gives 1000 + 350 = 1350, and three or more digits are taken as milliseconds as
     * written. Any other part count gives 0, and a non-numeric part throws, which fails the whole
     * parse.
     */
    private fun parseTimestamp(time: String): Int {
        val parts = time.replace(":", ".").split(".")
        return when (parts.size) {
            TIME_PARTS_MIN_SEC -> {
                val minutes = parts[0].toInt()
                val seconds = parts[1].toInt()
                minutes * MINUTE + seconds * SECOND
            }

            TIME_PARTS_WITH_MS -> {
                val minutes = parts[0].toInt()
                val seconds = parts[1].toInt()
                val milliseconds = if (parts[2].length == 2) parts[2].toInt() * 10 else if (parts[2].length == 1) parts[2].toInt() * 100 else parts[2].toInt()
                minutes * MINUTE + seconds * SECOND + milliseconds
            }

            else -> 0
        }
    }
}
