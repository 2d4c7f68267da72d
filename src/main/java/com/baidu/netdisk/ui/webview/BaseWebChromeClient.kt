package com.baidu.netdisk.ui.webview

import android.webkit.WebChromeClient

/**
 * The app's chrome client for its web pages; the platform's default handling.
 */
open class BaseWebChromeClient : WebChromeClient()
