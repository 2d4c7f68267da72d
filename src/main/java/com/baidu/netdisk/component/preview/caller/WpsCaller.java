/*
 * WPS document features exposed as static methods that forward to an MWpsProviderGen proxy fetched
 * on each call. A missing proxy turns the void calls into no-ops and the boolean calls into false.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * WPS封装相关接口
 */
public final class WpsCaller {
    /**
     * Parameters are forwarded in order; fileName, filePath, fileId and fileSource are all
     * Strings, so swapping two of them compiles but sends wrong data.
     */
    public static void startWPSWebViewActivity(String fileName, String filePath, long downloadTotal,
            WPSType type, String fileId, String fileSource) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            proxy.startWPSWebViewActivity(fileName, filePath, downloadTotal, type, fileId, fileSource);
        }
    }

    /**
     * With no proxy, the callback receiver is never notified.
     */
    public static void getBtInfo(String url, String path, ResultReceiver callback) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            proxy.getBtInfo(url, path, callback);
        }
    }

    public static void saveWPSDefaultExtension(String defaultWps) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            proxy.saveWPSDefaultExtension(defaultWps);
        }
    }

    /**
     * False also covers the case where no proxy is found, not only a package name that does not
     * match.
     */
    public static boolean isWPS(String currentPackageName) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            return proxy.isWPS(currentPackageName);
        }
        return false;
    }

    /**
     * The JSONObject is forwarded without being read here; false comes either from the proxy or
     * from its absence.
     */
    public static boolean openWpsPreview(Activity activity, JSONObject json) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            return proxy.openWpsPreview(activity, json);
        }
        return false;
    }
}
