/*
 * Wraps two OCR endpoints under the configured base URL. imageToWord sends a GET carrying a file
 * id, and createFile sends a POST that saves text as a file. Each call builds a RequestParams and
 * passes the built request, together with a matching parser, to a new RequestExecutor. It then
 * casts the parsed result to the response type. The cookie derived from bduss is set once in the
 * constructor, before either request method can run.
 */
package com.baidu.netdisk.ocr.service.api

import android.text.TextUtils
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.ocr.service.parser.ExportNetdiskFileParser
import com.baidu.netdisk.ocr.service.parser.OCRImageToWordParser
import com.baidu.netdisk.ocr.service.response.OCRExportNetdiskFileResponse
import com.baidu.netdisk.ocr.service.response.OCRImageToWordResponse
import com.baidu.netdisk.util.CookieUtils
import org.json.JSONException
import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

/**
 * OCR 相关的网络接口
 */
class OCRService(bduss: String?, uid: String?) : BaseNetworkApi(bduss, uid, DefaultFallbackInterceptor()) {

    /**
     * The cookie is applied during construction, so it is already set when createFile or
     * imageToWord builds its request.
     */
    init {
        setCookie(CookieUtils.buildCookie(bduss))
    }

    /**
     * 将识别出的文字保存为网盘文件，savePath 与 from 为空时不传
     */
    @Throws(
        RemoteException::class, IOException::class, KeyManagementException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, UnrecoverableKeyException::class, JSONException::class,
    )
    fun createFile(
        text: String, saveType: Int, fsId: Long,
        savePath: String?, from: String?,
    ): OCRExportNetdiskFileResponse {
        var url = NetworkConfig.getBaseUrl() + "transcoding/createfile"
        val params = com.baidu.netdisk.network.request.RequestParams()
        params.add("text", text)
        params.add("save_type", saveType.toString())
        // The file id is sent as a decimal string: for example, fsId 987654321 becomes
        // "987654321".
        params.add("str_fsid", fsId.toString())
        // TextUtils.isEmpty is true for both null and "", so a null or empty savePath leaves
        // doc_savepath out of the request entirely instead of sending a blank value; from is
        // treated the same way below.
        if (!TextUtils.isEmpty(savePath)) {
            params.add("doc_savepath", savePath)
        }
        if (!TextUtils.isEmpty(from)) {
            params.add("from", from)
        }
        // Sent as a POST. ExportNetdiskFileParser turns the body into the response, and any
        // exception from building, sending or parsing reaches the caller unchanged.
        return RequestExecutor<OCRExportNetdiskFileResponse>().execute(
            buildPostRequest(url, params),
            ExportNetdiskFileParser()
        ) as OCRExportNetdiskFileResponse
    }

    /**
     * 对网盘中的图片做文字识别
     */
    @Throws(
        RemoteException::class, IOException::class, KeyManagementException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, UnrecoverableKeyException::class, JSONException::class,
    )
    fun imageToWord(fsId: Long): OCRImageToWordResponse {
        val url = NetworkConfig.getBaseUrl() + "transcoding/ocr"
        val params = com.baidu.netdisk.network.request.RequestParams()
        params.add("str_fsid", fsId.toString())
        // Follows the same flow as createFile, but as a GET with only the str_fsid parameter and
        // OCRImageToWordParser to read the body.
        return RequestExecutor<OCRImageToWordResponse>().execute(
            buildGetRequest(url, params),
            OCRImageToWordParser()
        ) as OCRImageToWordResponse
    }
}
