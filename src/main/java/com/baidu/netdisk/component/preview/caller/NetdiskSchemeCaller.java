/*
 * Forwards netdisk-scheme checks and launches to an MWapControlApiGen proxy fetched on each call,
 * and answers false when no proxy is available.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 网盘scheme相关接口
 */
public final class NetdiskSchemeCaller {

    public static boolean startNetdiskScheme(String dataString, Activity activity) {
        MWapControlApiGen ret = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        if (ret != null) {
            return ret.startNetdiskScheme(dataString, activity);
        }
        return false;
    }

    public static boolean isNetdiskSchemeUrl(String string) {
        MWapControlApiGen ret = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        // A null proxy makes every string look like a non-scheme URL, because false is the
        // fallback.
        if (ret != null) {
            return ret.isNetdiskSchemeUrl(string);
        }
        return false;
    }
}
