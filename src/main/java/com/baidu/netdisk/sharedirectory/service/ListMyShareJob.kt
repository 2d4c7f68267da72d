/*
 * Refreshes the locally stored list of this account's own shared directories from the server.
 * performExecute takes one timestamp. syncShareDirectories applies each fetched page as a batch of
 * provider operations, and deleteStaleDirectories then removes owned rows stamped with any other
 * value. The optional receiver gets 1 on success, and the error handlers or 2 on failure.
 */
package com.baidu.netdisk.sharedirectory.service

import android.content.ContentProviderOperation
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.kernel.log.Logger2 as NetDiskLog
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.sharedirectory.io.ShareDirectoryApi
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.statistics.BaseReportJob
import com.baidu.netdisk.utils.TimeUtils2
import java.io.IOException

class ListMyShareJob(
        var context: Context,
        var receiver: ResultReceiver?,
        var bduss: String,
        var uid: String
) : BaseReportJob("ListMyShareJob") {
    private val TAG = "ListMyShareJob"

    private val pageLimit = 50

    override fun getTag(): String = TAG

    override fun performExecute() {
        super.performExecute()

        // If the account changed after the job was built, it stops without touching the provider
        // and without notifying the receiver.
        if (bduss != AccountUtils.getInstance().getBduss()) {
            NetDiskLog.d(TAG, "action cancel")
            return
        }

        try {
            // The same value goes to every page request and to the delete filter, and the delete
            // runs only after all pages are applied. If a page throws, earlier pages stay applied
            // and nothing is deleted.
            val updateTimestamp = TimeUtils2.getTime()
            syncShareDirectories(updateTimestamp)
            deleteStaleDirectories(updateTimestamp)
            receiver?.send(1, Bundle.EMPTY)
        } catch (e: IOException) {
            NetDiskLog.w(TAG, "", e)
            ServiceErrorHandler.handleError(e, receiver)
            return
        } catch (e: RemoteException) {
            NetDiskLog.w(TAG, "", e)
            NetworkErrorHandler.handleError(e, receiver)
            return
        } catch (e: Exception) {
            NetDiskLog.w(TAG, "", e)
            receiver?.send(2, Bundle.EMPTY)
            return
        }

    }

    private fun syncShareDirectories(updateTimestamp: Long) {
        val shareDirectoryApi = ShareDirectoryApi(bduss, uid)
        var page = 0
        var hasMore: Boolean
        do {
            // page++ sends the current index and then advances, so requests go 0, 1, 2, … with up
            // to pageLimit entries each. The do-while always fetches page 0 and stops once the
            // pair's second value is false.
            val listDirectoriesResponse = shareDirectoryApi.listDirectories(page++, pageLimit, updateTimestamp)
            val operations: ArrayList<ContentProviderOperation> = listDirectoriesResponse.first
            val results = context.contentResolver.applyBatch(ShareDirectoryContract.CONTENT_AUTHORITY, operations)
            NetDiskLog.d(TAG, "results:${results.contentToString()}")
            hasMore = listDirectoriesResponse.second
        } while (hasMore)

    }

    private fun deleteStaleDirectories(updateTimestamp: Long) {
        // Removes owned rows whose update_timestamp is not equal to this run's value. For example,
        // with 1000, a row holding 900 is deleted and one holding 1000 is kept.
        val delete = context.contentResolver.delete(ShareDirectoryContract.Directories.buildOwnedDirectoriesUri(bduss), "update_timestamp<>?", arrayOf(updateTimestamp.toString()))
        NetDiskLog.d(TAG, "delete ${delete}")
    }

}
