/*
 * Contract for receiving a page's URL and title, either possibly null.
 */
package com.baidu.netdisk.ui.webview

interface IPageConfig {
    fun setPageUrl(pageUrl: String?)

    fun setPageTitle(pageTitle: String?)
}
