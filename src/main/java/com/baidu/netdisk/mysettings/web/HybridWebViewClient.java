package com.baidu.netdisk.mysettings.web;

import android.app.Activity;

import com.baidu.netdisk.ui.webview.DisabledOverrideWebClient;
import com.baidu.netdisk.ui.webview.ITitleChangeCallBack;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;

/**
 * The web client of the app's hybrid pages (account appeal, settings pages): links and the
 * pages' app actions go through the app's own handling in DisabledOverrideWebClient.
 */
public class HybridWebViewClient extends DisabledOverrideWebClient {

    public HybridWebViewClient(Activity activity, ITitleChangeCallBack callBack, IActionManager actionManager) {
        super(activity, callBack, actionManager);
    }
}
