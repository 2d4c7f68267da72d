/*
 * Downloads the large preview images of a video into a local cache and cuts each one into small
 * per-frame image files. performExecute first checks that the logged-in account matches the
 * evidence. It then resolves and creates the cache directory from the video's md5 and sets
 * cacheDir, which deleteCacheFile relies on. Next it walks the preview list: each entry is either
 * downloaded, length-checked and sliced, or, if its large file already exists, its slices are
 * checked and recut from it. Finally the cache directory is handed to VideoCacheManager.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.preload.service.PreloadJob
import com.baidu.netdisk.preload.video.VideoCacheManager
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreview
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewData
import com.baidu.netdisk.video.ui.preview.video.model.VideoPreviewImage
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.service.extension.wrong
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

@Tag("DownloadVideoPreviewDataJob")
class DownloadVideoPreviewDataJob(private val context: Context,
                                  private val evidence: Evidence,
                                  private val videoPreview: VideoPreview,
                                  private val resultReceiver: ResultReceiver?) :
        PreloadJob("DownloadVideoPreviewDataJob") {

    /**
     * Set once in performExecute before any download starts; deleteCacheFile builds its File from
     * it, so it must be assigned first.
     */
    private var cacheDir: String? = null

    override fun performExecute() {
        super.performExecute()
        val currentUid = AccountUtils.getInstance().uid
        val currentBduss = AccountUtils.getInstance().bduss
        // The job proceeds only when both the current account and the evidence have non-empty uid
        // and bduss and the two pairs match; otherwise the receiver gets wrong() and nothing is
        // cached.
        if (currentUid.isNullOrEmpty() || currentBduss.isNullOrEmpty() ||
                evidence.uid.isNullOrEmpty() || evidence.bduss.isNullOrEmpty() ||
                currentUid != evidence.uid || currentBduss != evidence.bduss) {
            resultReceiver?.wrong()
            return
        }
        // A null md5 or cache name ends the job here without notifying the receiver.
        cacheDir = getCacheDirectory() ?: return
        createCacheDir(cacheDir)
        downloadAllImages()
        // Runs even when the image list is null, because the return inside downloadAllImages
        // leaves only that method.
        deleteCacheFile()
    }

    private fun deleteCacheFile() {
        val cacheFile = File(cacheDir)
        val cacheManager = VideoCacheManager.getInstance()
        cacheManager.putPreviewFile(cacheFile)
    }

    private fun downloadAllImages() {
        // A null list ends the loop immediately; null entries are skipped inside downloadImage.
        for (videoPreviewData in videoPreview.images ?: return) {
            d("遍历大图列表开始下载大图")
            downloadImage(videoPreviewData)
        }
    }

    private fun downloadImage(videoPreviewData: VideoPreviewData?) {
        // An entry without a url or startTime is skipped, since its cache path is keyed by
        // startTime and the md5.
        val videoPreviewUrl = videoPreviewData?.url ?: return
        val videoCacheFilePath = getVideoCachePath(videoPreviewData!!) ?: return
        // An existing large file is treated as already downloaded, so only its slices are checked
        // and rebuilt.
        if (!isFileMissing(videoCacheFilePath)) {
            d("$videoCacheFilePath 大图文件已经存在")
            fillMissingImages(videoCacheFilePath, videoPreviewData!!)
            return
        } else {
            d("下载大图 $videoCacheFilePath")
        }

        // The file is opened only after the connection and its response code are available.
        val connection = openConnection4(
                videoPreviewUrl, false, 0, 0)
        if (connection != null) {
            val responseCode: Int = connection.responseCode
            val originLenth = connection.contentLength
            // Opening in "rw" mode creates the target file before any data is written.
            val randomAccessFile = openRandomAccessFile(videoCacheFilePath)
            d("下载大图尺寸 $videoCacheFilePath  = $originLenth")
            try {
                randomAccessFile.use {
                    connection.inputStream?.let { inputStream ->
                        try {
                            inputStream.use {
                                // This return leaves downloadImage entirely, through the inline
                                // use blocks, so the length check and slicing are skipped for this
                                // entry.
                                if (responseCode != 200) {
                                    return
                                }
                                try {
                                    BufferedInputStream(it).use {
                                        writeStream(randomAccessFile, it)
                                    }
                                } catch (e: Throwable) {
                                    e(e)
                                }
                            }
                        } catch (e: Throwable) {
                            e(e)
                        }
                    }
                    connection.disconnect()
                }
            } catch (e: Throwable) {
                e(e)
            }
            // Slicing only runs on a file whose size equals the reported content length. A short
            // file is deleted so a later run sees it as missing and downloads it again.
            if (isDownloadComplete(videoCacheFilePath, originLenth)) {
                d("大图下载完成 $videoCacheFilePath")
            } else {
                d("大图下载失败")
                return
            }
            splitVideoImages(videoCacheFilePath, videoPreviewData)
        }
    }

    private fun splitVideoImages(videoCacheFilePath: String?, videoPreviewData: VideoPreviewData?) {
        videoCacheFilePath ?: return
        videoPreviewData ?: return
        videoPreviewData.startTime?: return
        // The slices of one large image go into a directory keyed by its startTime and the video
        // md5; a null path skips slicing.
        val previewPath = VideoCacheManager.getInstance().getPreviewPathByIndex(videoPreviewData.startTime!!, videoPreview.md5)
        previewPath?.let {
            createCacheDir(previewPath)
            splitImages(videoCacheFilePath, videoPreviewData)
        }
    }

    /**
     * Deletes the file when its length differs, for example an expected 50000 bytes against 48000
     * on disk, and returns false; a missing file also returns false.
     */
    private fun isDownloadComplete(path: String, originLenth: Int) : Boolean{
        val dir = File(path)
        val exist = dir.exists()
        if (exist) {
            val fileLength = dir.length().toInt()
            if (originLenth != fileLength) {
                dir.delete()
                return false
            }
        } else {
            return false
        }
        return true
    }

    private fun splitImages(path: String?, videoPreviewData: VideoPreviewData) {
        sliceImages(
                videoPreviewData.startTime,
                path,
                videoPreviewData.images ?: return
        )
    }

    private fun getImagePath(startTime: Int, item: VideoPreviewImage): String? {
        // Each slice path combines the large image's startTime with the slice's own startTime, so
        // a slice without startTime has no path.
        item?.startTime ?: return null
        return VideoCacheManager.getInstance().getPreviewPathByRange(startTime, item.startTime!!, videoPreview.md5)
    }

    private fun getVideoCachePath(videoPreviewData: VideoPreviewData): String? {
        videoPreviewData?.startTime ?: return null
        return VideoCacheManager.getInstance().getPreviewFilePath(videoPreviewData.startTime!!, videoPreview.md5)
    }

    private fun createCacheDir(it: String?) {
        it?.let {
            d("$it 生成图片缓存目录")
            val dir = File(it)
            if (!dir.exists()) {
                dir.mkdirs()
            }
        }
    }

    private fun getCacheDirectory(): String? {
        val md5 = videoPreview.md5 ?: return null
        return VideoCacheManager.getInstance().getPreviewFileName(md5)
    }

    private fun isFileMissing(path: String): Boolean {
        val dir = File(path)
        val exist = dir.exists()
        if (!exist) {
            d("$path 大图文件不存在")
            return true
        } else {
            return false
        }
    }

    private fun openRandomAccessFile(path: String): RandomAccessFile {
        return RandomAccessFile(path, "rw")
    }

    private fun fillMissingImages(path: String?, videoPreviewData: VideoPreviewData) {
        path ?: return
        videoPreviewData.startTime ?: return
        val images: List<VideoPreviewImage> = videoPreviewData.images ?: return
        // 判断文件夹里小图的个数是否正确
        val videoCacheDir = VideoCacheManager.getInstance().getPreviewPathByIndex(
                videoPreviewData.startTime!!, videoPreview.md5)
        // A quick count check: if the directory already holds exactly one file per slice, nothing
        // is recut.
        val countFiles = FileUtils2.countFiles(File(videoCacheDir)
                ).toInt()
        d("$videoCacheDir 文件夹里小图的个数 = $countFiles")
        if (countFiles == images.size) {
            return
        }
        d("$videoCacheDir 文件夹里小图不全")
        // 判断每张小图是否存在
        images.forEach {
            val startTime = videoPreviewData.startTime!!
            val imagePath = getImagePath(startTime, it)
            if (!FileUtils2.isFileExist(imagePath)) {
                d("$videoCacheDir 文件夹里缺少图$imagePath")
                sliceImages(startTime, path, images)
                return
            }
        }
    }

    private fun sliceImages(startTime: Int?, path: String?, images: List<VideoPreviewImage>) {
        startTime ?: return
        path ?: return
        // Slicing needs the large file on disk; if it is absent, no slice is written.
        if (!FileUtils2.isFileExist(path)) {
            return
        }
        var `in`: FileInputStream? = null
        try {
            `in` = FileInputStream(path)
            // The 1 MB buffer limits a slice: the slice length must fit within it.
            val bytes = ByteArray(1024 * 1024)
            images.forEach {
                // These returns are non-local in the inline forEach, so one slice with missing
                // bounds or path stops slicing for all later slices.
                val startNum = it.startData ?: return
                val endNum = it.endData ?: return
                val iamgePath: String? = getImagePath(startTime, it)
                iamgePath ?: return
                val outputStream = FileOutputStream(iamgePath)
                // Bounds are inclusive, so startData 0 and endData 9999 give a 10000-byte slice.
                val temp = endNum - startNum + 1
                // Reads are sequential from the current stream position; startData is not used as
                // a file position, so the slices must appear in file order with no gaps.
                try {
                    if (`in`.read(bytes, 0, (endNum - startNum + 1)) != -1) {
                        outputStream.write(bytes, 0, (endNum - startNum + 1))
                    }
                } finally {
                    outputStream.close()
                }
                // Re-checks the written slice against its expected size and deletes it on
                // mismatch, so fillMissingImages will see it as missing later.
                isDownloadComplete(iamgePath, temp)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closed in finally so the large file is released after any exception in the loop.
            `in`?.close()
        }
    }

}
