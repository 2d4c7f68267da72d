/*
 * Forwards a request to open the take-photo screen for OCR-to-word conversion to an
 * OCRTakePhotoApiGen implementation found through the communication proxy, and does nothing when
 * none is found.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrCaller {

    public static void startOcrToWordTakePhotoActivity(Activity activity, int ocrWordTakePhotoCode) {
        OCRTakePhotoApiGen impl = CommunicationManager.getInstance().getProxy()
                .create(OCRTakePhotoApiGen.class);
        if (impl != null) {
            impl.startOcrToWordTakePhotoActivity(activity, ocrWordTakePhotoCode);
        }
    }
}
