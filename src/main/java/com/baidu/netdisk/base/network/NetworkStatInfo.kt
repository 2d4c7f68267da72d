/*
 * Holds the statistics of one network request: the library used, method, host, path and connected
 * IP, the HTTP code, retry count, HTTPS, HttpDNS and fallback flags, time spent in each phase, and
 * error text. Every field is a var with a default, so an instance can be created empty and filled
 * in field by field. The Gson @SerializedName keys fix the JSON names; httpDNSTime is written as
 * "HttpDNSTime".
 */
package com.baidu.netdisk.base.network

import com.google.gson.annotations.SerializedName

/**
 * isSuccess reads only httpCode and is true for 200 through 399, so 304 counts as success and 404
 * does not. The default httpCode of 0 counts as failure.
 */
data class NetworkStatInfo(
        /**
         * 网络库标识
         */
        @SerializedName("from")
        var from: String = "HttpURLConnection",
        /**
         * 网络请求 http method
         */
        @SerializedName("method")
        var method: String = "",
        /**
         * 网络请求 host
         */
        @SerializedName("host")
        var host: String = "",
        /**
         * 网络请求 path
         */
        @SerializedName("path")
        var path: String = "",
        /**
         * 本次网络请求连接的 ip
         */
        @SerializedName("ip")
        var ip: String = "",
        /**
         * 网络请求结果 httpcode
         */
        @SerializedName("httpCode")
        var httpCode: Int = 0,
        /**
         * 网络请求重试次数
         */
        @SerializedName("retryTime")
        var retryTime: Int = 0,
        /**
         * 本次网络请求属于 https 请求
         */
        @SerializedName("isHttps")
        var isHttps: Boolean = false,
        /**
         * 本次网络请求是否 HttpDNS 方式
         */
        @SerializedName("isHttpDNS")
        var isHttpDNS: Boolean = false,
        /**
         * 当前网络是否 Http 降级模式
         */
        @SerializedName("isFallbackHttpDisable")
        var isFallbackHttpDisable: Boolean = false,
        /**
         * 网络请求总耗时
         */
        @SerializedName("totalTime")
        var totalTime: Long = 0L,
        /**
         * 本地 DNS 请求解析耗时
         */
        @SerializedName("localDNSTime")
        var localDNSTime: Long = 0L,
        /**
         * HttpDNS 请求解析耗时
         */
        @SerializedName("HttpDNSTime")
        var httpDNSTime: Long = 0L,
        /**
         * socket 连接耗时
         */
        @SerializedName("connectTime")
        var connectTime: Long = 0L,
        /**
         * write body 耗时
         */
        @SerializedName("writeTime")
        var writeTime: Long = 0L,
        /**
         * read body 耗时
         */
        @SerializedName("readTime")
        var readTime: Long = 0L,
        /**
         * 网络请求失败时对应的错误信息
         */
        @SerializedName("errorMsg")
        var errorMsg: String = ""
) {

    /**
     * 网络请求成功
     */
    fun isSuccess() = 200 <= httpCode && 400 > httpCode
}
