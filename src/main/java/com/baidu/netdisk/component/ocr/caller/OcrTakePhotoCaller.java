/*
 * Opens the OCR-to-Word photo screen through OCRTakePhotoApiGen from the CommunicationManager
 * proxy, passing the Activity and requestCode unchanged. Without an implementation, nothing is
 * started.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * caller for OCR componet
 */
public final class OcrTakePhotoCaller {

    public static void startOcrToWordTakePhotoActivity(Activity activity, int requestCode) {
        OCRTakePhotoApiGen proxy = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if (proxy != null) {
            proxy.startOcrToWordTakePhotoActivity(activity, requestCode);
        }
    }
}
