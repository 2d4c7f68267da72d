package com.baidu.netdisk.ui.webview

/**
 * Holds fixed WebView addresses.
 */
class WebViewConstants {
    companion object {

        /**
         * assets 中的 about 页面
         */
        const val ABOUT_PAGE_URL = "file:///android_asset/about.html"
    }
}
