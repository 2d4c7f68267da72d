package com.baidu.netdisk.ui.webview.hybrid.call;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Hands a call's JSON to the page's script bridge, on the main thread that web views need.
 */
public class JsCallDispatcher {

    /** The page's entry for messages from Native; it takes the JSON as a string. */
    private static final String BRIDGE = "javascript:window.WPJSBridge&&WPJSBridge._handleMessageFromNative(%s)";

    public static void dispatch(final WebView webView, ICallEntity entity) {
        final String script = String.format(BRIDGE, JSONObject.quote(entity.toJson()).replace("%", "%25"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
