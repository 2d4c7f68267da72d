/*
 * Keeps navigation inside the parent client's handler, and after each page load looks for an
 * ndut_fmt cookie. When one is found, it stores the value together with today's date, which stops
 * AppIdFragment from showing again that day.
 */
package com.baidu.netdisk.ui.appid

import android.app.Activity
import android.webkit.CookieManager
import android.webkit.WebView
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager
import com.baidu.netdisk.utils.DateUtils

class AppIdWebViewClient(activity: Activity, webViewTitleChangeCallBack: ITitleChangeCallBack,
                         actionManager: IActionManager) : DisabledOverrideWebClient(activity,
        webViewTitleChangeCallBack, actionManager) {
    /**
     * url 加载都交给父类处理，不走系统默认的跳转
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        handleUrlLoading(view, url)
        // Returning true stops the WebView from navigating on its own.
        return true
    }

    /**
     * 页面加载完成后，从cookie中取出ndut_fmt保存，并记录今天已上报
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        // Cookies are read for the finished page's url, and a null result skips saving.
        val cookie = CookieManager.getInstance().getCookie(url)
        if (cookie != null) {
            saveNdutFormatFromCookie(cookie)
        }
        super.onPageFinished(view, url)
    }

    private fun saveNdutFormatFromCookie(cookie: String) {
        // For example, "a=1; ndut_fmt=xyz" splits into "a=1" and " ndut_fmt=xyz"; the second part
        // then splits on "=" to give the value "xyz".
        val cookieList = cookie.split(";")
        for (cookies in cookieList) {
            if (cookies.contains("ndut_fmt")) {
                val values = cookies.split("=")
                if (values.isNotEmpty() && values.size >= 2) {
                    AppConfig4.getInstance().putString("ndut_fmt", values[1])
                    val currentTime = System.currentTimeMillis()
                    // The date is saved only when a value was found, so a load without the cookie
                    // lets the page show again later that same day.
                    AppConfig4.getInstance().putString(AppIdConstants.SP_KEY_APPID_DATE, DateUtils.formatDate(currentTime))
                    break
                }
            }
        }
    }
}
