/*
 * Declares office document calls to the provider named in @Caller: starting a web view from
 * download details, testing a file type, opening a preview from JSON, saving a default extension
 * and fetching bt info through a ResultReceiver.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

/**
 * 办公相关APi
 */
@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {

    /**
     * size is a long and category a WPSType, placed between the String mimeType and the String
     * fsid.
     */
    void startWPSWebViewActivity(String downloadUrl, String mimeType, long size,
                                        WPSType category, String fsid, String path);

    boolean isWPS(String fileType);

    boolean openWpsPreview(Activity activity, JSONObject extraJson);

    void saveWPSDefaultExtension(String name);

    /**
     * Returns void, so the result can only come back through the ResultReceiver.
     */
    void getBtInfo(String callerId, String extension, ResultReceiver resultReceiver);
}
