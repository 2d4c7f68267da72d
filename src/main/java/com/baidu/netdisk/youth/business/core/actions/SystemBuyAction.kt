/*
 * Lets the web page tell the client that a purchase finished. handle saves the request, and for
 * the syncProduct func it asks BusinessSyncer to sync quota with the host activity before replying
 * with code 1. Any other func gets an error reply.
 */
package com.baidu.netdisk.youth.business.core.actions

import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams
import com.baidu.netdisk.youth.business.core.BusinessSyncer
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONObject

/**
 * html页面触发，购买成功后通知客户端
 */
@Tag("HybridActionPayProduct")
class SystemBuyAction(
    private val baseView: IBaseView
) : HybridAction(baseView) {

    override fun handle(param: HybridCallParams?) {
        param.toString().d("onAction")
        if (isDestroy) {
            return
        }

        request = param
        when (request?.func ?: "") {
            SyncProductConstants.SYNC_PRODUCT_ACTION -> syncProduct()
            else -> {
                sendError(request)
            }
        }
    }

    private fun syncProduct() {
        "syncProduct".d()
        BusinessSyncer.getInstance().apply {
            // With no activity, neither the quota sync nor any reply happens.
            baseView.activity?.let {
                syncQuota(context = it)
                sendResponse(request, 1, "", JSONObject())
            }
        }
    }
}
