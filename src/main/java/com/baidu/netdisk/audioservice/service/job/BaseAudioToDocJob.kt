/*
 * Runs one audio-to-text job. Page 0 comes from the subclass's fetchPage, and its resCode picks
 * the path: 2 gathers every page's lines and writes an lrc file, 1 reports progress, and anything
 * else is an error. All outcomes reach the caller only through the optional ResultReceiver. It
 * gets RESULT_SUCCESS, code 3 with the finished value, or RESULT_ERROR with an errno. Any
 * Throwable, from fetching or file handling, is reported with the network flag set.
 */
package com.baidu.netdisk.audioservice.service.job

import android.os.ResultReceiver
import com.baidu.netdisk.audioservice.network.response.AudioDocContent
import com.baidu.netdisk.audioservice.network.response.AudioToDocResponse
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

/**
 * Fetches the converted text page by page and writes it as an lrc file.
 */
@Tag("BaseAudioToDocJob")
abstract class BaseAudioToDocJob(
    private val receiver: ResultReceiver?,
    private val fileName: String,
    name: String = "AudioToDocJob",
) : BaseReportJob(name) {

    override fun performExecute() {
        super.performExecute()
        try {
            val response = fetchPage(0)
            val data = response?.data
            // A missing response, non-zero errno or absent data ends the job with the server
            // errno, or 0 when there is no response.
            if (response == null || response.errno != 0 || data == null) {
                sendError(response?.errno ?: 0, false)
                return
            }
            when (data.resCode) {
                2 -> {
                    val content = ArrayList<AudioDocContent>()
                    data.content?.let { content.addAll(it) }
                    // Elvis binds tighter than >, so a null pageCount counts as 0; pageCount 3
                    // fetches pages 1 and 2 after page 0, and one failed page aborts without
                    // writing a file.
                    if (data.pageCount ?: 0 > 1) {
                        for (page in 1 until data.pageCount!!) {
                            val nextResponse = fetchPage(page)
                            val nextData = nextResponse?.data
                            if (nextResponse == null || nextResponse.errno != 0 || nextData == null) {
                                sendError(nextResponse?.errno ?: 0, false)
                                return
                            } else {
                                nextData.content?.let {
                                    content.addAll(it)
                                }
                            }
                        }
                    }
                    // Success is sent only when the file was fully written and renamed.
                    if (writeLrcFile(fileName, content)) {
                        receiver?.send(ResultCodes.RESULT_SUCCESS, null)
                    } else {
                        sendError(0, false)
                    }
                }

                // still converting: report progress
                1 -> {
                    // The Bundle carries data.finished under this key, with 0 when the server sent
                    // none.
                    receiver?.send(
                        3,
                        Bundle { "com.torsavio.RESULT" minus (data.finished ?: 0f) }
                    )
                }

                else -> {
                    sendError(0, false)
                }
            }
        } catch (t: Throwable) {
            // This also catches an exception from opening the FileWriter, since that happens
            // outside writeLrcFile's runCatching.
            sendError(0, true)
        }
    }

    /**
     * The errno is always put in the bundle; the network flag is added only when true.
     */
    private fun sendError(errno: Int, network: Boolean) {
        val bundle = Bundle { "com.torsavio.ERROR" minus errno }
        if (network) {
            bundle.putBoolean("com.torsavio.ERROR_NETWORK", true)
        }
        receiver?.send(ResultCodes.RESULT_ERROR, bundle)
    }

    /**
     * Writes to a .tmp file, then renames it to the final .lrc name, so the result is false if the
     * folder can't be made, writing fails or the rename fails.
     */
    private fun writeLrcFile(targetFileName: String, content: List<AudioDocContent>): Boolean {
        val dir = File(AudioToDocPaths.getAudioToDocPath())
        if (!dir.exists()) {
            if (!dir.mkdirs()) return false
        }
        val tmpFile = File(dir, "$targetFileName.lrc.tmp")
        val writer = BufferedWriter(FileWriter(tmpFile, false))

        // On a write failure the error is logged and the tmp file deleted; on success the value
        // returned is renameTo's boolean.
        return runCatching {
            writer.use {
                content.forEach { doc ->
                    it.write("[${formatTimestamp(doc.start ?: 0)}]${doc.txt}\n")
                }
                it.flush()
            }
        }.onFailure {
            e(it)
        }.fold(
            onSuccess = {
                tmpFile.renameTo(File(dir, "$targetFileName.lrc"))
            },
            onFailure = {
                tmpFile.delete()
                false
            }
        )
    }

    /**
     * Turns milliseconds into lrc mm:ss.xx: 83450 gives second 83, minute 1, leftSecond 23,
     * hundredths 45, so "01:23.45"; minutes are not wrapped, so 3600000 gives "60:00.00".
     */
    private fun formatTimestamp(start: Int): String {
        val second = start / 1000
        val minute = second / 60
        val leftSecond = second % 60
        val milliseconds = start % 1000 / 10
        return String.format("%02d:%02d.%02d", minute, leftSecond, milliseconds)
    }

    /**
     * Returns the response for one zero-based page, or null, which performExecute treats as an
     * error.
     */
    abstract fun fetchPage(page: Int): AudioToDocResponse?

}
