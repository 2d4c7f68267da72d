/*
 * Contract for handling a retention parameter string and reporting whether retention is enabled,
 * with two key constants.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

interface IPaymentRetention {
    companion object {
        const val closePageKey = "close_page"
        const val payCancelKey = "pay_cancel"
    }

    fun handleRetention(param: String)

    fun isRetentionEnabled(): Boolean
}
