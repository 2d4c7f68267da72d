package com.baidu.netdisk.base.network

/**
 * HttpDNS sdk 配置
 */
data class HttpDNSConfig(
        /**
         * HTTPDNS接入号accountID，必填项。
         */
        val accountID: String,
        /**
         * 加密密钥 Key
         * 不能为空
         */
        val seKey: String,
        /**
         * 预解析 tag，可为空
         */
        val preResolveTag: String?
) {

}
