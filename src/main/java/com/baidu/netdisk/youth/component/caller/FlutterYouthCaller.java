/*
 * Static entry points that open screens through a FlutterYouthProviderGen obtained from
 * CommunicationManager's proxy, passing every argument through unchanged. Each call looks the
 * proxy up again rather than caching it. When create returns null the request is dropped silently,
 * so the caller gets no signal that nothing opened.
 */
package com.baidu.netdisk.youth.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;

/**
 * Final, with only static methods, so it is used without an instance.
 */
public final class FlutterYouthCaller {
    public static void openOCRRectifyActivity(Activity context,
                                ArrayList<String> picPathList,
                                int requestCode,
                                int wordType,
                                ArrayList<String> offlineWordResultList) {
        FlutterYouthProviderGen flutterYouthProviderGen = CommunicationManager.getInstance().getProxy().create(FlutterYouthProviderGen.class);
        if (flutterYouthProviderGen != null) {
            flutterYouthProviderGen.openOCRRectifyActivity(context, picPathList, requestCode, wordType, offlineWordResultList);
        }
    }
    
    public static void openScanRecordActivity(Activity context, String recordEntityJsonStr) {
        FlutterYouthProviderGen flutterYouthProviderGen = CommunicationManager.getInstance().getProxy().create(FlutterYouthProviderGen.class);
        if (flutterYouthProviderGen != null) {
            flutterYouthProviderGen.openScanRecordActivity(context, recordEntityJsonStr);
        }
    }

    public static void openFileMigrationHome(Activity context, int page) {
        FlutterYouthProviderGen flutterYouthProviderGen = CommunicationManager.getInstance().getProxy().create(FlutterYouthProviderGen.class);
        if (flutterYouthProviderGen != null) {
            flutterYouthProviderGen.openFileMigrationHome(context, page);
        }
    }

}
