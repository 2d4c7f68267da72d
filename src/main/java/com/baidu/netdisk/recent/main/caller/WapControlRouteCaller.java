/*
 * Static facade that resolves MWapControlApiGen from CommunicationManager's proxy to test and
 * launch url schemes, forwarding each url as given.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 提供给调用方使用
 */
public final class WapControlRouteCaller {

    /**
     * Returns false both when the implementation declines the url and when the proxy is missing,
     * so the two cases look the same to the caller.
     */
    public static boolean startNetdiskScheme(String url, Activity activity) {
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        if (api != null) {
            return api.startNetdiskScheme(url, activity);
        }
        return false;
    }

    /**
     * A missing proxy also yields false here, so every url then looks like a non-scheme url.
     */
    public static boolean isNetdiskSchemeUrl(String url) {
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        if (api != null) {
            return api.isNetdiskSchemeUrl(url);
        }
        return false;
    }
}
