/*
 * Web client for the certification page. It lets the web view load http and https URLs itself and
 * passes every other scheme to the inherited handleOtherSchemeUrl.
 */
package com.baidu.netdisk.account.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

/**
 * 实名认证页面使用的 WebViewClient
 */
public class RealNameCertificationWebClient extends DisabledOverrideWebClient {
    public static final String TAG = "RealNameCertificationWebClient";

    private static final String SWAN_SCHEME_PREFIX = "bdnetdisk://swan/";
    /**
     * Stays 0 when the three-argument constructor is used.
     */
    private int mFrom = 0;

    public RealNameCertificationWebClient(Activity activity,
                                          ITitleChangeCallBack callBack,
                                          IActionManager actionManager) {
        super(activity, callBack, actionManager);
    }

    public RealNameCertificationWebClient(Activity activity,
                                          ITitleChangeCallBack callBack,
                                          IActionManager actionManager,
                                          int from) {
        super(activity, callBack, actionManager);
        mFrom = from;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.d(TAG, "url: " + url);

        if(url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }

        // 非 http(s) 链接交给父类处理
        return handleOtherSchemeUrl(view, url);
    }
}
