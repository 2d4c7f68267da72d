/*
 * Contract a webview component uses to ask whether P2P is enabled.
 */
package com.baidu.netdisk.component.webview

interface WebViewBaseCloudP2P {
    // p2p是否启用
    fun isP2PEnabled(timeOut: Long): Boolean
}
