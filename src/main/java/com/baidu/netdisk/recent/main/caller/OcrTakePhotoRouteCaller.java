/*
 * Single static forwarder that resolves OCRTakePhotoApiGen through CommunicationManager's proxy
 * and passes the activity and source int on. It does nothing when create returns null.
 */
package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrTakePhotoRouteCaller {

    public static void startOcrToWordTakePhotoActivity(Activity activity, int source) {
        OCRTakePhotoApiGen api = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if (api != null) {
            api.startOcrToWordTakePhotoActivity(activity, source);
        }
    }
}
