/*
 * Fetches the user's space quota list from the membership volume endpoint. The constructor passes
 * the evidence's bduss and uid with a fallback interceptor to BaseNetworkApi, then sets a cookie
 * built from bduss. requestQuota builds the URL, runs it through RequestExecutor with a JSON
 * parser, and returns an Either instead of throwing.
 */
package com.baidu.netdisk.youth.business.core.service.io

import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.youth.business.core.service.io.model.BusinessQuotaResponse
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * 获取用户的空间资质信息
 */
class BusinessQuotaRequest(
    evidence: Evidence
) : BaseNetworkApi(
    evidence.bduss,
    evidence.uid,
    DefaultFallbackInterceptor()
) {

    init {
        // The cookie is set in init, so it is in place before requestQuota can call buildRequest.
        setCookie(CookieUtils.buildCookie(evidence.bduss))
    }

    fun requestQuota(): Either<Throwable, BusinessQuotaResponse> {
        val uri = Uri.Builder()
        uri.scheme("https").encodedAuthority("pan.baidu.com")
        uri.appendPath("rest").appendPath("2.0").appendPath("membership").appendPath("volume")
            .appendQueryParameter("method", "classify")
            .appendQueryParameter("appchannel", "lite")
            .appendQueryParameter("volume_status", "1")

        // The parser maps the JSON body onto BusinessQuotaResponse; errno is not checked here and
        // is left to the caller.
        val parser = JsonResponseParser(BusinessQuotaResponse::class.java)

        // Any Throwable from building, executing or parsing is logged and returned as the failure
        // side, so callers only need to branch on Either.
        return try {
            val response = RequestExecutor<BusinessQuotaResponse>().execute(
                buildRequest(uri.toString(), null), parser
            )
            success(response)
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
    }
}
