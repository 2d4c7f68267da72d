/*
 * Builds the base URL of the activity-center API. A debug config value can replace the host.
 */
package com.baidu.netdisk.lib.online.activity

import com.baidu.netdisk.kernel.log.DebugSetConfig

private const val ACT_HOST = "cloud.example/act"

private const val BASE_URL: String = "https://$ACT_HOST/api/"

/**
 * 活动中心配置
 *
 */
fun getActivityUrl(): String {
    val configUrl: String? = DebugSetConfig.getInstance().getConfigValue("huo_dong_domain")
    // A null or empty value keeps the fixed HTTPS URL. A whitespace-only value passes this check
    // and is trimmed to empty.
    if (configUrl != null && "" != configUrl) {
        var baseUrl = BASE_URL.replace("https://", "http://")
        baseUrl = baseUrl.replace("cloud.example", configUrl.trim { it <= ' ' })
        return baseUrl
    }
    return BASE_URL
}
