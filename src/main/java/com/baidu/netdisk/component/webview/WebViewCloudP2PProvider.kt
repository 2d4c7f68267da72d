/*
 * Holds the factory set by initBusiness; getCloudP2P invokes it on each call and throws
 * NullPointerException if initBusiness has not run.
 */
package com.baidu.netdisk.component.webview

object WebViewCloudP2PProvider {
    private var business: (() -> WebViewBaseCloudP2P)? = null

    @JvmStatic
    fun initBusiness(business: () -> WebViewBaseCloudP2P) {
        this.business = business
    }

    @JvmStatic
    fun getCloudP2P(): WebViewBaseCloudP2P {
        return business?.invoke() ?: throw NullPointerException("call initWebViewBaseCloudP2P first!")
    }
}
