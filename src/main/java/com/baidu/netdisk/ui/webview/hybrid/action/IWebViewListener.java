package com.baidu.netdisk.ui.webview.hybrid.action;

import android.webkit.WebView;

/** @description 用于获取WebView */
public interface IWebViewListener {

    /** 获取WebView */
    WebView getWebView();
}
