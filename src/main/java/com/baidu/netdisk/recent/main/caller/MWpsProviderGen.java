/*
 * Declares document helpers: a type check by file name, saving a default extension, a link lookup
 * reported through a ResultReceiver, a web view launch, and a preview that returns a boolean.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

@Caller(value = "com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {
    boolean isWPS(String file);

    void saveWPSDefaultExtension(String fileName);

    void getBtInfo(String downloadLink, String serverFilename, ResultReceiver resultReceiver);

    /**
     * Six positional arguments, four of them String; fsidAuth is a long while fsId is a String.
     */
    void startWPSWebViewActivity(String sessionId, String kWPSRw, long fsidAuth, WPSType wpsType, String fsId, String path);

    boolean openWpsPreview(Activity activity, JSONObject JSONObject);
}
