/*
 * Links the hybrid action name WPJS_device_client to its handler: createAction builds a new
 * DeviceClientAction bound to the support's base view on each call.
 */
package com.baidu.netdisk.youth.hybrid.factories

import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.youth.preview.DeviceClientAction
import com.baidu.netdisk.youth.web.hybrid.factory.HybridFactory
import com.baidu.netdisk.youth.web.hybrid.factory.IHybridSupport

/**
 * 端能力
 **/
class DeviceClientFactory : HybridFactory() {
    override fun createAction(support: IHybridSupport): HybridAction = DeviceClientAction(support.getBaseView())

    override fun getActionName(): String = "WPJS_device_client"
}
