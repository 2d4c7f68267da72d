/*
 * Drives a NetDiskWebView's loading UI from page progress. The loading text is hidden on every
 * update, and the Lottie animation stays visible until progress reaches MAX_PROGRESS.
 */
package com.baidu.netdisk.youth.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import com.baidu.netdisk.platform.extension.makeGone
import com.baidu.netdisk.platform.extension.setShown
import com.baidu.netdisk.ui.webview.NetDiskWebView

/* 最大进度 */
private const val MAX_PROGRESS = 100

class ProgressChromeClient : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Other WebView types, and views without a fragment, get only the default handling.
        if (view !is NetDiskWebView) {
            return
        }
        val webViewFragment = view.webViewFragment ?: return
        webViewFragment.textLoading?.let { makeGone(it) }
        webViewFragment.lottieAnimationView?.let {
            val isShown = newProgress != MAX_PROGRESS
            setShown(it, isShown)

        }
    }
}
