/*
 * Forwards a request to open the OCR photo-taking screen to an OCRTakePhotoApiGen obtained from
 * CommunicationManager, and does nothing when none is available.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrTakePhotoCaller {

    public static void startOcrToWordTakePhotoActivity(Activity activity, int flag) {
        OCRTakePhotoApiGen caller = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if (null != caller) {
            caller.startOcrToWordTakePhotoActivity(activity, flag);
        }
    }
}
