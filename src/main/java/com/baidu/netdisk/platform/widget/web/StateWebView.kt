/*
 * Wraps a WebView so each page load is tracked as one of three states and reported through
 * optional callbacks. Progress events from the chrome client and page-finished events from the web
 * view client both go through notifyStateChanged, which picks a callback from the current state:
 * onLoading with the last progress while READY, onError with lastError when FAILED, onLoadFinish
 * when FINISHED. Most error hooks only record lastError and mark FAILED, so the report comes with
 * the next progress or page-finished event. The SSL hook, and on M and later the resource-error
 * hook, call onError at once. load, reload and back reset the state to READY before navigating.
 */
package com.baidu.netdisk.platform.widget.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.torsavio.kotlin.extension.d
import org.apache.http.params.HttpParams

/**
 * webview的wrapper包装类
 */
class StateWebView : WebView {

    /**
     * Set to READY by the constructors, load, reload and back; only the client callbacks move it
     * to FINISHED or FAILED.
     */
    var state: WebState = WebState.READY

    var onLoading: ((progress: Int) -> Unit)? = null

    var onLoadFinish: (() -> Unit)? = null

    var onError: ((Int) -> Unit)? = null

    var onReceivedTitle: ((String) -> Unit)? = null

    /**
     * Returning true keeps WebView from loading the url; when this is null the client returns
     * false and WebView loads it itself.
     */
    var onShouldOverrideUrlLoading: ((WebView, String) -> Boolean)? = null

    /**
     * Last progress value from onProgressChanged, handed to onLoading while the state is READY.
     */
    var loadProgress = 0

    /**
     * Holds a WebViewClient error code, an HTTP status of 404 or 500, or -50000 after an SSL
     * error; it stays 0 until the first error and load does not reset it.
     */
    var lastError: Int = 0

