/*
 * Resolves a local file path for the depth image of one fsid and sends it to a ResultReceiver.
 * performExecute first checks that the job's Evidence matches the signed-in account. It then
 * returns a path cached in AppConfig4 under key_prefix_3d_ plus the fsid, or asks CloudImageApi
 * for the depth URL. downloadDepthImage fetches that URL and saveDepthImage decodes the Base64
 * payload into the app's DepthImage directory. A failure at each step is answered with wrong, and
 * a successful save caches the path under the same key.
 */
package com.baidu.netdisk.cloudimage.job

import android.content.Context
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.cloudimage.job.api.CloudImageApi
import com.baidu.netdisk.cloudimage.model.DownloadDepthImageResponse
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.crypto.Base64Util
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.service.extension.right
import com.torsavio.kotlin.service.extension.wrong
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 深度图常量
 */
private const val depthImageDirName = "DepthImage"
private const val depthImageFilePrefix = "depth_image_"
/**
 * Chunk size in bytes used when copying the decoded image into the file.
 */
private const val bufferSize = 16384

/**
 * 查询深度图地址 并 保存在本地
 */
class FetchDepthUrlJob(private val context: Context,
                       private val evidence: Evidence,
                       private val fsid: String,
                       private val resultReceiver: ResultReceiver) : BaseReportJob("FetchDepthUrlJob") {

    override fun performExecute() {
        val uid = AccountUtils.getInstance().uid
        val bduss = AccountUtils.getInstance().bduss
        // The job only goes on when both the current account and the Evidence have a non-empty uid
        // and bduss and the two pairs are equal, so a job created for another account gets wrong.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()
            || evidence.uid.isEmpty() || evidence.bduss.isEmpty()
            || uid != evidence.uid || bduss != evidence.bduss) {
            wrong<String>(resultReceiver)
            return
        }

        val cacheUrl = AppConfig4.getInstance().getString("key_prefix_3d_" + fsid)
       // A non-blank cached value is sent as it is, with no network request; saveDepthImage writes
       // the absolute path under this same key.
       if (cacheUrl.isNotBlank()) {
            right(resultReceiver, cacheUrl)
            return
        }

        // A successful query only starts the download. The receiver is answered once the download and save finish.
        val response = CloudImageApi(evidence).fetchDepthUrl(fsid)
        when (response) {
            is Either.Right -> downloadDepthImage(response.value.depthUrl)
            is Either.Left -> wrong<String>(resultReceiver)
        }
    }

    private fun downloadDepthImage(url: String?) {
        if (url.isNullOrBlank()) {
            wrong<String>(resultReceiver)
            return
        }
        val response = CloudImageApi(evidence).downloadDepthImage(url)
        when (response) {
            is Either.Right -> saveDepthImage(response.value)
            is Either.Left -> {
                d("download depth image failed!!")
                wrong<String>(resultReceiver)
            }
        }
    }

    private fun saveDepthImage(result: DownloadDepthImageResponse) {
        // The name is the prefix plus the fsid, so saving the same fsid again truncates and
        // overwrites the earlier file.
        val file = File(getDepthImageDir(), depthImageFilePrefix + fsid)

        val buffer = Base64Util.decode(result.res)
        val bis = BufferedInputStream(ByteArrayInputStream(buffer))
        val fos = BufferedOutputStream(FileOutputStream(file))
        var length: Int
        val b = ByteArray(bufferSize)

        try {
            // Copies up to bufferSize bytes per read until read returns -1; the nested use blocks
            // close the output stream first, flushing its buffer, and then the input stream.
            bis.use { fos.use { while (bis.read(b).also { length = it } != -1) fos.write(b, 0, length) } }
        } catch (e: IOException) {
            // A failed write removes the partial file and leaves the cache key untouched, so the
            // next run downloads again.
            file.delete()
            wrong<String>(resultReceiver)
            return
        }
        val absolutePath = file.absolutePath
        AppConfig4.getInstance().putString("key_prefix_3d_" + fsid, absolutePath)
        right(resultReceiver, absolutePath)
    }

    private fun getDepthImageDir(): File {
        val dir = File(context.filesDir, depthImageDirName)
        // The mkdirs result is not checked, so an already existing directory is returned the same
        // way as a new one.
        dir.mkdirs()
        return dir
    }
}
