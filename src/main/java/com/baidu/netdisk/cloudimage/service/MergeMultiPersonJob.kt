/*
 * Merges several persons into one target person, with one call per id, and reports through the
 * inherited resultReceiver. Code 1 with an empty bundle means every merge returned a response.
 * Code 2 is used both for success, with RESULT true, and for failure, with RESULT false plus an
 * error entry.
 */
package com.baidu.netdisk.cloudimage.service

import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.base.service.BindStatusCallback
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.utils.CollectionUtils
import java.io.IOException

class MergeMultiPersonJob constructor(
    params: BindStatusCallback,
    private val personId: String,
    private val personIds: List<String>,
    private val source: String

) : MergeUpdatePersonJob("MergeMultiPersonJob", params) {
    override fun execute() {
        // An empty list is reported as the code-2 success without sending any request.
        if (CollectionUtils.isEmpty(personIds)) {
            sendSuccess()
            return
        }
        try {
            // 循环合并，直至全部合并完成
            personIds.forEach { mergePersonId ->
                val response: SimpleResponse? = mergePerson2(personId, mergePersonId, source)
                // This return leaves execute itself, because forEach is inline. For ids [a, b, c]
                // where b gets null: a is merged, success is sent, and c is never tried.
                if (response == null) {
                    sendSuccess()
                    return
                }
            }
            sendResult(
                1,
                Bundle.EMPTY
            )
        } catch (error: RemoteException) {
            // Merges already done are not undone. The first exception stops the loop and is
            // reported with RESULT false.
            sendRemoteError(
                error,
                resultReceiver,
                false
            )
        } catch (error: IOException) {
            sendNetworkError(
                error,
                resultReceiver,
                false
            )
        }

    }

    private fun sendResult(resultCode: Int, bundle: Bundle?) {
        if (null != resultReceiver) {
            // resultReceiver is a mutable inherited property, so it is checked first and then
            // forced to non-null.
            resultReceiver!!.send(resultCode, bundle)
        }
    }

    private fun sendSuccess() {
        val bundle = Bundle()
        bundle.putBoolean("com.torsavio.RESULT", true)
        sendResult(2, bundle)
    }

    private fun sendNetworkError(error: IOException, receiver: ResultReceiver?, result: Boolean) {
        if (receiver == null) return
        val bundle = Bundle()
        bundle.putBoolean("com.torsavio.RESULT", result)
        bundle.putBoolean("com.torsavio.ERROR_NETWORK", true)
        receiver.send(2, bundle)
    }

    private fun sendRemoteError(
        error: RemoteException,
        receiver: ResultReceiver?,
        result: Boolean
    ) {
        if (receiver == null) return
        val bundle = Bundle()
        val errorInfo = error.errorInfo
        if (errorInfo != null) {
            bundle.putParcelable("com.torsavio.ERROR_INFO", errorInfo)
        }
        bundle.putBoolean("com.torsavio.RESULT", result)
        bundle.putInt("com.torsavio.ERROR", error.errorCode)
        receiver.send(2, bundle)
    }

}
