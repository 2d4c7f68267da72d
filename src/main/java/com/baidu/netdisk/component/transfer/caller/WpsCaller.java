/*
 * Document-preview calls are forwarded to an MWpsProviderGen looked up through the
 * CommunicationManager proxy on each call, with arguments passed in their given order. No state is
 * kept between calls. When the lookup yields null, void methods do nothing and boolean methods
 * return false, so a false result does not show whether an implementation was reached.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * Static entry points that forward to {@link MWpsProviderGen} when it is available.
 */
public final class WpsCaller {

    /**
     * fsId is the only numeric argument, openType is a WPSType, and the other four are Strings in
     * fixed order, so swapping any two Strings still compiles.
     */
    public static void startWPSWebViewActivity(String path, String fileName, long fsId, WPSType openType, String uri, String lastModifiedTime) {
        MWpsProviderGen target = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (target != null) {
            target.startWPSWebViewActivity(path, fileName, fsId, openType, uri, lastModifiedTime);
        }
    }

    /**
     * The result comes back only through resultReceiver, which is never called when no
     * implementation is found.
     */
    public static void getBtInfo(String from, String fileName, ResultReceiver resultReceiver) {
        MWpsProviderGen target = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (target != null) {
            target.getBtInfo(from, fileName, resultReceiver);
        }
    }

    public static void saveWPSDefaultExtension(String seqId) {
        MWpsProviderGen target = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (target != null) {
            target.saveWPSDefaultExtension(seqId);
        }
    }

    /**
     * false is returned for a file the implementation rejects and when no implementation exists
     * alike.
     */
    public static boolean isWPS(String fileName) {
        MWpsProviderGen target = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (target != null) {
            return target.isWPS(fileName);
        }
        return false;
    }

    /**
     * params is forwarded as the same JSONObject, without a null check here.
     */
    public static boolean openWpsPreview(Activity activity, JSONObject params) {
        MWpsProviderGen target = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (target != null) {
            return target.openWpsPreview(activity, params);
        }
        return false;
    }
}
