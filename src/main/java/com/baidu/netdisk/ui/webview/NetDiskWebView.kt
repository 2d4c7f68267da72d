package com.baidu.netdisk.ui.webview

import android.content.Context
import android.webkit.WebView

/**
 * The app's web view: runs the pages' scripts and keeps their local storage.
 */
open class NetDiskWebView(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
