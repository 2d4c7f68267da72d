/*
 * Defines what a clipboard implementation must do when attached and when cleared.
 */
package com.baidu.netdisk.component.base

import android.content.Context

interface Clipboard {
    /**
     * 挂在 context 上
     */
    fun attach(context: Context)

    /**
     * 剪切板内容被清空
     */
    fun onClipboardCleared(context: Context)
}
