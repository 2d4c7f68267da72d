/*
 * Wraps two watermark HTTP endpoints. addWatermark posts a JSON job description, and
 * queryWatermark fetches a QueryWatermarkResponse for a task id. Both methods first check
 * connectivity, then run the request through RequestExecutor with a JSON parser, which blocks the
 * caller until it returns. Any thrown error becomes a Left error pair built by
 * NetworkExceptionFactory, and the parsed response is returned as Right. The constructor passes
 * the account's bduss and uid to the base class, and init sets a cookie built from bduss before
 * either method can be called.
 */
package com.baidu.netdisk.share.io

import android.content.Context
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.IpAddressUtils
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.business.extension.createJsonObject
import com.baidu.netdisk.enterprise.EnterpriseConfig
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.NetworkSpaceType
import com.baidu.netdisk.network.exception.NetworkExceptionFactory
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.share.io.model.QueryWatermarkResponse
import com.baidu.netdisk.share.io.model.WatermarkResponse
import com.baidu.netdisk.ui.share.model.WatermarkParams
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.JsonArray
import com.google.gson.JsonParseException
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either
import java.io.File

class WatermarkService(evidence: Evidence) : BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    /**
     * Substitutes a fresh empty RequestParams for null, so this never returns null.
     */
    override fun orDefaultRequest(request: RequestParams?): RequestParams {
        return request ?: RequestParams()
    }

    init {
        // Runs once at construction, so the cookie is already in place before any request is built
        // by this instance.
        setCookie(CookieUtils.buildCookie(evidence.bduss))
    }

    fun addWatermark(context: Context, mark: WatermarkParams): Either<Pair<String, Int>, WatermarkResponse> {
        // Returns the no-network Left immediately, so offline no URL or body is built and no
        // request is attempted.
        if (!IpAddressUtils.isConnectedToAnyNetwork(context)) {
            return NetworkExceptionFactory.noNetworkError()
        }
        // The enterprise cid from global config goes into the query string, while the rest of the
        // job is sent in the JSON body.
        val url = NetworkConfig.baseUrl() + "watermark/add?cid=" + EnterpriseConfig.config.cid
        val jsonArray = JsonArray()
        // Copies the fsid values one at a time into a Gson JsonArray so they are sent as a JSON
        // array; an empty list gives [].
        for (fsid in mark.fsid) {
            jsonArray.add(fsid)
        }
        // 去掉路径末尾的分隔符
        val path: String = if (mark.path.endsWith(File.separator)) {
            // Only one trailing separator is dropped: "/a/b/" becomes "/a/b", "/a//" becomes
            // "/a/", and "/" becomes an empty string.
            mark.path.substring(0, mark.path.length - 1)
        } else {
            mark.path
        }
        // The body uses the trimmed path computed above, not mark.path, along with the other mark
        // fields under these keys.
        val jsonParams = createJsonObject {
            minus("text", mark.text)
            minus("service_id", mark.serviceId)
            minus("fsid", jsonArray)
            minus("type", mark.type)
            minus("location", mark.location)
            minus("is_hidden", mark.isHidden)
            minus("path", path)
        }
        val request: RequestParams = RequestParams()
        request.setBody(jsonParams.toString())
        // Catching Throwable means network, server, parse and any runtime failure all end up as
        // Left instead of propagating to the caller.
        val result: Either<Throwable, WatermarkResponse> = try {
            success(RequestExecutor<WatermarkResponse>().execute(
                    postRequest(url, request), JsonResponseParser(WatermarkResponse::class.java), "", NetworkSpaceType.DEFAULT))
        } catch (error: Throwable) {
            e(error)
            failure(error)
        }
        // Right passes the parsed response through unchanged, and Left is reduced to a (String,
        // Int) pair by toErrorPair.
        return when (result) {
            is Either.Left -> {
                val value = result.value
                // 服务端错误取其错误码，解析失败记为 -105，其余异常记为 -104
                Either.Left(NetworkExceptionFactory.toErrorPair(when (value) {
                    is RemoteException -> NetworkExceptionFactory.serverError(value.errorCode)
                    is JsonParseException -> NetworkExceptionFactory.serverError(-105)
                    else -> NetworkExceptionFactory.serverError(-104)
                }))
            }
            is Either.Right -> success(result.value)
        }
    }

    fun queryWatermark(context: Context, taskId: String): Either<Pair<String, Int>, QueryWatermarkResponse> {
        if (!IpAddressUtils.isConnectedToAnyNetwork(context)) {
            return NetworkExceptionFactory.noNetworkError()
        }
        // The task id is appended to the query string as given, and the request is a GET with no
        // body.
        val url = NetworkConfig.baseUrl() + "watermark/query_process?task_id=" + taskId
        val result: Either<Throwable, QueryWatermarkResponse> = try {
            success(RequestExecutor<QueryWatermarkResponse>().execute(
                    getRequest(url), JsonResponseParser(QueryWatermarkResponse::class.java), "", NetworkSpaceType.DEFAULT))
        } catch (error: Throwable) {
            e(error)
            failure(error)
        }
        // This uses the same error mapping as addWatermark, so both methods give callers the same
        // error pair for the same exception type.
        return when (result) {
            is Either.Left -> {
                val value = result.value
                // 服务端错误取其错误码，解析失败记为 -105，其余异常记为 -104
                Either.Left(NetworkExceptionFactory.toErrorPair(when (value) {
                    is RemoteException -> NetworkExceptionFactory.serverError(value.errorCode)
                    is JsonParseException -> NetworkExceptionFactory.serverError(-105)
                    else -> NetworkExceptionFactory.serverError(-104)
                }))
            }
            is Either.Right -> success(result.value)
        }
    }
}
