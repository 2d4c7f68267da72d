/*
 * Prepares a video's preview-thumbnail data from a path and md5. It either reuses a cached m3u8
 * preview playlist or downloads one, then parses it into a VideoPreview stored on the view model.
 * evaluate stores the view model and a result receiver, then starts a background task. On a cache
 * hit that task parses at once; otherwise the download reports through
 * VideoPreviewM3u8ResultReceiver, whose success callback starts another background task running
 * the same parsing. Parsing reads the md5 from the view model, so evaluate must run first.
 */
package com.baidu.netdisk.video.ui.preview.video.domain.common

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.baidu.netdisk.kernel.architecture.viewmodel.IUseCase
import com.baidu.netdisk.preload.service.media.DownloadUrls
import com.baidu.netdisk.preload.video.VideoCacheManager
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.util.receiver.BaseResultReceiver
import com.baidu.netdisk.util.receiver.ReceiverCallback
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreview
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewData
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewImage
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoPreviewViewModel
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

@Tag("InitVideoPreviewUseCase")
class InitVideoPreviewUseCase(private val context: Context) :
    IUseCase<VideoPreviewViewModel> {

    /**
     * Kept in a field so the background task can hand it to DownloadUrls as the callback for the
     * download.
     */
    private var m3u8Receiver: VideoPreviewM3u8ResultReceiver? = null
    private var viewModel: VideoPreviewViewModel? = null

    override fun evaluate(viewModel: VideoPreviewViewModel, params: Map<String, Any>?): Boolean {
        // Both params must be Strings under these keys; if either is absent or of another type,
        // nothing starts and false is returned.
        val videoPath = params?.get("video_path") as? String ?: return false
        val videoMd5 = params?.get("video_md5") as? String ?: return false
        m3u8Receiver = VideoPreviewM3u8ResultReceiver(this, Handler(), null)
        this.viewModel = viewModel
        // Set before the task starts because buildPreviewEntities reads the md5 back from the view
        // model, not from the argument.
        viewModel.md5 = videoMd5
        downloadM3u8(videoMd5, videoPath)
        return true
    }

    private fun downloadM3u8(md5: String, path: String) {
        object : BackgroundTask("InitVideoPreviewUseCase") {

            override fun performExecute() {
                // The cache check runs on the background thread, so a hit parses straight away
                // without the download or the receiver.
                if (VideoCacheManager.getInstance().isPreviewCached(md5)) {
                    buildPreviewEntities()
                } else {
                    "下载m3u8预览文件".d()
                    // On a miss nothing is parsed here; parsing happens later, from the receiver's
                    // onSuccess.
                    DownloadUrls().startDownloadPreview(context, m3u8Receiver, path, md5)
                }
            }
        }.start()
    }

    /**
     * Runs on a background thread from either path and does nothing when the view model or its md5
     * is null.
     */
    private fun buildPreviewEntities() {
        "解析文件生成实体".d()
        viewModel?.let {
            it.md5?.let { md5 ->
                viewModel?.videoPreview = parseM3u8File(md5, VideoCacheManager.getInstance().getTsMd5(viewModel?.md5))
                viewModel?.videoPreview?.apply {
                    if (images != null) {
                        viewModel?.videoPreview?.downloadImages(context)
                    }
                }
            }
        }
    }

    /**
     * Each #EXTINF line becomes one large-image entry with its small-image slices, and the next
     * http(s) line supplies that entry's url. #EXT-X-ENDLIST copies the collected entries into the
     * result. Returns null when the file is missing or an IOException occurs; without an end tag
     * the returned VideoPreview keeps its default fields.
     */
    private fun parseM3u8File(md5: String, path: String): VideoPreview? {
        val file = File(path)
        if (!file.exists()) {
            return null
        }
        val br: BufferedReader
        try {
            br = BufferedReader(FileReader(file))
        } catch (e: FileNotFoundException) {
            "文件无法找到".d()
            return null
        }
        val videoPreview = VideoPreview()
        var videoPreviewData: VideoPreviewData? = null
        val videoPreviewDataList: MutableList<VideoPreviewData> = mutableListOf()
        try {
            var line: String?
            var totalTime = 0
            // Last second covered by a small image; unlike startImageIndex it carries across
            // #EXTINF lines, so slice times run on over the whole video.
            var endTime = 0
            var smallImageInterval = 0
            var bigImageInterval = 0
            while (true) {
                line = br.readLine()
                if (line == null) {
                    break
                }
                if (line.startsWith("#EXTM3U")) {
                    // header line, nothing to parse
                } else if (line.startsWith("#EXTINF")) {
                    // Example: "#EXTINF:10,5:2,5:3" gives a large image at 0..10 with two slices,
                    // indices 0..1 at seconds 0..4 and indices 2..4 at seconds 5..9. Before each
                    // colon is the slice length in seconds, after it the image count.
                    videoPreviewData = VideoPreviewData()
                    val videoPreviewImageList: MutableList<VideoPreviewImage> = mutableListOf()
                    val splitList = line.split(",")
                    val count = splitList.size
                    var bigImageDuration = 0
                    var startImageIndex = 0
                    for (i in 0 until count) {
                        if (i == 0) {
                            val timeList = splitList[i].split(":")
                            if (timeList.size == 2) {
                                bigImageDuration = timeList[1].toInt()
                                // The first positive duration read becomes the interval; later
                                // ones leave it unchanged.
                                if (bigImageInterval <= 0) {
                                    bigImageInterval = bigImageDuration
                                }
                            }
                        } else {
                            val videoPreviewImage = VideoPreviewImage()
                            val timeList = splitList[i].split(":")
                            if (timeList.size == 2) {
                                smallImageInterval = timeList[0].toInt()
                                // Index ranges restart at 0 for each #EXTINF line and are
                                // inclusive, so the next range starts one past the previous end.
                                val s = if (startImageIndex > 0) startImageIndex + 1 else 0
                                var e = 0
                                e = s + timeList[1].toInt() - 1
                                startImageIndex = e
                                videoPreviewImage.startData = s
                                videoPreviewImage.endData = e

                                // Second ranges are inclusive too: a slice of smallImageInterval
                                // seconds ends at start + interval - 1.
                                val s1 = if (endTime > 0) endTime + 1 else 0
                                var e1 = 0
                                e1 = s1 + smallImageInterval - 1

                                videoPreviewImage.startTime = s1
                                videoPreviewImage.endTime = e1
                                endTime = e1
                                videoPreviewImageList.add(videoPreviewImage)
                                "对应视频时间：$s1 ~ $e1 秒".d()
                            }
                        }
                    }
                    // Unlike the slices, the next large image starts exactly at this end value
                    // rather than one past it.
                    val bigImageEndTime = totalTime + bigImageDuration
                    videoPreviewData.startTime = totalTime
                    videoPreviewData.endTime = bigImageEndTime
                    videoPreviewData.images = videoPreviewImageList
                    "【大图】startTime:$totalTime endTime:$bigImageEndTime".d()
                    totalTime = bigImageEndTime
                } else if (line.startsWith("http:") || line.startsWith("https:")) {
                    // A url line before any #EXTINF is ignored; otherwise it completes the most
                    // recent entry and adds it to the list.
                    videoPreviewData?.let {
                        it.url = line
                        videoPreviewDataList.add(it)
                    }
                } else if (line.startsWith("#EXT-X-ENDLIST")) {
                    "解析完成一个文件".d()
                    videoPreview.apply {
                        this.smallImageInterval = smallImageInterval
                        this.bigImageInterval = bigImageInterval
                        images = videoPreviewDataList
                        this.md5 = md5
                    }
                    // Reading stops at the end tag, so later lines are never parsed.
                    break
                }
            }
            return videoPreview
        } catch (e: IOException) {
            e.message.d()
        } finally {
            "解析m3u8文件关闭数据流".d()
            // Runs on both the normal and the IOException path, closing the reader opened above.
            br.close()
        }
        "完成m3u8文件解析".d()
        return null
    }

    /**
     * Download callback; onSuccess receives the InitVideoPreviewUseCase reference and uses it to
     * start parsing.
     */
    class VideoPreviewM3u8ResultReceiver(
        reference: InitVideoPreviewUseCase,
        handler: Handler,
        receiverCallback: ReceiverCallback?
    ) : BaseResultReceiver<InitVideoPreviewUseCase>(reference, handler, receiverCallback) {

        override fun onSuccess(reference: InitVideoPreviewUseCase, resultData: Bundle?) {
            super.onSuccess(reference, resultData)
            "m3u8预览文件下载结束".d()
            // Parsing is moved onto a new background task instead of running inside the callback.
            ParsePlaylistTask(reference, "VideoPreviewM3u8ResultReceiver").start()
        }

        class ParsePlaylistTask(
            private val reference: InitVideoPreviewUseCase, name: String) : BackgroundTask(name) {
            override fun performExecute() {
                reference.buildPreviewEntities()
            }
        }

    }
}
