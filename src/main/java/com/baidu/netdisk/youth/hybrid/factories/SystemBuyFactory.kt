/*
 * Links the hybrid action name WPJS_system_buy to its handler: each createAction call builds a new
 * SystemBuyAction on the support's base view.
 */
package com.baidu.netdisk.youth.hybrid.factories

import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.youth.business.core.actions.SystemBuyAction
import com.baidu.netdisk.youth.web.hybrid.factory.HybridFactory
import com.baidu.netdisk.youth.web.hybrid.factory.IHybridSupport

/**
 * 发起系统购买
 **/
class SystemBuyFactory : HybridFactory() {
    override fun createAction(support: IHybridSupport): HybridAction = SystemBuyAction(support.getBaseView())

    override fun getActionName() = "WPJS_system_buy"
}
