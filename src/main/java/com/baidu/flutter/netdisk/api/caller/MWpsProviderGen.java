/*
 * Declares document calls: isWPS checks a path, startWPSWebViewActivity opens a document by server
 * path, local path and fsId, getBtInfo answers through a ResultReceiver, openWpsPreview reads a
 * JSONObject, and a default extension is saved.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {
    boolean isWPS(String path);
    void startWPSWebViewActivity(String serverPath, String localPath, long fsId, WPSType wpstype, String wpsPreviewUrl, String scene);
    void getBtInfo(String serverPath, String localPath,ResultReceiver resultReceiver);
    boolean openWpsPreview(Activity activity, JSONObject wpsJson);
    void saveWPSDefaultExtension(String extension);
}
