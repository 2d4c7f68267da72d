/*
 * Decodes an encoded panCode taken from the intent through ShareApi.decodePmallCode, then reports
 * to an optional ResultReceiver. A non-null response sends code 1 with response.mData?.pData under
 * the DECODED_PAN_CODE key. A null response sends code 2 with an empty bundle, and a
 * RemoteException goes to NetworkErrorHandler.handleError with the receiver. Key-store, JSON and
 * IO failures are logged inside decodePanCode and end as the null-response case.
 */
package com.baidu.netdisk.share.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.executor.job.BaseJob
import com.baidu.netdisk.extension.getStringExtraOrDefault
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.network.NetworkErrorHandler
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.share.io.ShareApi
import com.baidu.netdisk.share.io.model.DecodePmallPanCodeResponse
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * 解析pmall的panCode
 *
 * 成功回调 resultData使用key "com.baidu.netdisk.share.extra.DECODED_PAN_CODE" 获取解密之后的panCode
 */
class ParsePmallPanCodeJob(private val mContext: Context,
                           private val mIntent: Intent,
                           private val resultReceiver: ResultReceiver?,
                           private val mBduss: String,
                           private val mUid: String
) : BaseJob(TAG) {
    /**
     * 业务处理的分发方法
     */
    override fun performExecute() {
        // Read with getStringExtraOrDefault and passed on unchecked, even when absent or empty.
        val encodedPanCode = mIntent.getStringExtraOrDefault("com.baidu.netdisk.EXTRA_PMALL_PAN_CODE")
        try {
            // The elvis branch runs when decodePanCode returns null. When resultReceiver is null,
            // both branches are no-ops.
            decodePanCode(encodedPanCode)?.run {
                val resultData = Bundle()
                // pData may be null through the safe calls, in which case the key holds null while
                // the code is still 1.
                resultData.putString("com.baidu.netdisk.share.extra.DECODED_PAN_CODE", mData?.pData)
                resultReceiver?.send(1, resultData)
            } ?: resultReceiver?.send(2, Bundle.EMPTY)  // 解析pmall的panCode请求失败
        } catch (e: RemoteException) {
            // Only RemoteException reaches here, because decodePanCode catches the other listed
            // exceptions itself.
            NetworkErrorHandler.handleError(e, resultReceiver)
        }
    }

    /**
     * 通过网络获取解密的panCode
     *
     * @param encodedPanCode 密文
     */

    @Throws(RemoteException::class)
    private fun decodePanCode(encodedPanCode: String?): DecodePmallPanCodeResponse? {
        val api = ShareApi(mBduss, mUid)
        var response: DecodePmallPanCodeResponse? = null
        // Each caught exception is logged and swallowed, so response stays null and the caller
        // reports code 2. RemoteException is not caught and propagates, as the @Throws declares.
        try {

            response = api.decodePmallCode(encodedPanCode)
        } catch (e: KeyManagementException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: UnrecoverableKeyException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: KeyStoreException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: JSONException) {
            Logger2.e(TAG, e.message, e)
        } catch (e: IOException) {
            Logger2.e(TAG, e.message, e)
        }
        return response
    }

    companion object {
        /**
         * Used both as the job name passed to BaseJob and as the log tag.
         */
        private const val TAG = "ParsePmallPanCodeJob"
    }
}
