package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Static entry points that forward to {@link OCRTakePhotoApiGen} when it is available.
 */
public final class OcrToWordCaller {

    /**
     * Without a provider no activity starts, so no result for the request code ever arrives.
     */
    public static void startOcrToWordTakePhotoActivity(Activity activity, int requestCode) {
        OCRTakePhotoApiGen target = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if (target != null) {
            target.startOcrToWordTakePhotoActivity(activity, requestCode);
        }
    }
}
