/*
 * Sends an authenticated request for a video mark thumbnail and parses the JSON reply into
 * VideoMarkThumbnailResponse. The base class gets the account's bduss and uid plus a fallback
 * interceptor. The init block adds a cookie built from the same bduss before any request is made.
 */
package com.baidu.netdisk.video.ui.preview.video.job

import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.RequestExecutor
import com.baidu.netdisk.business.response.JsonResponseParser
import com.baidu.netdisk.network.BaseNetworkApi
import com.baidu.netdisk.network.exception.RemoteException
import com.baidu.netdisk.network.request.RequestParams
import com.baidu.netdisk.util.CookieUtils
import com.baidu.netdisk.video.ui.preview.video.model.response.VideoMarkThumbnailResponse

import java.io.IOException
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

import org.json.JSONException

class VideoMarkThumbnailApi(
    evidence: Evidence
) : BaseNetworkApi(
    evidence.bduss,
    evidence.uid,
    DefaultFallbackInterceptor()
) {

    init {
        setCookie(CookieUtils.buildCookie(evidence.bduss))
    }

    @Throws(RemoteException::class, IOException::class, KeyManagementException::class, KeyStoreException::class,
        NoSuchAlgorithmException::class, UnrecoverableKeyException::class, JSONException::class)
    fun requestThumbnail(url: String) {
        val getThumbnail = buildRequest(url, RequestParams())
        // The parsed response is not returned. Callers see success only as a normal return and
        // failure only as one of the declared exceptions.
        RequestExecutor<VideoMarkThumbnailResponse>().execute(getThumbnail, JsonResponseParser(VideoMarkThumbnailResponse::class.java))
    }
}
