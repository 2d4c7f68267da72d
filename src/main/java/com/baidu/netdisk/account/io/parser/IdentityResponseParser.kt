/*
 * Parses identity responses into IdentityResponse objects, with parse simply forwarding to
 * parseIdentityResponse. A failed mapping is first reported as a statistics event and then
 * rethrown as an IOException. The event carries the raw body, the stored current and last-shown-ad
 * identities for the module key, the account level and the login state.
 */
package com.baidu.netdisk.account.io.parser

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.account.IdentityStore
import com.baidu.netdisk.account.io.model.IdentityResponse
import com.baidu.netdisk.statistics.StatisticsReporter
import com.baidu.netdisk.network.parser.IApiResultParseable
import com.baidu.netdisk.network.response.ApiResponse
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.expect
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.successOrNull
import java.io.IOException

/**
 * describe: 身份接口返回解析器
 *
 */
class IdentityResponseParser : IApiResultParseable<IdentityResponse> {

    @Throws(IOException::class)
    override fun parse(response: ApiResponse?): IdentityResponse {
        return parseIdentityResponse(response)
    }

    @Throws(IOException::class)
    fun parseIdentityResponse(response: ApiResponse?): IdentityResponse {
        // A Left here holds the Throwable raised while mapping, so the error is examined below
        // instead of escaping directly.
        val result = expect<IdentityResponse, Throwable> {
            JsonUtils.fromJson(response?.content, IdentityResponse::class.java)
        }
        when (result) {
            is Either.Left -> {
                val t = result.value
                // Reporting runs before the throw so the failing body is recorded; only the
                // original error's message survives in the IOException.
                logIdentityError(response?.content)
                throw IOException(t.message)
            }
            else -> {}
        }
        // If mapping succeeded but yielded no object, an IOException is thrown, so callers never
        // get null.
        return result.successOrNull() ?: throw IOException("IdentityResponse is null")
    }

    private fun logIdentityError(response: String?) {
        val store = IdentityStore()
        val member = MemberManager.getAccountLevel()
        val accountUtils = AccountUtils.getInstance()
        // The level field joins the account level and the login flag with no separator, e.g. level
        // 2 and logged in gives "level:2true".
        StatisticsReporter.reportEvent(IdentityParserConstants.errorEventName,
                "r:$response", "c:${store.getUserIdentity(IdentityParserConstants.moduleName)}",
                "l:${store.getLastShowAdUserIdentity(IdentityParserConstants.moduleName)}",
                "level:$member${accountUtils.isLogin()}")
    }
}
