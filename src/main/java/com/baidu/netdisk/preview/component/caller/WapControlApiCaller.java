/*
 * Wraps two URL-handling calls on an MWapControlApiGen proxy fetched from CommunicationManager
 * each time, returning false whenever the proxy cannot be created.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * WapControlModule 的API调用者
 */
public final class WapControlApiCaller {

    /**
     * Returns false both when no proxy exists and when the proxy reports false, so a false result
     * does not show which case occurred.
     */
    public static boolean startNetdiskScheme(
            String url,
            Activity activity) {
        boolean ret = false;
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MWapControlApiGen.class);
        if (api != null) {
            ret = api.startNetdiskScheme(
                        url,
                        activity);
        }
        return ret;
    }

    public static boolean isNetdiskSchemeUrl(
            String url) {
        boolean ret = false;
        MWapControlApiGen api = CommunicationManager.getInstance().getProxy()
                .create(MWapControlApiGen.class);
        if (api != null) {
            ret = api.isNetdiskSchemeUrl(
                        url);
        }
        return ret;
    }
}
