/*
 * Passes startOcrToWordTakePhotoActivity and its request code to an OCRTakePhotoApiGen from the
 * CommunicationManager proxy, doing nothing when none is returned.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrCaller {

    public static void startOcrToWordTakePhotoActivity(Activity activity, int requestCode) {
        OCRTakePhotoApiGen api = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if(api == null) {
            return;
        }

        api.startOcrToWordTakePhotoActivity(activity, requestCode);
    }
}
