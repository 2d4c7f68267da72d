/*
 * Loads every video mark of one file page by page, saves each mark's thumbnail to disk and sends
 * the result to a ResultReceiver. performExecute checks the account evidence, then starts the
 * fetcher built by createMarksFetcher with an empty list and page 1. The fetcher gathers marks
 * across pages. On the last page it replaces each mark's thumb with a local path written by
 * saveThumbnailFile. Any error becomes the Left value that dispatch delivers.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.network.exception.dispatch
import com.baidu.netdisk.network.exception.errorResult
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.crypto.Base64Util
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMark
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.service.extension.wrong

import java.io.File

@Tag("GetVideoMarksJob")
class FetchVideoMarksJob(private val context: Context,
                         private val evidence: Evidence,
                         private val fsid: String,
                         private val resultReceiver: ResultReceiver) : BaseReportJob("GetVideoMarksJob") {

    override fun performExecute() {
        if (!evidence.isValid()) {
            resultReceiver.wrong("common_error_key" to -103)
            return
        }
        d("performExecute")
        resultReceiver.dispatch(fetchAllVideoMarks())
    }

    private fun fetchAllVideoMarks(): Either<Pair<String, Int>, List<VideoMark>> {
        val fetcher = createMarksFetcher(context, evidence, fsid)
        // Starts with no marks gathered and the first page.
        return fetcher.invoke(listOf(), 1)
    }

    private fun createMarksFetcher(context: Context, evidence: Evidence, fsid: String):
            (allVideoMarks: List<VideoMark>, page: Int) -> Either<Pair<String, Int>, List<VideoMark>> {
        val videoMarkApi = VideoMarkApi(evidence)
        d("fetchVideoMarks")
        // Requests page after page until the server reports no more marks; then every mark's thumbnail is saved
        tailrec fun fetchContactInner(list: List<VideoMark>, page: Int): Either<Pair<String, Int>, List<VideoMark>> {
            // Evidence is checked again before every page, since the loop may run over many
            // requests.
            if (!evidence.isValid()) {
                return errorResult(-103)
            }
            val either = videoMarkApi.getVideoMarkList(context, fsid, page)
            return when (either) {
                is Either.Left -> either
                is Either.Right -> {

                    if (!either.value.hasMore) {
                        (list + either.value.videoMarks).map {
                            // Thumbnails are saved only after the last page, so every mark, on the
                            // last page or an earlier one, gets one download.
                            it.copy(thumb = saveThumbnailFile(videoMarkApi, it.thumb, it.ensureGetContactAvatarPath(context, fsid), it.markTime))
                        }.success()
                    } else {
                        // The next page comes from the page the server reported, not the local
                        // argument. For example, a reply for page 1 with hasMore set leads to a
                        // request for page 2.
                        fetchContactInner(list + either.value.videoMarks, either.value.page + 1)
                    }
                }
            }
        }
        return ::fetchContactInner
    }

    /**
     * Returns the saved file's path. A failed download leaves the path empty, so that mark's thumb
     * becomes an empty string.
     */
    private fun saveThumbnailFile(videoMarkApi: VideoMarkApi, thumbnailUrl: String, path: String, name: String): String {
        val result = videoMarkApi.getVideoMarkThumbnail(thumbnailUrl)
        var thumbnailFile = ""
        when (result) {
            is Either.Left -> {
            }
            is Either.Right -> {
                // The file is named after the mark's markTime inside the given directory, so two
                // marks with the same time share one file.
                val filePath = File(path, name)
                if (filePath.exists()) {
                    // Any existing file is removed first, so a fresh download replaces an older
                    // thumbnail.
                    filePath.delete()
                }
                filePath.createNewFile()

                // The server sends the image as Base64 text, and the decoded bytes are written
                // unchanged.
                val thumbnailBytes = Base64Util.decode(result.value.data.thumb)
                d("encode thumb:" + result.value.data.thumb)
                d("decode thumb:" + thumbnailBytes)
                filePath.writeBytes(thumbnailBytes)

                thumbnailFile = filePath.path
            }
        }
        return thumbnailFile
    }
}
