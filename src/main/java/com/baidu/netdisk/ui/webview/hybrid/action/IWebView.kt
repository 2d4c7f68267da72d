/*
 * Contract for sizing a web view, reloading it and attaching an IWebViewCallback.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

interface IWebView {
    fun setWidth(width: Int)

    fun setHeight(height: Int)

    fun setCallback(callback: IWebViewCallback)

    fun reload()

    fun calculateSize(param: Int): Int
}
