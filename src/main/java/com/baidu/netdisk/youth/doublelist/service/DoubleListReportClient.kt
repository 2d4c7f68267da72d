/*
 * Sends one device report request to the backup server and returns an Either. The left side is a
 * String/Int error pair and the right side is the parsed SimpleResponse. The constructor passes
 * the account evidence's bduss and uid to the base API and installs a cookie built from the same
 * bduss. Every call on an instance therefore uses that session.
 */
package com.baidu.netdisk.youth.doublelist.service

import android.content.Context
import com.baidu.android.common.util.CommonParam
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.io.model.SimpleResponse
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.NetworkErrorFactory
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.JsonParseException
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

@Tag("DoubleListReportApi")
class DoubleListReportClient(evidence: Evidence) : BaseNetworkApi(
    evidence.bduss,
    evidence.uid,
    DefaultFallbackInterceptor()
) {

    init {
        // The cookie is set once here, so an instance keeps the session of the Evidence it was
        // built with.
        setCookie(CookieUtils.buildCookie(evidence.bduss))
    }

    /**
     * Returns the no-network error immediately when there is no connection, without building a
     * request. Otherwise it sends type, source and the device CUID as parameters and parses the
     * body as SimpleResponse.
     */
    fun reportDeviceDot(context: Context): Either<Pair<String, Int>, SimpleResponse> {
        if (!IpAddressUtils.isConnectedToAnyNetwork(context)) {
            return NetworkErrorFactory.noNetworkError()
        }
        // The path is appended directly, so the backup base URL must already end with its own
        // separator.
        val url = ServerUrl.getBackupBaseUrl() + "report/devicedot"
        val requestParams = RequestParams().apply {
            add("type", "album")
            add("source", "android")
            add("cuid", CommonParam.getCUID(context))
        }
        // Catches every Throwable, not only network exceptions, so any failure while executing or
        // parsing is logged and becomes a left value instead of propagating.
        return try {
            val response = RequestExecutor<SimpleResponse>().execute(
                buildRequestUrl(url, requestParams),
                JsonResponseParser(SimpleResponse::class.java)
            )
            success(response)
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }.left { ex ->
            NetworkErrorFactory.let {
                // A RemoteException keeps the server's code and message. A JsonParseException
                // becomes code -105, and any other throwable becomes -104.
                it.toPair(
                    when (ex) {
                        is RemoteException -> it.remoteError(ex.errorCode, ex.errorMessage)
                        is JsonParseException -> it.createError(-105)
                        else -> it.createError(-104)
                    }
                )
            }
        }.right {
            // A null parsed response is reported as the no-network error rather than as a success.
            if (it != null) {
                Either.Right(it)
            } else {
                NetworkErrorFactory.noNetworkError()
            }
        }
    }


}
