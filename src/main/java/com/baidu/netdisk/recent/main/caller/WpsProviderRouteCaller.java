/*
 * Static facade that resolves MWpsProviderGen from CommunicationManager's proxy on every call and
 * forwards arguments unchanged. Boolean methods fall back to false and void methods do nothing
 * when create returns null. No state is shared between the methods.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * 提供给调用方使用
 */
public final class WpsProviderRouteCaller {

    
    /**
     * url, extra, action and tag are all Strings, so their positions must match the signature
     * because swaps still compile. fsId is the only long.
     */
    public static void startWPSWebViewActivity(String url, String extra, long fsId,
                                        WPSType type, String action, String tag){
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            api.startWPSWebViewActivity(url, extra, fsId, type, action, tag);
        }
    }

    /**
     * Results can only come back through receiver. When the proxy is null, the receiver is never
     * sent anything, so code waiting on it gets no result.
     */
    public static void getBtInfo(String wpsPath, String btPath, ResultReceiver receiver) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            api.getBtInfo(wpsPath, btPath, receiver);
        }
    }

    /**
     * The extension String is forwarded without checks. When the proxy is missing, it is silently
     * not saved.
     */
    public static void saveWPSDefaultExtension(String mWPSDefaultExtension) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            api.saveWPSDefaultExtension(mWPSDefaultExtension);
        }
    }

    /**
     * false covers both a negative answer for serverPath and a missing proxy.
     */
    public static boolean isWPS(String serverPath) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            return api.isWPS(serverPath);
        }
        return false;
    }

    /**
     * The JSONObject is passed on as the same reference. A false result may mean the preview did
     * not open or that the proxy was missing.
     */
    public static boolean openWpsPreview(Activity activity, JSONObject json) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            return api.openWpsPreview(activity, json);
        }
        return false;
    }

}
