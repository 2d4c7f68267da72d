/*
 * Sends the recent-timeline requests for one account. The constructor fixes the credentials and
 * cookie once. After that, fetchDiff and deleteRecords each build a URL from NetworkConfig's base
 * URL and a RequestParams, wrap them with createRequest, and run them through a new
 * RequestExecutor together with the parser for their response type. Neither method keeps state
 * between calls beyond what the base class holds.
 */
package com.baidu.netdisk.recent.service.api

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.recent.service.parser.ClearOperationResponseParser
import com.baidu.netdisk.recent.service.parser.DiffResponseParser
import com.baidu.netdisk.recent.service.response.CommonRecentClearOperationResponse
import com.baidu.netdisk.recent.service.response.CommonRecentDiffResponse
import com.baidu.netdisk.util.CookieUtils
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * @描述 最近列表相关Api请求渠道管理
 * */
class RecentTimelineApi : BaseNetworkApi {

    /**
     * The bduss value is used twice: it goes to the base class along with uid and a new
     * DefaultFallbackInterceptor, and it is turned into the cookie set right below.
     */
    constructor(bduss: String, uid: String) : super(bduss, uid, DefaultFallbackInterceptor()) {
        setCookie(CookieUtils.createCookie(bduss))
    }

    // 获取最近列表信息
    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        JSONException::class
    )
    fun fetchDiff(cursor: String): CommonRecentDiffResponse {
        // 请求的URL
        val url = NetworkConfig.getBaseUrl() + "recent/timeline/diff"
        // 请求的参数
        val params = RequestParams()
        // The cursor is the only parameter sent, and the parsed CommonRecentDiffResponse carries a
        // cursor field of its own.
        params.add("cursor", cursor)
        // The cast narrows the result of execute to the type that DiffResponseParser builds.
        return RequestExecutor<CommonRecentDiffResponse>().execute(createRequest(url, params), DiffResponseParser()) as CommonRecentDiffResponse
    }

    // 删除最近记录信息
    @Throws(
        RemoteException::class,
        IOException::class,
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        JSONException::class
    )
    fun deleteRecords(ids: Array<String>): CommonRecentClearOperationResponse {
        // 请求的URL
        val url = NetworkConfig.getBaseUrl() + "recent/timeline/delete"
        // 请求的参数
        val params = RequestParams()
        val items = ArrayList<String>(ids.size)
        // Each id is wrapped in double quotes, and every id except the last gets a trailing comma.
        // For example, ids a and b give the items "a", and "b", which the reduce below joins into
        // ["a","b"].
        ids.forEachIndexed { index, id ->
            items.add("\"$id\"" + if (index != ids.size - 1) "," else "")
        }
        // reduce throws UnsupportedOperationException on an empty list, so an empty ids array
        // fails here before any request is built.
        params.add("id_list", "[" + items.reduce { acc, s -> acc + s } + "]")
        return RequestExecutor<CommonRecentClearOperationResponse>().execute(createRequest(url, params), ClearOperationResponseParser()) as CommonRecentClearOperationResponse
    }
}
