/*
 * Hooks on an NgWebView for creation, for scrolling with new and old offsets, and for URL loads.
 * It also loads or unloads an extension by app id and context.
 */
package com.baidu.swan.apps.adaptation.interfaces;

import android.content.Context;

import com.baidu.swan.apps.core.container.NgWebView;

public interface ISwanAppWebViewExt {
    void onWebViewCreated(NgWebView ngWebView);

    void onWebViewScroll(NgWebView ngWebView, int scrollX, int scrollY, int oldScrollX, int oldScrollY, String url, boolean enabled);

    void onWebViewLoadUrl(NgWebView ngWebView, String url);

    void loadExtension(String currentSwanAppId, Context context);

    void unloadExtension(String preSwanAppId, Context context);
}
