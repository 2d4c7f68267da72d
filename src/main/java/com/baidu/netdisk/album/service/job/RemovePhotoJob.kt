/*
 * Removes photos from an album on the server, then deletes their local rows for that album.
 * removePhotos calls the API and returns true on success and false on unexpected errors. IO and
 * remote errors are rethrown to performExecute, which hands them to the shared error handlers. A
 * true result sends code 1, and a false one sends code 2.
 */
package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.provider.AlbumContract
import com.baidu.netdisk.album.provider.AlbumProviderWriter
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.io.IOException

@Tag(value = "RemovePhotoJob")
internal class RemovePhotoJob(
    private val context: Context,
    private val bduss: String,
    private val uid: String,
    private val receiver: ResultReceiver?,
    private val albumId: Long,
    private val fsIds: List<Long>
) : BaseJob("RemovePhotoJob") {
    override fun performExecute() {
        try {
            // Local rows are touched only after the server call succeeds, and code 1 is sent
            // before the local delete runs, so an exception from the delete cannot hold back the
            // success code.
            if (removePhotos(albumId, fsIds)) {
                // 删除图片成功
                receiver?.send(1, Bundle.EMPTY)
                // 数据库删除对应相册下fsId的图片标记删除
                val provider = AlbumProviderWriter(bduss)
                provider.deleteImages(
                    context,
                    AlbumContract.AlbumColumns.buildBdussUri(bduss),
                    albumId,
                    fsIds
                )
            } else {
                // 删除图片失败
                receiver?.send(2, Bundle.EMPTY)
            }
        } catch (error: IOException) {
            ServiceErrorHandler.handleError(error, receiver)
            error.message.toString().d()
        } catch (error: RemoteException) {
            error.message.toString().d()
            NetworkErrorHandler.handleError(error, receiver)
        }
    }


    /**
     * IO and remote exceptions are passed on to the catch blocks in performExecute; any other
     * exception becomes false here.
     */
    private fun removePhotos(albumId: Long, fsIds: List<Long>): Boolean = try {
        AlbumApi(bduss, uid).removeMedia(albumId, fsIds)
        true;
    } catch (error: IOException) {
        error.message.toString().d()
        throw error
    } catch (error: RemoteException) {
        error.message.toString().d()
        throw error
    } catch (error: Exception) {
        // Any other exception, unchecked ones included, is logged and reported as a failed
        // removal.
        error.message.toString().d()
        false
    }
}
