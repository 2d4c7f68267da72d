/*
 * Wraps the GET request for the device overrun query, authenticated with the evidence's bduss and
 * uid and sent through BaseNetworkApi's fallback path. Any exception from building, executing or
 * parsing the request is logged and returned as Either.Left, so callers get a value rather than a
 * throw.
 */
package com.baidu.netdisk.transfer.overrun

import android.content.Context
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.transfer.model.response.DeviceOverrunResponse
import com.baidu.netdisk.transfer.transmitter.base.UrlConfig
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

class DeviceOverrunRequest(evidence: Evidence)
    : BaseNetworkApi(
        evidence.bduss,
        evidence.uid,
        DefaultFallbackInterceptor()
) {
    private val hostUrl: String

    /**
     * The session id is the encoded bduss from the evidence. The host is UrlConfig's doc PCS base
     * URL, read once for each request object.
     */
    init {
        //设置SessionId
        setSessionId(CookieUtils.encodeBduss(evidence.bduss))
        hostUrl = UrlConfig.getDocPcsBaseUrl().toString()
    }

    fun queryDeviceOverrun(context: Context): Either<Throwable, DeviceOverrunResponse> {
        "getVideoMarkList".d()
        // No separator is added between the base URL and the query, so the base URL must end with
        // one. The uk parameter comes from the current AccountUtils account, not from the
        // evidence.
        val url = "${hostUrl}query?method=devoverrun"
        val params = RequestParams()
        val instance = AccountUtils.getInstance()
        params.add("uk", instance.uk.toString())
        return try {
            success(RequestExecutor<DeviceOverrunResponse>().execute(
                    requestGetWithFallback(url, params),
                    JsonResponseParser(DeviceOverrunResponse::class.java)
            ))
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
    }
}
