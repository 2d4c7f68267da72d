/*
 * Forwards preview, web-view and file-type queries to an MWpsProviderGen proxy fetched from
 * CommunicationManager on every call. No state is kept; void methods do nothing and boolean ones
 * return false when the proxy is null.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * WpsProviderModule 的API调用者
 */
public final class WpsProviderApiCaller {

    /**
     * Four strings, a long id and a type are forwarded in this order; since four parameters share
     * the String type, a misordered call still compiles.
     */
    public static void startWPSWebViewActivity(
            String firstText,
            String secondText,
            long id,
            WPSType type,
            String thirdText,
            String fourthText) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (api != null) {
            api.startWPSWebViewActivity(firstText, secondText, id, type, thirdText, fourthText);
        }
    }

    /**
     * Any result comes back through the ResultReceiver; with no proxy the receiver is never
     * called.
     */
    public static void getBtInfo(
            String firstText,
            String secondText,
            ResultReceiver receiver) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (api != null) {
            api.getBtInfo(firstText, secondText, receiver);
        }
    }

    public static void saveWPSDefaultExtension(
            String extension) {
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (api != null) {
            api.saveWPSDefaultExtension(extension);
        }
    }

    public static boolean isWPS(
            String name) {
        boolean ret = false;
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (api != null) {
            ret = api.isWPS(
                        name);
        }
        return ret;
    }

    /**
     * The JSONObject is passed to the proxy unread; false is returned both on a missing proxy and
     * when the proxy returns false.
     */
    public static boolean openWpsPreview(
            Activity activity,
            JSONObject params) {
        boolean ret = false;
        MWpsProviderGen api = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (api != null) {
            ret = api.openWpsPreview(
                        activity,
                        params);
        }
        return ret;
    }
}
