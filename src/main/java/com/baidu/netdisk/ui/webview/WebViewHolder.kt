/*
 * An empty class with an empty companion object, usable as an extension receiver.
 */
package com.baidu.netdisk.ui.webview

class WebViewHolder {
    companion object
}
