/*
 * Deletes a list of albums on the server in a single call and reports the outcome to the optional
 * receiver. No local table is changed here.
 */
package com.baidu.netdisk.album.service.job

import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.torsavio.kotlin.extension.d
import java.io.IOException

class DeleteAlbumJob(private val context: Context, private val bduss: String, private val uid: String, private val receiver: ResultReceiver?, private val albumIds: List<Long>) : BaseJob("DeleteAlbumJob") {


    override fun performExecute() {
        deleteAlbums()

    }

    private fun deleteAlbums() {
        try {
            AlbumApi(bduss, uid).deleteAlbums(albumIds)
            // Code 1 is sent only after deleteAlbums returns without throwing.
            receiver?.send(1, Bundle.EMPTY)
        } catch (e: IOException) {
            // An IOException goes to ServiceErrorHandler, a network RemoteException goes to
            // NetworkErrorHandler, and anything else sends code 2.
            ServiceErrorHandler.handleError(e, receiver)
            d(e.message.toString())
        } catch (e: RemoteException) {
            d(e.message.toString())
            NetworkErrorHandler.handleError(e, receiver)
        } catch (e: Exception) {
            d(e.message.toString())
            receiver?.send(2, Bundle.EMPTY)
        }

    }


}
