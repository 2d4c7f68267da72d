/*
 * Starts the OCR photo-capture screen through the OCRTakePhotoApiGen proxy, passing the caller's
 * activity and origin code; without an implementation it does nothing.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrTakePhotoApiCaller {
    public static void startOcrToWordTakePhotoActivity(Activity context, int from) {
        final OCRTakePhotoApiGen api = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if (api != null) {
            api.startOcrToWordTakePhotoActivity(context, from);
        }
    }
}
