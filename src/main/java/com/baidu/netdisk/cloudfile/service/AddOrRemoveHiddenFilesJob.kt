/*
 * Sets or clears the hidden state of one cloud file on the server, then copies the result into the
 * local cloud-file table. performExecute reads the file id and the add/remove flag from the intent
 * and calls updateHiddenFiles for the network request. If a response comes back, it passes the
 * response's success id list to applyHiddenFlags, which updates the matching rows in one batch.
 * The outcome goes to the ResultReceiver: code 1 carries the response, and code 2 means failure.
 */
package com.baidu.netdisk.cloudfile.service

import android.content.ContentProviderOperation
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.cloudfile.io.CloudFileApi
import com.baidu.netdisk.cloudfile.io.model.AddOrRemoveHiddenFilesResponse
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.statistics.BaseReportJob
import com.torsavio.kotlin.extension.Bundle
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.toArrayList
import com.torsavio.kotlin.service.extension.wrong
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import org.json.JSONException

/**
 * 添加或取消隐藏文件
 */

@Tag("AddOrRemoveHiddenFilesJob")
class AddOrRemoveHiddenFilesJob(
    private val intent: Intent?,
    private val receiver: ResultReceiver?,
    private val bduss: String,
    private val uid: String
) : BaseReportJob("AddOrRemoveHiddenFilesJob") {

    override fun performExecute() {
        "performExecute".d()
        // With no receiver there is nowhere to report, so the job stops before doing anything; a
        // missing intent is reported through wrong().
        val receiver = this.receiver ?: return
        val intent = this.intent
        if (intent == null) {
            receiver.wrong()
            return
        }
        // A missing fsid becomes an empty string rather than aborting the job, and it is still
        // sent to the server.
        val fsId = intent.getStringExtra("com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_FSID")
            ?: ""
        val isAdd =
            intent.getBooleanExtra("com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_OPTION", false)
        // The flag is mapped to the integer that is both sent to the server and stored locally:
        // true gives 1, and false or absent gives 0.
        val option = if (isAdd) 1 else 0
        try {
            val response = updateHiddenFiles(option, fsId)
            if (response != null) {
                // Only ids listed in response.success get the local flag; rows the server did not
                // confirm keep their stored value.
                applyHiddenFlags(response.success, option)
                receiver.send(
                    1,
                    Bundle {
                        "com.torsavio.RESULT" - response
                    }
                )
            } else {
                // A null response here means one of the key-store or JSON exceptions was swallowed
                // inside updateHiddenFiles.
                receiver.send(2, Bundle.EMPTY)
            }
        } catch (exception: RemoteException) {
            // Network and IO failures go to the shared handlers together with the receiver, and
            // code 2 is sent afterwards as well.
            NetworkErrorHandler.handleError(exception, receiver)
            receiver.send(2, Bundle.EMPTY)
        } catch (exception: IOException) {
            ServiceErrorHandler.handleError(exception, receiver)
            receiver.send(2, Bundle.EMPTY)
        }
    }

    @Throws(RemoteException::class, IOException::class)
    private fun updateHiddenFiles(option: Int, fsid: String): AddOrRemoveHiddenFilesResponse? {
        var response: AddOrRemoveHiddenFilesResponse? = null
        try {
            response = CloudFileApi(bduss, uid).setHiddenFiles(option, fsid)
        } catch (exception: KeyManagementException) {
            // 忽略异常
        } catch (exception: UnrecoverableKeyException) {
            // 忽略异常
        } catch (exception: NoSuchAlgorithmException) {
            // 忽略异常
        } catch (exception: KeyStoreException) {
            // 忽略异常
        } catch (exception: JSONException) {
            // 忽略异常
        }
        return response
    }

    /**
     * Builds one update per id that sets extent_tinyint7 to option on rows whose fid matches,
     * against the bduss-scoped URI. A null list does nothing, and an empty list still reaches
     * applyBatch with no operations.
     */
    private fun applyHiddenFlags(list: List<Long>?, option: Int) {
        list?.asSequence()?.map { fId ->
            val updateOperation = ContentProviderOperation.newUpdate(CloudFileContract.CloudFileUris.getUriWithBduss(bduss)).apply {
                withSelection("fid=?", arrayOf(fId.toString()))
                withValue("extent_tinyint7", option)
            }
            updateOperation.build()
        }?.filterNotNull()?.toArrayList()?.also {
            // runCatching drops any failure of the batch, so a failed local write never stops the
            // result from being sent.
            runCatching {
                val appContext = BaseApplication.getInstance()
                appContext.contentResolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, it)
            }
        }
    }
}
