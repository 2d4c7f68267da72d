/*
 * Sends one album's new name, cover id and album info to the server, passing nulls through as
 * given, and reports the outcome to the optional receiver. Success sends code 1, IO and remote
 * errors go to the shared handlers, and anything else sends code 2.
 */
package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.io.model.AlbumInfo
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.torsavio.kotlin.extension.d
import java.io.IOException

internal class UpdateAlbumJob(
    private val context: Context,
    private val bduss: String,
    private val uid: String,
    private val receiver: ResultReceiver?,
    private val albumId: Long,
    private val albumName: String?,
    private val coverId: Long?,
    private val albumInfo: AlbumInfo?
) : BaseJob("RemovePhotoJob") {
    override fun performExecute() {
        updateAlbum()
    }


    private fun updateAlbum() {
        try {
            AlbumApi(bduss, uid).modifyAlbum(albumId, albumName, coverId, albumInfo)
            // 更新相册成功
            receiver?.send(1, Bundle.EMPTY)
        } catch (error: IOException) {
            ServiceErrorHandler.handleError(error, receiver)
            error.message.toString().d()
        } catch (error: RemoteException) {
            error.message.toString().d()
            NetworkErrorHandler.handleError(error, receiver)
        } catch (error: Exception) {
            // Kotlin tries catch clauses in order, so this catch-all only sees exceptions that are
            // neither IOException nor the network RemoteException.
            error.message.toString().d()
            receiver?.send(2, Bundle.EMPTY)
        }
    }

}
