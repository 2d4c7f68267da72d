/*
 * Starts the OCR-to-Word photo activity by passing the activity and request code to an
 * OCRTakePhotoApiGen implementation from the CommunicationManager proxy. If none is found, nothing
 * starts and no result comes back for requestCode.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 影像文档相机拍照
 */
public final class OcrTakePhotoCaller {

    public static void startOcrToWordTakePhotoActivity(Activity activity, int requestCode) {
        OCRTakePhotoApiGen ocrTakePhotoApiGen = CommunicationManager.getInstance().getProxy().create(
                OCRTakePhotoApiGen.class);
        if (ocrTakePhotoApiGen != null) {
            ocrTakePhotoApiGen.startOcrToWordTakePhotoActivity(activity, requestCode);
        }
    }
}
