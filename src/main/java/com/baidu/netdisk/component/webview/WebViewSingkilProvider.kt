/*
 * Stores the factory passed to initBusiness; getSingkil invokes it on every call and throws
 * NullPointerException when none was set.
 */
package com.baidu.netdisk.component.webview

object WebViewSingkilProvider {
    private var business: (() -> WebViewBaseSingkil)? = null

    @JvmStatic
    fun initBusiness(business: () -> WebViewBaseSingkil) {
        this.business = business
    }

    @JvmStatic
    fun getSingkil(): WebViewBaseSingkil {
        return business?.invoke() ?: throw NullPointerException("call initWebViewBaseSingkil first!")
    }
}
