/*
 * Decides which navigations the WebView handles itself. http and https pages load in place, and
 * tel: links open the dialer. Any other scheme that the inherited shouldHandleInternally declines
 * is handed to an external app.
 */
package com.baidu.netdisk.youth.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.util.ExternalDownloadHelper
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

/**
 * 添加跳转拦截，适配网络资源标签，用第三方APP打开
 */
@Tag("DispatchWebClient")
class DispatchWebViewClient(
    private val activity: Activity,
    webViewTitleChangeCallBack: ITitleChangeCallBack? = null,
    actionManager: IActionManager? = null
) : DisabledOverrideWebClient(activity, webViewTitleChangeCallBack, actionManager) {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            // Returning true for a null or empty URL cancels the navigation.
            return true
        }
        d("load url:$url", "shouldOverrideUrlLoading")
        if (URLUtil.isNetworkUrl(url)) {
            return false
        }
        if (url.startsWith("tel:")) {
            //tel:123456 , url为这样的协议类型时调用系统拨打电话
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            // runCatching swallows failures, such as no dialer app being installed, so the page
            // stays where it is.
            runCatching {
                activity.startActivity(intent)
            }
            return true
        }
        if (!shouldHandleInternally(view, url)) {
            ExternalDownloadHelper().openByThirdPartyApp(activity, view?.url, null, url)
        }
        // Every non-network URL is consumed here, whether or not anything opened it.
        return true
    }

}
