/*
 * Builds a fresh Retrofit service on every call: OkHttp runs the builder's fallback interceptor
 * and then a ParamsInterceptor that adds the query parameters named in list, with 10-second
 * connect and read timeouts, a Gson converter and the base URL from NetworkConfig.
 */
package com.baidu.neidisk.network

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor
import com.baidu.netdisk.base.network.NetworkConfig
import com.baidu.netdisk.network.retrofit.RetrofitServiceApi
import com.baidu.netdisk.network.retrofit.builder.RetrofitBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class ApiClient {

    fun createApi(list: List<String>?): RetrofitServiceApi {
        return createRetrofit(list).create(RetrofitServiceApi::class.java)
    }

    private fun createRetrofit(list: List<String>?): Retrofit {
        val retrofitBuilder = RetrofitBuilder()
                .setFlag(false)
                .setFallbackInterceptor(DefaultFallbackInterceptor())
        // Interceptors run in the order added, so ParamsInterceptor sees the request after the
        // builder's interceptor has passed it on.
        val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(retrofitBuilder.getInterceptor())
                .addInterceptor(ParamsInterceptor(list))
                .connectTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .readTimeout(10 * 1000L, TimeUnit.MILLISECONDS)
                .build()

        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(NetworkConfig.getBaseUrl())
                .build()
    }
}
