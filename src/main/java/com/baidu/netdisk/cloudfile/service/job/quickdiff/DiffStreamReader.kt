/*
 * Reads a chunked diff stream and passes each JSON line to onChunkedRead. It stops when the
 * callback returns true, the stream ends or the signed-in account changes. parse delegates to
 * readResponse, which updates read statistics and hands a buffered reader to readChunks.
 * readChunks alternates readChunkSize with one JSON readLine. When a task is given, counts and
 * time totals go to the preference keys of its stat objects.
 */
package com.baidu.netdisk.cloudfile.service.job.quickdiff

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.config.AppConfig4.getPreferences
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.TimeUtils2.getTime
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.io.BufferedReader
import java.io.IOException
import java.net.HttpURLConnection

private const val EMPTY = -1

/**
 * A size line shorter than this gets one leading 0 before the hex parse.
 */
private const val LENGTH = 4

private const val RADIX = 16

/**
 * readChunkSize returns this for a non-blank size line that is not valid hex; like end of stream,
 * it ends readChunks.
 */
private const val INVALID = -2

/**
 * 流读取
 */
@Tag("Reader")
class DiffStreamReader constructor(
    internal val bduss: String,
    private val statsProvider: QuickDiffTask?,
    private val onChunkedRead: (json: String) -> Boolean,

    ) : IApiResultParseable<Void> {
    /**
     * Only read here; while it stays at -1 or 0, readResponse adds no read cost.
     */
    var start: Long = -1

    override fun parse(response: ApiResponse?): Void? {
        return readResponse(response)
    }

    private fun isAccountChanged(): Boolean {
        return bduss != AccountUtils.getInstance().bduss
    }

    /**
     * 读取 stream
     */
    @Throws(IOException::class)
    fun readResponse(response: ApiResponse?): Void? {
        // Counts each call and adds the time since start before the null checks, so failed
        // responses are counted too.
        statsProvider?.readStat?.run {
            val counter = getPreferences().getInt(countKey, 0)
            getPreferences().putInt(countKey, counter + 1)
            if (start > 0) {
                val costTime = getPreferences().getLong(costTimeKey, 0)
                getPreferences().putLong(
                    costTimeKey,
                    costTime + (getTime() - start)
                )
            }
        }

        if (response == null) {
            throw IOException("response is null.")
        }

        d("开始读取")
        val stream = response.stream ?: throw IOException("无法读取流")
        stream.bufferedReader().use { readChunks(it) }

        return null
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    private fun getConnectionHeader(response: ApiResponse?, header: String): String? {
        val field = ApiResponse::class.java.getDeclaredField("mConnection")
        field.isAccessible = true
        response?.run {
            return (field[response] as HttpURLConnection).getHeaderField(header)
        }
        return null
    }


    /**
     * 读取 Chunk json 片段
     */
    @Throws(IOException::class)
    private fun readChunks(reader: BufferedReader) {

        var chunkEnd: Int
        var json: String

        do {

            // Returns quietly, so readResponse ends the same way after an account switch as after
            // a normal end of stream.
            if (isAccountChanged()) {
                return
            }

            statsProvider?.connectStat?.run {

                // 统计 Chunk 执行 次数
                val counter = getPreferences().getInt(countKey, 0)
                getPreferences().putInt(countKey, counter + 1)
            }
            val time = getTime()

            chunkEnd = readChunkSize(reader)
            // A size of 0, end of stream (-1) and an unparsable size (-2) all end the loop.
            // Otherwise the size is only checked for sign, never used as a byte count.
            if (chunkEnd <= 0) {
                statsProvider?.connectStat?.run {
                    getPreferences().putLong(
                        costTimeKey, getPreferences().getLong(costTimeKey, 0) +
                                (getTime() - time)
                    )
                }
                break
            }
            json = reader.readLine() ?: throw IOException("stream ended before chunk json")
            // An empty JSON line ends reading without adding this round's cost.
            if (json.isEmpty()) {
                break
            }

            val cost = getTime() - time
            statsProvider?.connectStat?.run {
                getPreferences().putLong(
                    costTimeKey, getPreferences().getLong(costTimeKey, 0) + cost
                )
            }

        } while (!onChunkedRead(json))

        return
    }

    @Throws(IOException::class)
    private fun readChunkSize(reader: BufferedReader): Int {
        var line: String?
        while (true) {
            line = reader.readLine()
            // Blank lines are skipped. For example "1a" becomes "01a" and gives 26, "0" becomes
            // "00" and gives 0, and "zz" gives INVALID.
            when {
                line == null -> {
                    return -1
                }
                line.isNotBlank() -> {
                    return line.let {
                        if (it.length < LENGTH) "0$it" else it
                    }.toIntOrNull(RADIX) ?: INVALID
                }
            }
        }
    }
}
