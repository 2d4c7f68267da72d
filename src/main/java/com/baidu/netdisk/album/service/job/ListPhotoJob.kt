/*
 * Loads one page of photos for a single album, starting from cursor, and stores them in the album
 * content provider. performExecute returns at once without a receiver. Otherwise fetchImages calls
 * the API and turns any exception into null. saveImages builds one batch that clears the album's
 * rows when no cursor was given and inserts each image after filling in missing dates, and
 * applyOperations runs it. The receiver gets code 1 with a ListPhotoResult holding hasMore, the
 * image count and the next cursor, or code 2 when there is no response or errno is non-zero.
 */
package com.baidu.netdisk.album.service.job

import android.content.ContentProviderOperation
import android.content.ContentProviderOperation.newInsert
import android.content.Context
import android.content.OperationApplicationException
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.io.model.AlbumImageResponse
import com.baidu.netdisk.album.io.model.ListPhotoResult
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumProviderWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudimage.io.model.CloudImage
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.utils.TimeUtils
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import org.json.JSONException
import java.io.IOException

@Tag(value = "ListPhotoJob")
internal class ListPhotoJob(
    private val context: Context,
    private val bduss: String,
    private val uid: String,
    private val receiver: ResultReceiver?,
    private val albumId: Long,
    private val cursor: String? = "",
    private val sortType: Int,
) : BaseJob("ListPhotoJob") {

    private var albumProvider: AlbumProviderWriter? = null

    override fun performExecute() {
        try {
            if (receiver == null) {
                return
            }
            val albumImageResponse = fetchImages()
            // A null response stands for every fetch error, since fetchImages swallows them all;
            // any non-zero errno also leads to code 2.
            if (null != albumImageResponse && albumImageResponse.errno == 0) {
                // When images is null nothing is saved, yet code 1 is still sent with a count of
                // 0.
                albumImageResponse.images?.run { saveImages(this) }
                receiver.send(1, Bundle {
                    "com.torsavio.RESULT" - ListPhotoResult(
                        albumImageResponse.hasMore,
                        albumImageResponse.images?.size ?: 0,
                        albumImageResponse.cursor
                    )
                })
            } else {
                receiver.send(2, Bundle.EMPTY)
            }
        } catch (error: RemoteException) {
            NetworkErrorHandler.handleError(error, receiver)
        } catch (error: IOException) {
            ServiceErrorHandler.handleError(error, receiver)
        }
    }

    private fun fetchImages(): AlbumImageResponse? {
        var result: AlbumImageResponse?
        try {
            result = AlbumApi(bduss, uid).listAlbumPhotos(albumId, cursor, sortType)
        } catch (error: IOException) {
            result = null
            error.message.toString().d()
        } catch (error: RemoteException) {
            result = null
            error.message.toString().d()
        } catch (error: Exception) {
            result = null
            error.message.toString().d()
        }
        return result
    }


    /**
     * 保存图片
     *
     * 1. 批量图片添加操作
     * 2. 执行批量操作
     */
    private fun saveImages(images: ArrayList<CloudImage>) {
        albumProvider = AlbumProviderWriter(bduss)
        val operations = arrayListOf<ContentProviderOperation>()
        val uri =
            AlbumContract.AlbumColumns.buildBdussUri(bduss).buildUpon().build()

        // 如果有翻页并且是最新的，不用先清理库中该分类的下所有图片
        if (cursor.isNullOrEmpty() || cursor == "null") {
            operations.add(
                ContentProviderOperation.newDelete(uri).withSelection(
                    "album_id=?",
                    arrayOf(albumId.toString())
                ).build()
            )
        }
        images.map {
            // 日期缺失时根据图片时间补全
            if (it.mYear == 0 || it.mMonth == 0 || it.mDay == 0) {
                getImageTime(it).times(1000).let { time ->
                    it.mYear = TimeUtils.getYear(time)
                    it.mMonth = TimeUtils.getMonth(time)
                    it.mDay = TimeUtils.getDayOfMonth(time)
                }
            }
            // 插入/更新 云图片
            operations.add(
                albumProvider!!.buildImageOperation(albumId, it, newInsert(uri))
            )
        }

        applyOperations(operations)
    }

    /**
     * Returns the first positive value of dateTaken, localCTime and serverCTime, in that order, or
     * 0 for a null image or when none is positive; e.g. dateTaken 0 and localCTime 5 gives 5.
     */
    private fun getImageTime(cloudImage: CloudImage?): Long {
        cloudImage ?: return 0L
        return when {
            cloudImage.dateTaken > 0L -> cloudImage.dateTaken
            cloudImage.localCTime > 0L -> cloudImage.localCTime
            cloudImage.serverCTime > 0L -> cloudImage.serverCTime
            else -> 0L
        }
    }


    /**
     * Both failure types are logged and rethrown as JSONException with the same message.
     * performExecute catches neither that nor android.os.RemoteException, which differs from the
     * imported network RemoteException, so the exception leaves the job. The list is cleared only
     * after a successful batch.
     */
    private fun applyOperations(operations: ArrayList<ContentProviderOperation>) {
        try {
            context.contentResolver.applyBatch(AlbumContract.contentAuthority, operations)
            operations.clear()
        } catch (error: android.os.RemoteException) {
            error.toString().e()
            throw JSONException(error.message)
        } catch (error: OperationApplicationException) {
            error.toString().e()
            throw JSONException(error.message)
        }
    }

}
