/*
 * Sends netdisk scheme checks and launches to an MWapControlApiGen proxy fetched on each call, and
 * both methods return false when no proxy is available.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * wap模块的通信类
 *
 */
public final class WapControlRouterHelper {

    public static boolean startNetdiskScheme(String uri, Activity context) {
        MWapControlApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MWapControlApiGen.class);
        if (apiGen != null) {
            return apiGen.startNetdiskScheme(uri, context);
        }
        // A false here cannot be told apart from the proxy rejecting the URI.
        return false;
    }

    public static boolean isNetdiskSchemeUrl(String url) {
        MWapControlApiGen apiGen = CommunicationManager.getInstance().getProxy()
                .create(MWapControlApiGen.class);
        if (apiGen != null) {
            return apiGen.isNetdiskSchemeUrl(url);
        }
        return false;
    }
}
