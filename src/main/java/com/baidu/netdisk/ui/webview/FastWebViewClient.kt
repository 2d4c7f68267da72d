/*
 * Wraps another WebViewClient so that page resources can be served from a locally installed
 * offline package before it is asked. The constructor looks up the package by id in
 * OfflinePackageManager and builds an OfflineInterceptor only when both its manifest and its root
 * path exist; otherwise every request goes straight to the wrapped client. Both
 * shouldInterceptRequest overloads ask the interceptor first and return its response if non-null,
 * else they delegate. The four-argument constructor attaches a PageLoadStats, which the page
 * start, error and finish callbacks fill in, with an upload on finish. The other callbacks pass
 * through unchanged.
 */
package com.baidu.netdisk.ui.webview

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.baidu.neidisk.interceptor.IInterceptor
import com.baidu.neidisk.interceptor.OfflineInterceptor
import com.baidu.netdisk.business.main.BusinessCashierOfflinePackageConfig
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.wap.offlinepackage.OfflinePackageManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("FastWebViewClient")
class FastWebViewClient : DisabledOverrideWebClient {

    /**
     * Returns the wrapped client given at construction, not this wrapper.
     */
    val client: WebViewClient
        get() = delegate

    /**
     * Null when the offline package lacks a manifest or a root path; then no request is served
     * locally.
     */
    private var interceptor: IInterceptor? = null
    /**
     * Set only by the four-argument constructor; while it is null, no timing or error data is
     * recorded.
     */
    private var pageStats: PageLoadStats? = null
    private val delegate: WebViewClient
    val activity: Activity

    /**
     * The package is looked up by id twice, and the interceptor is created only if both lookups
     * give non-null values. The prefetch flag is read from the cashier offline package config
     * once, at construction time.
     */
    constructor(
        activity: Activity,
        client: WebViewClient,
        pkgId: String
    ) : super(activity, null) {
        this.activity = activity
        this.delegate = client
        val manifest = OfflinePackageManager.get(pkgId)?.manifest
        val rootPath = OfflinePackageManager.get(pkgId)?.rootPath
        "H5Offline rootPath $rootPath ,pkgId $pkgId ,manifest.name  ${manifest?.name}".d()
        if (manifest != null && rootPath != null) {
            interceptor = OfflineInterceptor(
                activity,
                rootPath,
                manifest,
                BusinessCashierOfflinePackageConfig.get().isPrefetch
            )
        }
    }

    /**
     * Runs the three-argument constructor first, so the interceptor already exists when the stats
     * are attached. The package version is copied into the stats only if the package is known;
     * otherwise pkgVersion stays 0.
     */
    constructor(
        activity: Activity,
        client: WebViewClient,
        pkgId: String,
        pageLoadStats: PageLoadStats?
    ) : this(
        activity,
        client,
        pkgId
    ) {

        pageStats = pageLoadStats
        val version = OfflinePackageManager.get(pkgId)?.version
        if (version != null) {
            pageStats?.pkgVersion = version
        }
    }


    /**
     * URL-only overload: a null or empty URL skips the interceptor entirely.
     */
    override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
        if (url.isNullOrEmpty()) {
            return delegate.shouldInterceptRequest(view, url)
        }
        val interceptUrl = interceptUrl(view, url)
        "url $url hasLocal:${interceptUrl != null}".d()
        return interceptUrl
    }


    /**
     * Requests without a URL go straight to the wrapped client. Otherwise the URL string is handed
     * to the interceptor, and the full request is kept for the fallback.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        if (request?.url == null) {
            return delegate.shouldInterceptRequest(view, request)
        }
        val interceptUrl = interceptRequest(view, request.url.toString(), request)
        "url ${request.url} hasLocal:${interceptUrl != null}".d()
        return interceptUrl
    }

    /**
     * build url without query part
     */
    private fun buildUrlWithoutQuery(uri: Uri): String {
        return Uri.Builder().scheme(uri.scheme)
            .authority(uri.authority)
            .path(uri.path)
            .build().toString()
    }

    private fun interceptUrl(view: WebView, url: String): WebResourceResponse? {
        Logger2.d("H5Offline", "FastWebViewClient shouldInterceptRequest is $url, interceptor is $interceptor")
        var webResourceResponse: WebResourceResponse? = null
        // The interceptor's response wins; only a null result lets the wrapped client decide.
        if (interceptor != null) {
            webResourceResponse = interceptor?.intercept(view, url)
            if (webResourceResponse != null) {
                return webResourceResponse
            }
        }

        return delegate.shouldInterceptRequest(view, url)
    }

    private fun interceptRequest(
        view: WebView,
        url: String,
        request: WebResourceRequest
    ): WebResourceResponse? {
        Logger2.d(
            "H5Offline", "Target 21 FastWebViewClient shouldInterceptRequest is $url, "
                    + "originUrl is ${request.url}, interceptor is $interceptor"
        )
        var webResourceResponse: WebResourceResponse? = null
        if (interceptor != null) {
            webResourceResponse = interceptor?.intercept(view, url)
            if (webResourceResponse != null) {
                return webResourceResponse
            }
        }

        // Falls back with the original request object, so its headers and method reach the wrapped
        // client.
        return delegate.shouldInterceptRequest(view, request)
    }

    /**
     * The finish time is stamped before the upload so that layout_time spans start to finish.
     * urlPath comes from the WebView's original URL rather than the callback url. Each finished
     * page triggers one upload, so loadCount rises by one per page.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        pageStats?.pageFinishTime = System.currentTimeMillis()
        view?.originalUrl?.let { pageStats?.urlPath = Uri.parse(it).path }
        pageStats?.upload()
        delegate.onPageFinished(view, url)
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        return delegate.shouldOverrideKeyEvent(view, event)
    }

    override fun onSafeBrowsingHit(
        view: WebView?,
        request: WebResourceRequest?,
        threatType: Int,
        callback: SafeBrowsingResponse?
    ) {
        delegate.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        delegate.doUpdateVisitedHistory(view, url, isReload)
    }

    /**
     * Both error overloads write the latest code and message into the stats, overwriting earlier
     * values, before delegating; the values go out with the next upload.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        pageStats?.errorCode = errorCode
        pageStats?.errorMsg = description
        delegate.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError) {
        pageStats?.errorCode = error.errorCode
        pageStats?.errorMsg = error.description.toString()
        delegate.onReceivedError(view, request, error)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return delegate.onRenderProcessGone(view, detail)
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        delegate.onReceivedLoginRequest(view, realm, account, args)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        delegate.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * This start time feeds both create_time on the first upload and layout_time on every upload.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        pageStats?.pageStartTime = System.currentTimeMillis()
        delegate.onPageStarted(view, url, favicon)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        delegate.onScaleChanged(view, oldScale, newScale)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return delegate.shouldOverrideUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return delegate.shouldOverrideUrlLoading(view, request)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        delegate.onPageCommitVisible(view, url)
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        delegate.onUnhandledKeyEvent(view, event)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        delegate.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedHttpAuthRequest(
        view: WebView?,
        handler: HttpAuthHandler?,
        host: String?,
        realm: String?
    ) {
        delegate.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    /**
     * SSL errors are decided entirely by the wrapped client; this wrapper adds no handling of its
     * own.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        delegate.onReceivedSslError(view, handler, error)
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        delegate.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        delegate.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        delegate.onLoadResource(view, url)
    }
}
