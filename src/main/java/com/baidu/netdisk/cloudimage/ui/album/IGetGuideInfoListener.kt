/*
 * Callback pair reporting whether a PopupResponse for the guide was obtained or failed.
 */
package com.baidu.netdisk.cloudimage.ui.album

import com.baidu.netdisk.operation.io.PopupResponse

interface IGetGuideInfoListener {
    fun onSuccess(body: PopupResponse)
    fun onFailed()
}
