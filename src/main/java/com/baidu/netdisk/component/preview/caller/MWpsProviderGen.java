/*
 * Declares document-preview calls bound by @Caller to a class named only as a string, keyed mostly
 * by a path. They check a path, start a web view, fetch info through a ResultReceiver, store an
 * extension and open a preview from JSON.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {

    boolean isWPS(String path);

    /**
     * There are six parameters: the path, an appId, a long size, a WPSType and two trailing
     * strings, with no Activity or Context.
     */
    void startWPSWebViewActivity(String path, String appId, long size, WPSType wpsType, String subPath, String s);

    void getBtInfo(String path, String subPath, ResultReceiver resultReceiver);

    void saveWPSDefaultExtension(String extension);

    /**
     * This returns a boolean and takes the preview data as a JSONObject.
     */
    boolean openWpsPreview(Activity activity, JSONObject obj);
}
