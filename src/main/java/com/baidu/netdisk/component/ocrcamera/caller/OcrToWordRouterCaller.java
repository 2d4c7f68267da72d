/*
 * Forwards two OCR-to-word launches to an OCRToWordUIRouterApiGen implementation, obtained from
 * the CommunicationManager proxy on each call; if none is available, both calls do nothing.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrToWordRouterCaller {

    /**
     * requestCode is passed through unchanged. If no implementation exists nothing starts, so the
     * caller's result handler never receives this code.
     */
    public static void startOCRCropImageToWordActivityForResult(Activity activity, String path, int requestCode) {
        OCRToWordUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OCRToWordUIRouterApiGen.class);
        if (api != null) {
            api.startOCRCropImageToWordActivityForResult(activity, path, requestCode);
        }
    }

    public static void startOCRRecognition(Context context, CloudFile file, String value, int first, int second) {
        OCRToWordUIRouterApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OCRToWordUIRouterApiGen.class);
        if (api != null) {
            api.startOCRRecognition(context, file, value, first, second);
        }
    }
}
