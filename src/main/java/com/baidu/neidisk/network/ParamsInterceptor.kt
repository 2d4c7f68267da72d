/*
 * Appends common query parameters to each outgoing request, choosing which ones by the key names
 * passed in params.
 */
package com.baidu.neidisk.network

import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.network.request.RequestCommonParams
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ParamsInterceptor(private val params: List<String>?) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Null or empty params pass the request through unchanged.
        if (params.isNullOrEmpty())
            return chain.proceed(chain.request())

        val originRequest = chain.request()
        val originUrl = originRequest.url()
        val builder = originUrl.newBuilder()
        // Each key is checked on its own and unknown names are ignored; e.g. params [channel,
        // version] sets only those two. setQueryParameter replaces any existing value of the same
        // name.
        if (params.contains(ParamKeys.PARAM_LOGID))
            builder.setQueryParameter(ParamKeys.PARAM_LOGID, RequestCommonParams.getIpToken())
        if (params.contains(ParamKeys.PARAM_CLIENT_TYPE))
            builder.setQueryParameter(ParamKeys.PARAM_CLIENT_TYPE, RequestCommonParams.getClientType())
        if (params.contains(ParamKeys.PARAM_CHANNEL))
            builder.setQueryParameter(ParamKeys.PARAM_CHANNEL, RequestCommonParams.getChannel())
        if (params.contains(ParamKeys.PARAM_VERSION))
            builder.setQueryParameter(ParamKeys.PARAM_VERSION, AppInfo.versionName)

        val requestNew = originRequest.newBuilder().url(builder.build()).build()
        return chain.proceed(requestNew)
    }

}
