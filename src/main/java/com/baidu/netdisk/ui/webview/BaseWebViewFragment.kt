package com.baidu.netdisk.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment

/** The argument that names the page the fragment opens. */
private const val EXTRA_URL = "extra_url"

/**
 * A screen part that shows one web page: the view, clients and url loader that
 * WebViewFragmentBuilder gives it, and the page named by the "extra_url" argument.
 */
open class BaseWebViewFragment : BaseFragment() {

    var webView: WebView? = null
        internal set

    internal var webViewClient: WebViewClient? = null

    internal var webChromeClient: WebChromeClient? = null

    internal var urlLoadable: UrlLoadableWrapper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = webView ?: NetDiskWebView(inflater.context).also { webView = it }
        webViewClient?.let { view.webViewClient = it }
        webChromeClient?.let { view.webChromeClient = it }
        (view.parent as? ViewGroup)?.removeView(view)
        mLayoutView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val url = arguments?.getString(EXTRA_URL)
        val web = webView
        if (url.isNullOrEmpty() || web == null) {
            return
        }
        urlLoadable?.loadUrl(web, url) ?: web.loadUrl(url)
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
