/*
 * Handles hybrid web calls for a single benefit. handle saves the incoming request, then routes
 * its func either to opening a URL in the advanced preview or to finishing the host activity. Past
 * the destroyed check, each branch answers the saved request through sendResponse or sendError.
 */
package com.baidu.netdisk.youth.business.core.actions

import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONObject
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview.WebpreviewContext

/**
 * 单个权益。包含：open(打开页面)和close(关闭页面)两个方法
 */
@Tag("HybridActionSinglePrivilege")
class SinglePrivilegeAction(baseView: IBaseView) : HybridAction(baseView) {

    override fun handle(param: HybridCallParams?) {
        param.toString().d("onAction")
        if (isDestroy) {
            return
        }

        // Saved on the base field because closePage and openPage answer through request rather
        // than their own arguments.
        request = param
        when (request?.func) {
            SinglePrivilegeConstants.OPEN_ACTION -> openPage(request?.mParams)
            SinglePrivilegeConstants.CLOSE_ACTION -> closePage()
            else -> sendError(request)
        }
    }

    // 关闭页面
    private fun closePage() {
        val activity = mBaseView.activity
        // A failing finish is swallowed, so code 1 is still sent afterwards.
        runCatching { activity.finish() }

        sendResponse(request, 1, "", JSONObject())
    }

    // 使用高级预览打开页面
    private fun openPage(params: String?) {
        // Null or malformed params make JSONObject throw; runCatching turns that into null, which
        // the next check answers with code 0.
        val url = runCatching { JSONObject(params).optString(SinglePrivilegeConstants.URL_KEY) }.getOrNull()
        if (url.isNullOrEmpty()) {
            sendResponse(request, 0, "params error", JSONObject())
            return
        }

        // 使用高级预览打开页面
        WebpreviewContext.webAdvancedPreview(mBaseView.activity, url, null)
        sendResponse(request, 1, "success", JSONObject())
    }
}
