/*
 * Checks and launches netdisk scheme URLs through MWapControlApiGen, resolved from the
 * CommunicationManager proxy. Both methods return false when it cannot be resolved.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * caller for component MWapControl
 */
public final class NetdiskSchemeCaller {

    /**
     * A false result covers both a URL the implementation did not start and a missing
     * implementation.
     */
    public static boolean startNetdiskScheme(String url, Activity activity) {
        MWapControlApiGen mWapControlApiGen = CommunicationManager.getInstance().
                getProxy().create(MWapControlApiGen.class);
        if (mWapControlApiGen != null) {
            return mWapControlApiGen.startNetdiskScheme(url, activity);
        }
        return false;
    }

    public static boolean isNetdiskSchemeUrl(String url) {
        MWapControlApiGen mWapControlApiGen = CommunicationManager.getInstance().
                getProxy().create(MWapControlApiGen.class);
        if (mWapControlApiGen != null) {
            return mWapControlApiGen.isNetdiskSchemeUrl(url);
        }
        return false;
    }
}
