/*
 * Forwards netdisk-scheme checks and launches to the MWapControlApiGen implementation that
 * CommunicationManager's proxy resolves, and looks it up again on each call. When the lookup
 * yields null, both methods return false instead of throwing.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class NetdiskSchemeCaller {
    
    public static boolean startNetdiskScheme(String url, Activity activity){
	MWapControlApiGen proxy = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
	if (proxy == null) {
	    return false;
	}
	return proxy.startNetdiskScheme(url, activity);
    }
    
    public static boolean isNetdiskSchemeUrl(String url){
	MWapControlApiGen proxy = CommunicationManager.getInstance().getProxy().create(MWapControlApiGen.class);
	if (proxy == null) {
	    return false;
	}
	return proxy.isNetdiskSchemeUrl(url);
    }
}
