/*
 * Wraps each call of FlutterYouthProviderGen in a static method and forwards the arguments
 * unchanged. Each method asks the CommunicationManager proxy for an implementation on every call.
 * When the proxy returns null the call does nothing, so no screen opens and the caller gets no
 * error.
 */
package com.baidu.netdisk.doc_scan.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * 拉起青少年模式插件：细粒度launcher
 */
public final class YouthProviderLauncher {

    public static void openOCRRectifyActivity(
            Activity activity,
            ArrayList<String> imagePaths,
            int pageType,
            int position,
            ArrayList<String> imagesRectifyStatusList) {
        // The implementation is looked up fresh on each launch rather than cached, so every call
        // uses whatever the proxy returns at that moment.
        FlutterYouthProviderGen providerGen = CommunicationManager.getInstance().getProxy()
                .create(FlutterYouthProviderGen.class);
        if (providerGen != null) {
            providerGen.openOCRRectifyActivity(activity, imagePaths, pageType, position, imagesRectifyStatusList);
        }
    }

    public static void openScanRecordActivity(Activity activity,String entry) {
        FlutterYouthProviderGen providerGen = CommunicationManager.getInstance().getProxy()
                .create(FlutterYouthProviderGen.class);
        if (providerGen != null) {
            providerGen.openScanRecordActivity(activity,entry);
        }
    }

    public static void openFileMigrationHome(Activity activity, int requestCode) {
        FlutterYouthProviderGen providerGen = CommunicationManager.getInstance().getProxy()
                .create(FlutterYouthProviderGen.class);
        if (providerGen != null) {
            providerGen.openFileMigrationHome(activity, requestCode);
        }
    }
}
