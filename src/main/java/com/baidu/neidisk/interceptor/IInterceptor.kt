/*
 * Supplies a WebView response for a URL, or null to skip.
 */
package com.baidu.neidisk.interceptor

import android.webkit.WebResourceResponse
import android.webkit.WebView

interface IInterceptor {
    fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse?
}
