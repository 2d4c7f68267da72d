package com.baidu.netdisk.base.storage.config

import com.baidu.netdisk.library.json.efficiency.annotation.EfficientJson
import com.google.gson.annotations.SerializedName

/**
 * description: 网络配置
 */
@EfficientJson
class NetworkSettingConfig(
        //是否启用备用域名
        @SerializedName("enable_back_host")
        val enableBackhost: Boolean = false,
        // 备用域名的 IO 超时时间，5 分钟
        @SerializedName("back_host_io_timeout")
        val backHostIoTimeout: Long = 300000,
        // 备用域名的域名解析超时时间，3 秒
        @SerializedName("back_host_dns_timeout")
        val backHostDnsTimeout: Long = 3000,
        // 是否开启 https 回滚机制
        @SerializedName("enable_https_rollback")
        val enableHttpsRollback: Boolean = true,
        // 是否全域名使用 http 通信，默认为 false
        @SerializedName("all_use_http")
        val allUseHttp: Boolean = false,
        // https rollback time
        @SerializedName("https_rollback_time")
        val httpsRollbackTime: Long = 3600000,
        // https rollback max_count
        @SerializedName("https_rollback_max_count")
        val httpsRollbackMaxCount: Int = 10,
        // 是否启用 httpdns
        @SerializedName("enable_http_dns")
        val enableHttpDns: Boolean = true,
        // httpdns ipv4地址
        @SerializedName("http_dns_ipv4")
        val httpDnsIpv4: String = "203.0.113.112",
        // httpdns ipv6地址
        @SerializedName("http_dns_ipv6")
        val httpDnsIpv6: String = "",
        // dns cache 超时时间 ms
        @SerializedName("dns_cache_timeout")
        val dnsCacheTimeout: Int = 60 * 60 * 1000,
        // addrinfo transport 超时时间
        @SerializedName("addrinfo_timeout")
        val addrinfoTimeout: Int = 10 * 1000
)
