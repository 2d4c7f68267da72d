/*
 * Listener for page start, page finish, loading-indicator visibility and refresh events.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

interface IWebViewCallback {
    fun onPageStarted()

    fun onPageFinished()

    fun onLoadingChanged(visible: Boolean)

    fun onRefresh()
}
