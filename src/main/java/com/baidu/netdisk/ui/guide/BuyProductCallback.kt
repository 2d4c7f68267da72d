/*
 * Adapts PrivilegeGuideCallback so that a purchase success also runs an optional caller-supplied
 * lambda, after the base handling.
 */
package com.baidu.netdisk.ui.guide

import com.baidu.netdisk.business.guide.PrivilegeGuideCallback

class BuyProductCallback(private val success:(() -> Unit)?): PrivilegeGuideCallback() {
    override fun onBuyProductSuccess(type: String?) {
        super.onBuyProductSuccess(type)
        success?.invoke()
    }
}
