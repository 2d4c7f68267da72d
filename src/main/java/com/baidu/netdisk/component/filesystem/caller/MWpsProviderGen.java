/*
 * Declares preview, launch and extension-saving calls, routed through the @Caller string to a
 * provider class.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.aiapps.wps.WPSType;

import org.json.JSONObject;

@Caller("com.baidu.netdisk.main.provider.MWpsProvider")
public interface MWpsProviderGen {
    /**
     * Four String arguments are split by a long and the WPSType; same-typed ones can be swapped
     * without a compile error.
     */
    void startWPSWebViewActivity(String resId, String resId2, long resId3, WPSType resId4, String resId5, String resId6);

    void saveWPSDefaultExtension(String resId);

    void getBtInfo(String resId, String resId2, ResultReceiver resId3);

    boolean openWpsPreview(Activity resId, JSONObject resId2);

    boolean isWPS(String resId);

}
