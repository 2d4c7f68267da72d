/*
 * Forwards WPS preview, BT-info lookup and default-extension calls to an MWpsProviderGen
 * implementation from the CommunicationManager proxy, looked up again on every call. When the
 * lookup yields null, the void methods do nothing and isWPS and openWpsPreview return false.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

public final class WpsCaller {
    /**
     * Besides the size and type, this method takes four Strings, so mixing up path, str, param and
     * thumbUrl still compiles. Their order must follow the signature.
     */
    public static void startWPSWebViewActivity(String path, String str, long fileSize, WPSType type, String param, String thumbUrl) {
        MWpsProviderGen mWpsProviderGen = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProviderGen != null) {
            mWpsProviderGen.startWPSWebViewActivity(path, str, fileSize, type, param, thumbUrl);
        }
    }

    /**
     * Results come back through the receiver. When no implementation exists, the receiver is never
     * called.
     */
    public static void getBtInfo(String path, String fileName, ResultReceiver receiver) {
        MWpsProviderGen mWpsProviderGen = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProviderGen != null) {
            mWpsProviderGen.getBtInfo(path, fileName, receiver);
        }
    }

    public static void saveWPSDefaultExtension(String extension) {
        MWpsProviderGen mWpsProviderGen = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProviderGen != null) {
            mWpsProviderGen.saveWPSDefaultExtension(extension);
        }
    }

    public static boolean isWPS(String keyword) {
        MWpsProviderGen mWpsProviderGen = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProviderGen != null) {
            return mWpsProviderGen.isWPS(keyword);
        }
        return false;
    }

    /**
     * false covers both a declined preview and a missing implementation, so callers cannot tell
     * these apart from the return value.
     */
    public static boolean openWpsPreview(Activity activity, JSONObject jsonObject) {
        MWpsProviderGen mWpsProviderGen = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProviderGen != null) {
            return mWpsProviderGen.openWpsPreview(activity, jsonObject);
        }
        return false;
    }

}
