/*
 * Inflates a StateWebView together with a loading view and an error view, and shows one of the
 * three at a time according to the web view's state callbacks. The error view's button calls
 * webView.reload, which puts the state back to READY, so the next progress event brings the
 * loading view back.
 */
package com.baidu.netdisk.platform.widget.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.baidu.netdisk.platform.core.R
import com.baidu.netdisk.platform.widget.EmptyView

/**
 * webview的wrapper包装类
 */
class StatusWebView : RelativeLayout {

    lateinit var webView: StateWebView

    private lateinit var loadingView: View

    private lateinit var errorView: EmptyView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
        webView = findViewById(R.id.web_view)
        loadingView = findViewById(R.id.web_loading_view)
        errorView = findViewById(R.id.web_error_view)
        // The page stays hidden while loading and appears only when onLoadFinish fires.
        webView.onLoading = {
            //loading
            loadingView.visibility = View.VISIBLE
            errorView.visibility = View.GONE
            webView.visibility = View.GONE
        }
        webView.onLoadFinish = {
            //finish
            loadingView.visibility = View.GONE
            errorView.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }
        // The error view's texts, image and reload click are set again on each error.
        webView.onError = {
            //error
            loadingView.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            webView.visibility = View.GONE
            errorView.setText(resources.getString(R.string.business_main_loading_error))
            errorView.setButtonText(resources.getString(R.string.business_reload))
            errorView.setImageRes(R.drawable.business_icon_loading_fail)
            errorView.setButtonClick(OnClickListener { webView.reload() })
        }
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.business_view_web, this)
    }
}
