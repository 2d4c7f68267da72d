/*
 * Builds and runs the certuser get requests for the session held in an Evidence. The constructor
 * passes bduss and uid to BaseNetworkApi and sets a BDUSS cookie. Both methods build the same
 * HTTPS URL and add their own parameters. Each then executes through RequestExecutor with a JSON
 * parser for its response type and wraps the outcome in an Either.
 */
package com.baidu.netdisk.certuser.network

import android.net.Uri
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.util.CookieUtils
import com.google.gson.Gson
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success

class CertificationUserRequest(evidence: Evidence) : BaseNetworkApi(evidence.bduss,
        evidence.uid, DefaultFallbackInterceptor()) {

    init {
        // The cookie is set in init so it is in place before either request method builds its
        // entity.
        setCookie(CookieUtils.createBdussCookie(evidence.bduss))
    }

    fun getCertificationUser(uk: Long): Either<Throwable, CertificationUserResponse> {
        val url = Uri.Builder().scheme("https")
                .encodedAuthority("pan.storage.example")
                .appendPath("api")
                .appendPath("certuser")
                .appendPath("get")
                .appendQueryParameter("msg_flag", "1")
                .appendQueryParameter("by_op", "0")
                .toString()
        val params = RequestParams()
        // A uk of 0 sends no uk parameter, so the request carries only the fixed query flags.
        if (uk != 0L) {
            params.add("uk", uk.toString())
        }
        // Any exception from building, sending or parsing is logged through e() and returned as
        // the failure side, so callers get an Either instead of a throw.
        return try {
            val entity = buildRequest(url, params)
            RequestExecutor<CertificationUserResponse>()
                    .execute(entity, JsonResponseParser(CertificationUserResponse::class.java)).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }

    fun getCertificationListUsers(uk: LongArray): Either<Throwable, CertificationListUserResponse> {
        val url = Uri.Builder().scheme("https")
                .encodedAuthority("pan.storage.example")
                .appendPath("api")
                .appendPath("certuser")
                .appendPath("get")
                .appendQueryParameter("msg_flag", "1")
                .appendQueryParameter("by_op", "0")
                .toString()
        return try {
            val params = RequestParams()
            // The whole array goes as one JSON string under user_list; for example, longArrayOf(1,
            // 2) becomes "[1,2]".
            params.add("user_list", Gson().toJson(uk))
            val entity = buildRequest(url, params)
            RequestExecutor<CertificationListUserResponse>()
                    .execute(entity, JsonResponseParser(CertificationListUserResponse::class.java)).success()
        } catch (e: Throwable) {
            e.e()
            e.failure()
        }
    }
}
