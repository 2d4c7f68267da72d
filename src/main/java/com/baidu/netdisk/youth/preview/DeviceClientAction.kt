package com.baidu.netdisk.youth.preview

import com.baidu.android.common.util.CommonParam
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.network.request.RequestCommonParams
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.call.ICallH5Code
import com.baidu.netdisk.ui.webview.hybrid.model.HybridCallParams
import org.json.JSONObject

/**
 * 端能力: tells the page which client calls it (client type, channel, version and device id).
 */
class DeviceClientAction(baseView: IBaseView) : HybridAction(baseView) {

    override fun handle(params: HybridCallParams?) {
        if (isDestroy() || params == null) {
            return
        }
        val context = mBaseView.activity
        val client = JSONObject()
        client.put("clienttype", RequestCommonParams.getClientType())
        client.put("channel", RequestCommonParams.getChannel())
        client.put("version", AppInfo.versionName)
        client.put("cuid", CommonParam.getCUID(context))
        sendResponse(params, ICallH5Code.CODE_SUCCESS, "", client)
    }
}
