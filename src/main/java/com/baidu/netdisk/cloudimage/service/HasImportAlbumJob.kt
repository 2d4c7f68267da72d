package com.baidu.netdisk.cloudimage.service

import android.os.ResultReceiver
import com.baidu.netdisk.cloudimage.io.CloudImageApi
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.torsavio.kotlin.extension.Bundle
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

/**
 * 判断是否为导入用户
 */
class HasImportAlbumJob(
    private val bduss: String, private val uid: String,
    private val receiver: ResultReceiver?
) : BaseJob("HasImportAlbumToYiKeJob") {
    override fun performExecute() {
        try {
            val hasImport = queryHasImportAlbum()
            if (receiver != null) {
                // Only an explicit true gives code 1 with the flag under com.torsavio.RESULT. False
                // and null (a key-setup or JSON failure) both give code 2 with an empty bundle.
                if (hasImport == true) {
                    val bundle = Bundle {
                        "com.torsavio.RESULT" - hasImport
                    }
                    receiver.send(1, bundle)
                } else {
                    receiver.send(2, android.os.Bundle.EMPTY)
                }
            }
        } catch (error: RemoteException) {
            // Server errors are reported through NetworkErrorHandler with the same receiver, which
            // may be null.
            NetworkErrorHandler.handleError(error, receiver)
        } catch (error: IOException) {
            // A network failure is reported the same way, as a failure flagged as a network error.
            NetworkErrorHandler.handleError(error, receiver)
        }
    }

    @Throws(
        RemoteException::class,
        IOException::class
    )
    /**
     * Security and JSON exceptions are turned into null. RemoteException and IOException still
     * reach performExecute.
     */
    private fun queryHasImportAlbum(): Boolean? {
        return try {
            // A fresh api is built on every call from the credentials held by this job.
            val api = CloudImageApi(bduss, uid)
            api.checkYouaiSupport()
        } catch (error: KeyManagementException) {
            null
        } catch (error: UnrecoverableKeyException) {
            null
        } catch (error: NoSuchAlgorithmException) {
            null
        } catch (error: KeyStoreException) {
            null
        } catch (error: JSONException) {
            null
        }
    }
}
