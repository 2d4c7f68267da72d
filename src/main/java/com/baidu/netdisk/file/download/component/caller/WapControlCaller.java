/*
 * Static wrappers that ask CommunicationManager's proxy for an MWapControlApiGen on each call and
 * forward to it, returning false when none is created.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class WapControlCaller {

    /**
     * A false result means either that the implementation returned false or that no implementation
     * was available. The caller cannot tell which.
     */
    public static boolean startNetdiskScheme(String url, Activity activity){
    MWapControlApiGen mWapControlApiGen = CommunicationManager.getInstance()
        .getProxy().create(MWapControlApiGen.class);
    if (mWapControlApiGen != null) {
        return mWapControlApiGen.startNetdiskScheme(url, activity);
        }
    return false;
    }

    public static boolean isNetdiskSchemeUrl(String url){
    MWapControlApiGen mWapControlApiGen = CommunicationManager.getInstance()
        .getProxy().create(MWapControlApiGen.class);
    if (mWapControlApiGen != null) {
        return mWapControlApiGen.isNetdiskSchemeUrl(url);
        }
    return false;
    }

}
