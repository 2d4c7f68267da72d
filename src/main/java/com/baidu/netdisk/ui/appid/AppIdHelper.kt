/*
 * Builds the pieces AppIdFragment needs. getAppIdConfig parses the stored JSON config on each
 * call. createWebAppIdFragment assembles a web fragment from a new WebView, an AppIdWebViewClient
 * and an ActionManager that answers the page's JS actions.
 */
package com.baidu.netdisk.ui.appid

import android.app.Activity
import com.baidu.netdisk.appid.AppIdOperationConfig
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ui.view.IBaseView
import com.baidu.netdisk.ui.webview.BaseWebChromeClient
import com.baidu.netdisk.ui.webview.BaseWebViewFragment
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack
import com.baidu.netdisk.ui.webview.NetDiskWebView
import com.baidu.netdisk.ui.webview.UrlLoadableWrapper
import com.baidu.netdisk.ui.webview.WebViewFragmentBuilder
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.utils.JsonUtils
import com.baidu.netdisk.youth.preview.DeviceClientAction
import com.baidu.netdisk.youth.preview.DeviceInfoAction
import com.torsavio.kotlin.extension.d

class AppIdHelper {

    fun getAppIdConfig(): AppIdOperationConfig? {
        return try {
            // Any Exception during the read or the parse is caught, and the method returns null.
            val appIdInfoString = AppConfig4.getInstance().getString("app_id_config")
            JsonUtils.fromJson(appIdInfoString, AppIdOperationConfig::class.java)
        } catch (e: Exception) {
            "Appid getAppIdData Exception".d()
            null
        }
    }

    private fun createActionManager(view: IBaseView): IActionManager {
        // A new ActionManager is made for each web fragment and holds that fragment's view.
        return ActionManager(view)
    }

    /**
     * 为 WebView 页面提供 js action 的处理
     */
    class ActionManager(private val view: IBaseView) : IActionManager {
        override fun getActionHandler(action: String?): HybridAction? {
            return when (action) {
                // Only these two action names get a handler; every other name gets null.
                AppIdUrlConfig.DEVICE_CLIENT_ACTION -> DeviceClientAction(view)
                AppIdUrlConfig.ND_BUNDLE_ACTION -> DeviceInfoAction(view)
                else -> null
            }
        }

        override fun isNativeActionAllowed(url: String?): Boolean {
            // Native actions are allowed only for URLs that the ServerUrl check accepts.
            return ServerUrl.isBaiduUrl(url)
        }
    }

    fun createWebAppIdFragment(activity: Activity, webViewTitleChangeCallBack: ITitleChangeCallBack, baseView: IBaseView): BaseWebViewFragment? {
        // If the WebView cannot be created, the method returns null and no fragment is built.
        val webView = try {
            NetDiskWebView(activity)
        } catch (e: Exception) {
            return null
        }
        val netDiskWebView = AppIdWebViewClient(activity,
                webViewTitleChangeCallBack, createActionManager(baseView))
        // Page loads go through a UrlLoadableWrapper around a CookiesSyncer for this activity.
        return WebViewFragmentBuilder()
                .setWebViewClient(netDiskWebView).setWebChromeClient(BaseWebChromeClient())
                .setUrlLoadable(UrlLoadableWrapper(CookiesSyncer(activity)))
                .setWebView(webView).build()
    }


}
