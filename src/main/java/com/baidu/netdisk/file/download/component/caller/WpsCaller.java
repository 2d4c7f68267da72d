/*
 * Document-viewing requests go to an MWpsProviderGen implementation looked up through the
 * communication proxy on every call: opening a web-view screen, reading info via getBtInfo,
 * storing a default extension, checking a server path and opening a preview from JSON. Without an
 * implementation, isWPS and openWpsPreview return false and the other methods do nothing.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

public final class WpsCaller {

    /**
     * All six values pass through unchanged, and no Context or Activity is passed along with them.
     */
    public static void startWPSWebViewActivity(String path, String remotePath, long size,
                                               WPSType wpsType, String name, String schema) {
        MWpsProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (impl != null) {
            impl.startWPSWebViewActivity(path, remotePath, size, wpsType, name, schema);
        }
    }

    /**
     * Results come back only through the receiver, which is never sent anything when no
     * implementation is found.
     */
    public static void getBtInfo(String filePath, String savePath, ResultReceiver receiver) {
        MWpsProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (impl != null) {
            impl.getBtInfo(filePath, savePath, receiver);
        }
    }

    public static void saveWPSDefaultExtension(String extension) {
        MWpsProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (impl != null) {
            impl.saveWPSDefaultExtension(extension);
        }
    }

    /**
     * False also means no implementation was found, so it does not prove that serverPath is of
     * another type.
     */
    public static boolean isWPS(String serverPath) {
        MWpsProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (impl != null) {
           return impl.isWPS(serverPath);
        }
        return false;
    }

    /**
     * The JSONObject is passed on unread, and false covers both a missing implementation and a
     * refused preview.
     */
    public static boolean openWpsPreview(Activity activity, JSONObject jsonObject) {
        MWpsProviderGen impl = CommunicationManager.getInstance().getProxy()
                .create(MWpsProviderGen.class);
        if (impl != null) {
            return impl.openWpsPreview(activity,jsonObject);
        }
        return false;
    }

}
