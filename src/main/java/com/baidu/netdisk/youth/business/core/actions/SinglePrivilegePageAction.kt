/*
 * Opens a payUrl from a hybrid web call in the advanced preview and later tells the page when that
 * preview closes. handle saves the request and accepts only the open func. openPreview parses the
 * params with Gson and hands the URL to the preview along with a ResultReceiver on the main
 * looper. The receiver replies {"action":"close"} to the saved request once the preview reports
 * its finish code, so a successful open sends no immediate reply.
 */
package com.baidu.netdisk.youth.business.core.actions

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import org.json.JSONObject
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview.WebpreviewContext

/**
 * 名称：单个权益页
 * 描述：从单个权益H5页打开新页面。注意，这里需要使用高级预览，然后把html页callback封装过后返回action
 * c端的回调信息：{"action":"close"}
 */
@Tag("HybridActionSinglePrivilegePage")
class SinglePrivilegePageAction(
    baseView: IBaseView
) : HybridAction(baseView) {

    override fun handle(param: HybridCallParams?) {
        "HybridActionPayProduct action".d()
        if (isDestroy) {
            return
        }

        request = param
        when (request?.func ?: "") {
            PagePrivilegeConstants.OPEN_ACTION -> openPreview(request?.mParams)
            else -> sendError(request)
        }
    }

    /** 打开个人权益页面 */
    private fun openPreview(params: String?) {
        // Empty params and Gson parse failures both end up as null here.
        val param = runCatching {
            if (params.isNullOrEmpty()) {
                null
            } else {
                Gson().fromJson(params, OpenPrivilegeParam::class.java)
            }
        }.getOrNull()

        // The url property is filled from the JSON field payUrl, so a call that sends only "url"
        // fails here with code 0.
        if (param == null || param.url.isNullOrEmpty()) {
            sendResponse(request, 0, "params error", JSONObject())
            return
        }
        WebpreviewContext.webAdvancedPreview(
            mBaseView.activity,
            param.url,
            object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    super.onReceiveResult(resultCode, resultData)
                    // A reply is sent only when the result code equals the preview's finish code;
                    // a null finish code or any other code sends nothing.
                    val finishCode = WebpreviewContext.webAdvancedFinishCode()
                    if (finishCode != null && resultCode == finishCode) {
                        val jsonObject = JSONObject()
                        jsonObject.put("action", "close")
                        sendResponse(request, 1, "", jsonObject.d("onDestroy result"))
                    }
                }
            })
    }

    /**
     * Mirrors the open call's params; openPreview reads only url.
     */
    data class OpenPrivilegeParam(
        @SerializedName("resultUrl")
        val resultUrl: String?,
        @SerializedName("payUrl")
        val url: String?
    )
}
