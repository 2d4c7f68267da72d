/*
 * Links the hybrid action name WPJS_env_permission to its handler: each createAction call wraps
 * the support's base view in a new HybridActionPermission instance.
 */
package com.baidu.netdisk.youth.hybrid.factories

import com.baidu.netdisk.mysettings.hybrid.HybridActionPermission
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.youth.web.hybrid.factory.HybridFactory
import com.baidu.netdisk.youth.web.hybrid.factory.IHybridSupport

/**
 * 权限
 **/
class EnvPermissionFactory : HybridFactory() {
    override fun createAction(support: IHybridSupport): HybridAction = HybridActionPermission(support.getBaseView())

    override fun getActionName(): String = "WPJS_env_permission"
}
