/*
 * Fetches scan-tab configuration from the server with GET requests to one list endpoint, chosen
 * per call by whether the app is the youth build. Both methods send the same two parameters with
 * different op id values and hand the response to different parsers. getScanTabConfig returns the
 * parsed ScanTabConfigResponse or the caught error as an Either. preloadOperatorConfig is called
 * for its side effect: its parser writes the raw body into AppConfig4, and any error is only
 * logged.
 */
package com.baidu.netdisk.ocr.io

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.network.response.DefaultResponse
import com.baidu.netdisk.ocr.io.model.ScanTabConfigResponse
import com.baidu.netdisk.ocr.io.parser.OcrOperatorConfigParser
import com.baidu.netdisk.ocr.io.parser.ScanTabConfigParser
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

// 扫一扫可扩展tab接口
private const val OP_CONF_LIST_PATH = "/dosp/opconf/list"
/**
 * Replaces OP_CONF_LIST_PATH when PackageChecks.isYouthApp is true; either path is appended to
 * ServerUrl.getPanRootUrl().
 */
const val YOUTH_CONF_LIST_PATH = "/dosp/youth/conf/list"

private const val OP_ID_KEY = "op_id"
private const val OP_VERSION_KEY = "op_version"

class ScanTabConfigClient(
    evidence: Evidence
) : BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {

    /**
     * Runs once at construction, so the BDUSS cookie is set before either method builds a request.
     */
    init {
        setCookie(CookieUtils.getBdussCookie(evidence.bduss))
    }

    fun getScanTabConfig(): Either<Throwable, ScanTabConfigResponse> {
        val context = BaseApplication.getInstance()
        // For a youth build the URL is the pan root URL followed by /dosp/youth/conf/list,
        // otherwise by /dosp/opconf/list.
        val finalHost = ServerUrl.getPanRootUrl() + if (PackageChecks.isYouthApp(context)) YOUTH_CONF_LIST_PATH else OP_CONF_LIST_PATH
        val getParams = RequestParams().apply {
            add(OP_ID_KEY, "1")
            add(OP_VERSION_KEY, "1")
        }
        return try {
            val responseParser = ScanTabConfigParser()
            val executor = RequestExecutor<ScanTabConfigResponse?>()
            val any = executor.execute(buildGetRequest(finalHost, getParams), responseParser)
            // A null parse result fails this cast, and the catch below turns it into a failure.
            any as ScanTabConfigResponse
            success(any)
        } catch (e: Throwable) {
            // Any Throwable, including JSONException or IOException from the parser, is logged and
            // returned as a failure rather than rethrown.
            e.e()
            failure(e)
        }
    }

    fun preloadOperatorConfig() {
        val context = BaseApplication.getInstance()
        val finalHost = ServerUrl.getPanRootUrl() + if (PackageChecks.isYouthApp(context)) YOUTH_CONF_LIST_PATH else OP_CONF_LIST_PATH
        val getParams = RequestParams().apply {
            add(OP_ID_KEY, "3000")
            add(OP_VERSION_KEY, "1")
        }
        // The value of this try is not returned, so callers learn nothing of the outcome; failures
        // are only logged.
        try {
            val responseParser = OcrOperatorConfigParser()
            val executor = RequestExecutor<String?>()
            val any = executor.execute(buildGetRequest(finalHost, getParams), responseParser)
            // OcrOperatorConfigParser returns null when it succeeds, so this cast to a nullable
            // type passes.
            any as DefaultResponse?
            success(any)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
    }
}
