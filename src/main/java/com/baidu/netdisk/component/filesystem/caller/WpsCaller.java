/*
 * Static facade over MWpsProviderGen for document preview: launching the web view, requesting info
 * through a ResultReceiver, saving a default extension, checking suffixes and opening a preview
 * from JSON. The proxy is looked up on every call. With no proxy, void calls are skipped and
 * boolean ones return false.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * 通过通信代理调用 MWpsProviderGen，代理不存在时不执行或返回默认值
 */
public final class WpsCaller {

    public static void startWPSWebViewActivity(String fileFrom, String fsId, long currentPos, WPSType wpsType, String from, String wpsPrivateVessel) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            proxy.startWPSWebViewActivity(fileFrom, fsId, currentPos, wpsType, from, wpsPrivateVessel);
        }
    }

    /**
     * The result goes only to resultReceiver, and with no proxy that receiver is never called.
     */
    public static void getBtInfo(String privateKey, String sign, ResultReceiver resultReceiver) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            proxy.getBtInfo(privateKey, sign, resultReceiver);
        }
    }

    public static void saveWPSDefaultExtension(String extension) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            proxy.saveWPSDefaultExtension(extension);
        }
    }

    /**
     * Returns false without a proxy, so in that case every suffix looks unsupported.
     */
    public static boolean isWPS(String suffix) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            return proxy.isWPS(suffix);
        }
        return false;
    }

    /**
     * False covers both a missing proxy and a false result from the implementation, and callers
     * cannot tell them apart.
     */
    public static boolean openWpsPreview(Activity activity, JSONObject object) {
        MWpsProviderGen proxy = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (proxy != null) {
            return proxy.openWpsPreview(activity, object);
        }
        return false;
    }
}
