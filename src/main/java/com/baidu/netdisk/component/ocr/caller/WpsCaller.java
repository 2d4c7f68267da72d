/*
 * Forwards WPS operations to MWpsProviderGen, resolved from the CommunicationManager proxy in each
 * method. These cover opening the WPS web view for a file, requesting BT info for a target IP and
 * port, saving a default extension, testing a file name and opening a preview from JSON. When the
 * provider cannot be resolved, void methods are skipped and boolean methods return false.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * caller for module wps
 */
public final class WpsCaller {

    /**
     * All six arguments are passed through in the same order and are not checked here, so fsId,
     * size and the rest must already be correct.
     */
    public static void startWPSWebViewActivity(String fsId, String fileName, long size,
                                                  WPSType wpsType, String ext,String fromType) {
        MWpsProviderGen mWpsProvider = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProvider != null) {
            mWpsProvider.startWPSWebViewActivity(fsId,fileName,size,wpsType,ext,fromType);
        }
    }

    /**
     * The result is delivered only through resultReceiver, and this call delivers nothing when the
     * provider is absent.
     */
    public static void getBtInfo(String targetIp, String targetPort, ResultReceiver resultReceiver) {
        MWpsProviderGen mWpsProvider = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProvider != null) {
            mWpsProvider.getBtInfo(targetIp,targetPort,resultReceiver);
        }
    }

    public static void saveWPSDefaultExtension(String key) {
        MWpsProviderGen mWpsProvider = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProvider != null) {
            mWpsProvider.saveWPSDefaultExtension(key);
        }
    }

    public static boolean isWPS(String fileName) {
        MWpsProviderGen mWpsProvider = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProvider != null) {
            return mWpsProvider.isWPS(fileName);
        }
        return false;
    }

    public static boolean openWpsPreview(Activity activity, JSONObject fileObject) {
        MWpsProviderGen mWpsProvider = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (mWpsProvider != null) {
            return mWpsProvider.openWpsPreview(activity, fileObject);
        }
        return false;
    }
}
