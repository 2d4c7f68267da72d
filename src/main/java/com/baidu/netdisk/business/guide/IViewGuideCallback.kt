/*
 * Callbacks for a view-style guide: the shown view comes with extra component callbacks, and
 * unlike the dialog callbacks there is no dismiss event.
 */
package com.baidu.netdisk.business.guide

import android.content.ComponentCallbacks
import android.view.View

interface IViewGuideCallback {
    fun onGuideShown(view: View?, viewExtraInfo: ComponentCallbacks?)
    fun onConfirm()
    fun onCancel()
    fun onBuyProductSuccess(type: String?)
    fun onClose()
}
