package com.baidu.netdisk.ui.webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.network.ServerUrl
import com.baidu.netdisk.util.CookieUtils

/**
 * Hands the signed-in account's session cookie (BDUSS) to the web views' cookie store for the
 * app's own hosts, so their pages see the session; other hosts get no session cookie.
 */
class CookiesSyncer(private val context: Context) {

    fun sync(url: String) {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val cookie = CookieUtils.buildBdussCookie(AccountUtils.getInstance().bduss)
        if (cookie != null && ServerUrl.isBaiduUrl(url)) {
            cookieManager.setCookie(url, cookie)
            cookieManager.flush()
        }
    }
}
