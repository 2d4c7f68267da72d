/*
 * Calls the document view endpoint to read or write a document's label and returns the parsed
 * reply as an Either. Each call builds parameters with a method name, a timestamp and the fid,
 * then runs one request through RequestExecutor with a JSON parser for its response type. Thrown
 * errors and a null parsed body both end up as Left. The two methods share the cookie set at
 * construction and one endpoint constant, and differ in the method string, the extra label
 * parameter and the response class.
 */
package com.baidu.netdisk.document.io

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.business.extension.create
import com.baidu.netdisk.document.io.model.GetDocLabelResponse
import com.baidu.netdisk.document.io.model.SetDocLabelResponse
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.utils.TimeUtils2
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.fp.Either

@Tag("PreViewDocApi")
class DocumentLabelApi(bduss: String, uid: String) : BaseNetworkApi(bduss, uid, DefaultFallbackInterceptor()) {

    init {
        // Runs once per instance, so the cookie derived from bduss is set before either request
        // method can build a request.
        setCookie(CookieUtils.buildCookie(bduss))
    }

    /**
     * 获取文件标签
     */
    fun getDocumentLabel(fid: String?): Either<Throwable, GetDocLabelResponse> {
        //获取标签 方法
        val method = "getlabel"
        val params = create {
            minus("method", method)
            minus("timestamp", TimeUtils2.getTime() / 1000)
            minus("fid", fid)
        }
        d("getDocumentLabel url is $REQUEST_DOCUMENT_URL")
        // Any Throwable from building, executing or parsing is logged and kept as the Left value
        // instead of propagating to the calling job.
        val response = try {
            success(RequestExecutor<GetDocLabelResponse>().execute(buildRequest(REQUEST_DOCUMENT_URL, params),
                JsonResponseParser(GetDocLabelResponse::class.java)))
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
        // 响应为空时按参数错误返回
        return when (response) {
            is Either.Right -> response.value?.let { Either.Right(it) } ?: Either.Left(IllegalArgumentException())
            is Either.Left -> response
        }
    }

    /**
     * 设置文件标签
     */
    fun setDocumentLabel(fid: String?, label: String?): Either<Throwable, SetDocLabelResponse> {
        //设置标签 方法
        val method = "setlabelna"
        val params = create {
            minus("method", method)
            minus("timestamp", TimeUtils2.getTime() / 1000)
            minus("fid", fid)
            // label may be null here, since SetDocLabelJob reads it from an optional intent extra.
            minus("label", label)
        }
        d("setDocumentLabel url is $REQUEST_DOCUMENT_URL")
        val response = try {
            success(RequestExecutor<SetDocLabelResponse>().execute(buildRequest(REQUEST_DOCUMENT_URL, params),
                JsonResponseParser(SetDocLabelResponse::class.java)))
        } catch (t: Throwable) {
            e(t)
            failure(t)
        }
        // 响应为空时按参数错误返回
        return when (response) {
            is Either.Right -> response.value?.let { Either.Right(it) } ?: Either.Left(IllegalArgumentException())
            is Either.Left -> response
        }
    }
}

/**
 * Both methods send to this single URL; the method parameter decides which operation the server
 * runs.
 */
private const val REQUEST_DOCUMENT_URL = "https://doc.example/rest/2.0/docview/doc"
