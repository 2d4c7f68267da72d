/*
 * Calls four endpoints under the base URL's /aipic/print path and returns each parsed response
 * directly, wrapped in an Either instead of thrown. Each method builds its URL from
 * NetworkConfig.getBaseUrl(), assembles parameters with buildRequest when it has any, creates the
 * request through the inherited createRequest, and runs it with a new RequestExecutor and a
 * JsonResponseParser for the expected type. The cookie is set once at construction, so every
 * request from one instance shares it.
 */
package com.baidu.netdisk.imprint.job.api

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.cloudimage.model.buildRequest
import com.baidu.netdisk.imprint.model.ImprintCardResponse
import com.baidu.netdisk.imprint.model.ImprintImageData
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.response.DefaultResponse
import com.baidu.netdisk.util.CookieUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

/**
 * @description:回忆卡片相关api
 */
internal class ImprintCardApi(evidence: Evidence) :
    BaseNetworkApi(evidence.bduss, evidence.uid, DefaultFallbackInterceptor()) {
    /**
     * Runs after the base constructor, so the cookie built from the evidence's bduss is in place
     * before any method below can send a request.
     */
    init {
        setCookie(CookieUtils.buildCookie(evidence.bduss))
    }

    /**
     * 列表获取卡片
     */
    fun loadCards(cursor: String, isFirstReq: Int): Either<Throwable, ImprintCardResponse> {
        val url = "${NetworkConfig.getBaseUrl()}/aipic/print/listcard"
        // The cursor and isFirstReq values are passed to the request unchanged under the keys
        // cursor and first_req, and neither is checked here.
        val params = buildRequest {
            minus("cursor", cursor)
            minus("first_req", isFirstReq)
        }
        // Any Throwable from building, sending or parsing the request becomes a failure instead of
        // propagating, so callers branch on the Either rather than catching. Every method in this
        // class follows the same pattern.
        return try {
            val response = RequestExecutor<ImprintCardResponse>().execute(
                createRequest(url, params),
                JsonResponseParser(ImprintCardResponse::class.java)
            )
            success(response)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
    }

    /**
     * 获取卡片总数据信息
     */
    fun getPrintStats(): Either<Throwable, ImprintImageData> {
        val url = "${NetworkConfig.getBaseUrl()}/aipic/print/getnum"
        // This endpoint and the report endpoint send no parameters, so null goes to createRequest
        // in place of built parameters.
        return try {
            val response = RequestExecutor<ImprintImageData>().execute(
                createRequest(url, null),
                JsonResponseParser(ImprintImageData::class.java)
            )
            success(response)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
    }

    /**
     * 上报卡片
     */
    fun reportPrint(): Either<Throwable, DefaultResponse> {
        val url = "${NetworkConfig.getBaseUrl()}/aipic/print/report"
        return try {
            val response = RequestExecutor<DefaultResponse>().execute(
                createRequest(url, null),
                JsonResponseParser(DefaultResponse::class.java)
            )
            success(response)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
    }

    /**
     * 云端合成保存
     */
    fun saveToPath(fsid: String, toPath: String): Either<Throwable, DefaultResponse> {
        val url = "${NetworkConfig.getBaseUrl()}/aipic/print/savemake"
        // fs_id and to_path are sent exactly as given, and no check for empty strings is made
        // here.
        val params = buildRequest {
            minus("fs_id", fsid)
            minus("to_path", toPath)
        }
        return try {
            val response = RequestExecutor<DefaultResponse>().execute(
                createRequest(url, params),
                JsonResponseParser(DefaultResponse::class.java, false)
            )
            success(response)
        } catch (throwable: Throwable) {
            throwable.e()
            failure(throwable)
        }
    }
}
