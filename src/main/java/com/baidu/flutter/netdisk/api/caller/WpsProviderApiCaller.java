/*
 * Forwards WPS-related requests to the MWpsProviderGen implementation from the
 * CommunicationManager proxy, fetched anew on each call: opening the web view or preview, reading
 * bt info, saving the default extension and checking file names. Without an implementation the
 * void methods do nothing and the boolean checks return false.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

public final class WpsProviderApiCaller {
    public static void startWPSWebViewActivity(String paramFilePath, String paramFileName, long paramFileSize, WPSType paramFileType, String paramSource, String paramFs_id){
        final MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            api.startWPSWebViewActivity(paramFilePath, paramFileName, paramFileSize, paramFileType, paramSource, paramFs_id);
        }
    }


    /**
     * Results come back through the ResultReceiver rather than a return value; with no
     * implementation the receiver is never called from here.
     */
    public static void getBtInfo(String bt_file_path,String wpsTargetPath,ResultReceiver resultReceiver){
        final MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            api.getBtInfo(bt_file_path, wpsTargetPath, resultReceiver);
        }
    }

    public static void saveWPSDefaultExtension(String extension){
        final MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            api.saveWPSDefaultExtension(extension);
        }
    }

    /**
     * 判断当前的文件名是否是wps文件
     * @param filename
     * @return
     */
    public static boolean isWPS(String filename){
        final MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            return api.isWPS(filename);
        }
        // A missing implementation makes every file name read as non-WPS.
        return false;
    }

    /**
     * 打开wps文件预览
     * @param context
     * @param params
     * @return
     */
    public static boolean openWpsPreview(Activity context, JSONObject params){
        final MWpsProviderGen api = CommunicationManager.getInstance().getProxy().create(MWpsProviderGen.class);
        if (api != null) {
            return api.openWpsPreview(context, params);
        }
        // The JSON params are passed unchanged, and false covers both a failed preview and a
        // missing implementation.
        return false;
    }
}
