/*
 * Builds and sends the two share-appeal HTTP calls for the account in an Evidence. Each reply is
 * reduced to an Either holding an error pair or an optional ShareAppealStatus. The constructor
 * gives bduss and uid to BaseNetworkApi and sets a cookie before any call. Each method assembles
 * its URL and runs it through RequestExecutor with its own parser. Every Throwable is caught, and
 * all failures map to one error code.
 */
package com.baidu.netdisk.shareappeal.network

import android.net.Uri

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.NetworkErrors
import com.baidu.netdisk.shareappeal.ShareAppealStatus
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.utils.sign.SignHelper
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

class ShareAppealRequest(evidence: Evidence):
        BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    init {
        // Set once at construction, so every request from this instance carries the cookie derived
        // from the evidence's bduss.
        setCookie(CookieUtils.getCookie(evidence.bduss))
    }

    fun fetchShareAppealStatus(uk: Long, shareId: String): Either<Pair<String, Int>, ShareAppealStatus?> {
        // Seconds, not milliseconds. The same value feeds both the signed string and the timestamp
        // parameter, so both must come from this one variable.
        val timestamp  = System.currentTimeMillis() / 1000
        // Joins shareId, uk, app version and timestamp with underscores, so shareId abc with uk 42
        // and timestamp 900 signs "abc_42_<version>_900". Changing the order or separator changes
        // the sign.
        val sign = SignHelper.sign("${shareId}_${uk}_${AppInfo.appVersion}_$timestamp")
        val url = Uri.Builder()
                .scheme("https")
                .encodedAuthority("api.example")
                .appendPath("share")
                .appendPath("list")
                .appendQueryParameter("shareid", shareId)
                .appendQueryParameter("uk", uk.toString())
                .appendQueryParameter("sign", sign)
                .appendQueryParameter("root", "1")
                .appendQueryParameter("timestamp", timestamp.toString())
                .appendQueryParameter("share_type", ShareAppealConstants.SHARE_TYPE.toString())
                .toString()
        // Exceptions from building, executing or parsing are all caught here, including the
        // IOException and JSONException that ShareAppealResponseParser throws. Each is passed to e
        // and wrapped as Left.
        val result: Either<Throwable, ShareAppealResponse?> = try {
            val response = ShareAppealResponseParser()
            val executor = RequestExecutor<ShareAppealResponse>()
            val request = buildRequest(url, null)
            success(executor.execute(request, response))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }

        // Every failure collapses to the pair for code -104, so the original cause is not
        // returned. A null response or an unusable status becomes Right(null), not an error.
        return when (result) {
            is Either.Left -> Either.Left(NetworkErrors.toPair(NetworkErrors.fromCode(-104)))
            is Either.Right -> success(result.value?.toShareAppealStatus())
        }
    }

    fun reportAppeal(shareId: Long, shortUrl: String, appealContent: String, source: String): Either<Pair<String, Int>, ShareAppealStatus?> {
        val uri = Uri.Builder()
                .scheme("https")
                .encodedAuthority("api.example")
                .appendPath("api")
                .appendPath("certuser")
                .appendPath("appeal")
                .appendQueryParameter("shareid", shareId.toString())
                .appendQueryParameter("shorturl", shortUrl)
                .appendQueryParameter("reason", appealContent)
        // Only the s_fail source adds appeal_channel=1; any other source leaves the parameter out.
        if (source == "s_fail") {
            uri.appendQueryParameter("appeal_channel", 1.toString())
        }

        val result: Either<Throwable, ReportShareAppealResponse?> = try {
            // The status call uses ShareAppealResponseParser; this call uses the generic
            // JsonResponseParser for the single appeal_status field.
            val response = JsonResponseParser(ReportShareAppealResponse::class.java)
            val executor = RequestExecutor<ReportShareAppealResponse>()
            val request = buildRequest(uri.toString(), null)
            success(executor.execute(request, response))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }

        return when (result) {
            is Either.Left -> Either.Left(NetworkErrors.toPair(NetworkErrors.fromCode(-104)))
            is Either.Right -> success(result.value?.toShareAppealStatus())
        }
    }
}
