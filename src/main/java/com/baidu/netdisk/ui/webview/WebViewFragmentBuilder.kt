package com.baidu.netdisk.ui.webview

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Puts together a BaseWebViewFragment from its view, clients and url loader; what is not set
 * keeps the WebView's default.
 */
class WebViewFragmentBuilder {

    private var webView: WebView? = null

    private var webViewClient: WebViewClient? = null

    private var webChromeClient: WebChromeClient? = null

    private var urlLoadable: UrlLoadableWrapper? = null

    fun setWebView(webView: WebView) = apply { this.webView = webView }

    fun setWebViewClient(client: WebViewClient) = apply { webViewClient = client }

    fun setWebChromeClient(client: WebChromeClient) = apply { webChromeClient = client }

    fun setUrlLoadable(loadable: UrlLoadableWrapper) = apply { urlLoadable = loadable }

    fun build(): BaseWebViewFragment {
        val fragment = BaseWebViewFragment()
        fragment.webView = webView
        fragment.webViewClient = webViewClient
        fragment.webChromeClient = webChromeClient
        fragment.urlLoadable = urlLoadable
        return fragment
    }
}
