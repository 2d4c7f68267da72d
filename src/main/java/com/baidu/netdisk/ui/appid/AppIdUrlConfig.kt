/*
 * Holds the default page for when the config's url is empty, the two JS action names that
 * ActionManager routes, and a numeric fallback.
 */
package com.baidu.netdisk.ui.appid

object AppIdUrlConfig {

    /**
     * 配置中没有下发url时使用的默认页面
     */
    private const val APP_ID_URL = "https://app.example/ndbs/nd_bundle_430546.html"

    const val ND_BUNDLE_ACTION = "WPJS_nd_bundle"

    const val DEVICE_CLIENT_ACTION = "WPJS_device_client"

    const val DEFAULT_RETRY_COUNT = 3

    fun getAppIdUrl(): String {
        return APP_ID_URL
    }
}
