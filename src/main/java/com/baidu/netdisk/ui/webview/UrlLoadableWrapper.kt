package com.baidu.netdisk.ui.webview

import android.webkit.WebView

/**
 * Loads a page in a web view after the app's session cookies are handed to it.
 */
class UrlLoadableWrapper(private val cookiesSyncer: CookiesSyncer) {

    fun loadUrl(webView: WebView, url: String) {
        cookiesSyncer.sync(url)
        webView.loadUrl(url)
    }
}
