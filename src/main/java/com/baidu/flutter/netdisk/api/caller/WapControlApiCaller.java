/*
 * Hands netdisk scheme strings to the MWapControlApiGen implementation from the
 * CommunicationManager proxy, either to start them or to test them. Both methods return false when
 * no implementation exists.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class WapControlApiCaller {

    public static boolean startNetdiskScheme(String scheme, Activity activity){
        final MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        if (api != null) {
            return api.startNetdiskScheme(scheme, activity);
        }
        // So a false result can mean either that the scheme was not started or that no
        // implementation was available.
        return false;
    }

    public static boolean isNetdiskSchemeUrl(String scheme){
        final MWapControlApiGen api = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
        if (api != null) {
            return api.isNetdiskSchemeUrl(scheme);
        }
        return false;
    }
}
