/*
 * Links the hybrid action name WPJS_single_privilege_page to its handler: createAction returns a
 * new SinglePrivilegePageAction holding the support's base view.
 */
package com.baidu.netdisk.youth.hybrid.factories

import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.youth.business.core.actions.SinglePrivilegePageAction
import com.baidu.netdisk.youth.web.hybrid.factory.HybridFactory
import com.baidu.netdisk.youth.web.hybrid.factory.IHybridSupport

class SinglePrivilegePageFactory : HybridFactory() {
    override fun createAction(support: IHybridSupport): HybridAction = SinglePrivilegePageAction(support.getBaseView())

    override fun getActionName() = "WPJS_single_privilege_page"
}
