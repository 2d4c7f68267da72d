package com.baidu.netdisk.youth.web

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.baidu.netdisk.ui.webview.CookiesSyncer
import com.baidu.netdisk.ui.webview.UrlLoadableWrapper
import com.baidu.netdisk.ui.webview.WebViewFragmentBuilder

/**
 * The web page screen that WebPreviewLauncher opens: shows the page its "extra_url" extra names,
 * with the account's cookies.
 */
open class WebPreviewActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = WebViewFragmentBuilder()
            .setUrlLoadable(UrlLoadableWrapper(CookiesSyncer(applicationContext))).build()
        fragment.arguments = Bundle(1).apply { putString("extra_url", intent.getStringExtra("extra_url")) }
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment, "BaseWebViewFragment").commit()
    }
}
