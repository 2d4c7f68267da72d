/*
 * Offers WPS calls on the provider named in @Caller. startWPSWebViewActivity takes file details,
 * including a long length and a WPSType. The other calls check a path, look up info through a
 * ResultReceiver, save a default extension, and run a preview from a JSONObject that returns a
 * boolean.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

@Caller(value = "com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {
    void startWPSWebViewActivity(String fileSaveName, String headerBann, long fileLength, WPSType codePath, String wpsPreviewPath, String params);

    boolean isWPS(String imgPath);

    void getBtInfo(String path, String fsid, ResultReceiver receiver);

    void saveWPSDefaultExtension(String link);

    boolean openWpsPreview(Activity activity, JSONObject param);
}
