/*
 * Creates one album on the server and sends the response to the optional receiver. Any failure is
 * routed to an error handler, or to code 2, instead of a result.
 */
package com.baidu.netdisk.album.service.job

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.album.io.model.CreateAlbumResponse
import com.baidu.netdisk.album.service.job.api.AlbumApi
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag
import java.io.IOException

@Tag("CreateAlbumJob")
class CreateAlbumJob(val resultReceiver: ResultReceiver?, val bduss: String, val uid: String, val type: Int,
                     val albumName: String?, val albumAttr: String?, val cover: Long?)
    : BaseReportJob("CreateAlbumJob") {

    override fun performExecute() {
        // A result is sent only for a non-null response: code 1, with the response under
        // "com.torsavio.RESULT". Each failure path has already reported and returns null.
        requestCreateAlbum()?.run {
            val bundle = Bundle {
                "com.torsavio.RESULT" - this@run
            }
            resultReceiver?.send(1, bundle)
        }
    }

    /**
     * An IOException goes to ServiceErrorHandler and a network RemoteException goes to
     * NetworkErrorHandler. Any other exception sends code 2 directly.
     */
    private fun requestCreateAlbum(): CreateAlbumResponse? = try {
        // A new AlbumApi is built for each call. albumName, albumAttr and cover may be null.
        AlbumApi(bduss, uid).createAlbum(type, albumName, albumAttr, cover)
    } catch (e: IOException) {
        ServiceErrorHandler.handleError(e, resultReceiver)
        null
    } catch (e: RemoteException) {
        NetworkErrorHandler.handleError(e, resultReceiver)
        null
    } catch (e: Exception) {
        resultReceiver?.send(2, Bundle.EMPTY)
        null
    }


}
