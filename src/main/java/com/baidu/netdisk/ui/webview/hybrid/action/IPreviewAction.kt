/*
 * Callbacks that PreviewActionHandler invokes for each preview action from the H5 page; three of
 * them carry parsed values.
 */
package com.baidu.netdisk.ui.webview.hybrid.action

/**
 *
 * create for Preview
 */
interface IPreviewAction {
    fun passWordInfo(passWord: String?)

    fun setPageInfo(page: Int?)

    fun logSend(fileName: String?)

    fun openByOtherWays()

    fun closeCatalog()

    fun immersionState()

    fun passwordCancel()

    fun wakeupKeyboard()
}
