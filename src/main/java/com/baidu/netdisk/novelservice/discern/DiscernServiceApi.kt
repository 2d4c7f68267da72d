/*
 * Posts a recognition report: reportDiscern sends the given list string and a signature to
 * "/edge/img/sense" under the configured base URL, then parses the reply into a
 * DiscernReportResponse. The client is built from bduss and uid with a DefaultFallbackInterceptor.
 * Its session id is set from the encoded bduss in init, before any request can be made.
 */
package com.baidu.netdisk.novelservice.discern

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.discern.api.parser.DiscernReportParser
import com.baidu.netdisk.discern.api.reponse.DiscernReportResponse
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.utils.crypto.FileNameUtils
import com.baidu.netdisk.utils.crypto.SHA1Util
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

class DiscernServiceApi(bduss: String, uid: String) : BaseNetworkApi(bduss, uid, DefaultFallbackInterceptor()) {
    init {
        setSessionId(CookieUtils.encodeBduss(bduss))
    }

    /**
     * Declares the checked exceptions so Java callers must handle them; JSON, remote, key-store
     * and I/O errors all reach the caller uncaught.
     */
    @Throws(
        JSONException::class,
        RemoteException::class,
        UnrecoverableKeyException::class,
        NoSuchAlgorithmException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        IOException::class
    )
    fun reportDiscern(list: String): DiscernReportResponse {
        val url = NetworkConfig.getBaseUrl() + "/edge/img/sense"
        KernelLog.d(TAG, "url ${url}")
        val params = RequestParams()
        params.add("list", list)
        // The HMAC-SHA1 hex is taken over the list's MD5, but the raw list is what gets
        // sent, so both must come from the same string or the server-side signature check fails.
        params.add("sign", SHA1Util.hmacSha1Hex(FileNameUtils.md5(list, false), "YOUR_SIGN_SECRET"))
        val responseEntity = requestWithFallback(url, params)
        // RequestExecutor is typed with Any, so its result is cast, and a parsed result of any
        // other type throws ClassCastException here.
        return RequestExecutor<Any>().execute(responseEntity, DiscernReportParser()) as DiscernReportResponse
    }

    companion object {
        const val TAG = "DiscernServiceApi"
    }
}