    constructor(context: Context) : super(context) {
        disableAccessibility()
        initView()
        initSetting()
        webChromeClient = ProgressWebChromeClient()
        // On M and later the client also watches HTTP status responses; older versions get only
        // the basic error hooks.
        webViewClient = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) HttpErrorWebViewClient() else BasicWebViewClient()
        state = WebState.READY
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        disableAccessibility()
        initView()
        initSetting()
        webChromeClient = ProgressWebChromeClient()
        webViewClient = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) HttpErrorWebViewClient() else BasicWebViewClient()
        state = WebState.READY
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        disableAccessibility()
        initView()
        initSetting()
        webChromeClient = ProgressWebChromeClient()
        webViewClient = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) HttpErrorWebViewClient() else BasicWebViewClient()
        state = WebState.READY
    }

    private fun initView() {
        // Removes these bridges by name so page scripts cannot reach them.
        removeJavascriptInterface("searchBoxJavaBridge_")
        removeJavascriptInterface("accessibility")
        removeJavascriptInterface("accessibilityTraversal")
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Loading is stopped and the client detached first so no callbacks fire while caches and
     * history are cleared; destroy() comes last because the view cannot be used after it.
     */
    fun destroyView() {
        stopLoading()
        setWebViewClient(null)
        setDownloadListener(null)
        clearCache(false)
        destroyDrawingCache()
        clearFormData()
        clearHistory()
        clearMatches()
        clearSslPreferences()
        destroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initSetting() {
        val settings = getSettings()
        settings.javaScriptEnabled = true
        settings.setSupportZoom(false)
        settings.builtInZoomControls = false
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        // The two file-URL flags can only be set from Jelly Bean on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
        }
    }

    fun load(url: String, params: HttpParams?) {
        state = WebState.READY
        loadUrl(url)
    }

    override fun reload() {
        state = WebState.READY
        super.reload()
    }

    /**
     * Returns whether a back step happened; the state is reset only in that case, so a false
     * return leaves it as it was.
     */
    fun back(): Boolean {
        val canGoBack = canGoBack()
        if (canGoBack) {
            state = WebState.READY
            goBack()
        }
        return canGoBack
    }

    private fun disableAccessibility() {
        // Only JELLY_BEAN_MR1 goes further; every other version returns at once.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return
        }

        try {
            val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

            if (!accessibilityManager.isEnabled) {
                return
            }

            // Reaches a non-public method through reflection; any failure is swallowed, so
            // construction never fails here.
            val setStateMethod = accessibilityManager.javaClass.getDeclaredMethod("setState", Int::class.javaPrimitiveType)
            setStateMethod.isAccessible = true
            setStateMethod.invoke(accessibilityManager, 0)

        } catch (ignored: Exception) {
        }
    }

    /**
     * WebView的加载状态
     */
    enum class WebState {
        READY, FINISHED, FAILED
    }

    /**
     * 状态变化
     */
    private fun notifyStateChanged(state: WebState) {
        // Nothing guards against repeats, so each call fires the callback again, for example
        // onLoadFinish once per progress event after FINISHED.
        when (state) {
            WebState.READY -> { //准备状态&加载中
                onLoading?.invoke(loadProgress)
            }
            WebState.FAILED -> { //错误页面，可能是网络错误
                onError?.invoke(lastError)
            }
            WebState.FINISHED -> { //加载完成
                onLoadFinish?.invoke()
            }
        }
    }

    inner open class BasicWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            " WB DBG WebViewClient shouldOverrideUrlLoading ${url}".d()
            return onShouldOverrideUrlLoading?.invoke(view, url) ?: false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            " WB DBG WebViewClient onPageStarted ${url}".d()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            " WB DBG WebViewClient onPageFinished ${url}".d()
            // FAILED survives page finish so an error page is not reported as a success: after
            // onReceivedError and then onPageFinished, onError fires with lastError.
            if (state != WebState.FAILED) {
                state = WebState.FINISHED
            }
            notifyStateChanged(state)
        }

        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            " WB DBG WebViewClient onReceivedError ${failingUrl} errorCode:$errorCode description:${description}".d()
            // Only records the error; it is reported by the next onPageFinished or
            // onProgressChanged.
            lastError = errorCode
            state = WebState.FAILED
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            " WB DBG WebViewClient onPageFinished ${error} handler:${handler} ".d()
            // Reports -50000 right away, then records it and marks FAILED so the later
            // page-finished event reports it again through onError.
            onError?.invoke(-50000)
            lastError = -50000
            state = WebState.FAILED
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    inner class HttpErrorWebViewClient : BasicWebViewClient() {
        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            val statusCode = errorResponse?.statusCode ?: 0
            // Only 404 and 500 mark a failure; a 403 leaves the state alone, and a missing
            // response gives 0, which is ignored.
            if (404 == statusCode || 500 == statusCode) {
                lastError = statusCode
                state = WebState.FAILED
            }
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            " WB DBG WebViewClient onReceivedError ${error} request:request ".d()
            // Reports -1 at once, without changing lastError or state.
            onError?.invoke(-1)
        }
    }

    inner class ProgressWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            " WB DBG WebChromeClient onProgressChanged:${newProgress} state:${state}".d()
            // Every progress step notifies: while READY, onLoading sees 10, 50, 100 in turn, and
            // once FINISHED each step repeats onLoadFinish.
            loadProgress = newProgress
            notifyStateChanged(state)
        }

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            " WB DBG WebChromeClient onJsAlert:${url}".d()
            // Returning false leaves the dialog to WebView's default handling, and the same holds
            // for confirm and prompt.
            return false
        }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult): Boolean {
            " WB DBG WebChromeClient onJsConfirm:${url}".d()
            return false
        }

        override fun onJsPrompt(view: WebView, url: String, message: String, defaultValue: String, result: JsPromptResult): Boolean {
            " WB DBG WebChromeClient onJsPrompt:${url}".d()
            return false
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            " WB DBG WebChromeClient onReceivedTitle:${title}".d()
            super.onReceivedTitle(view, title)
            // Null or empty titles are skipped, so onReceivedTitle only ever gets text.
            if (title != null && title.length > 0) {
                onReceivedTitle?.invoke(title);
            }
        }
    }
}
