/*
 * Default IViewGuideCallback that only writes a debug log line for each guide event, tagged
 * through @Tag. It is open, so subclasses can override just the events they handle.
 */
package com.baidu.netdisk.business.guide

import android.content.ComponentCallbacks
import android.view.View
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("DefaultViewGuideCallback")
open class GuideCallback : IViewGuideCallback {

    override fun onGuideShown(target: View?, leader: ComponentCallbacks?) {
        "onShow:${target}".d()
    }

    /**
     * Logs the text onOtherAction rather than the method name.
     */
    override fun onConfirm() {
        "onOtherAction".d()
    }

    /**
     * Logs the text onIncentive rather than the method name.
     */
    override fun onCancel() {
        "onIncentive".d()
    }

    override fun onClose() {
        "onClose".d()
    }

    override fun onBuyProductSuccess(type: String?) {
        "onBuyProductSuccess:${type}".d()
    }
}
