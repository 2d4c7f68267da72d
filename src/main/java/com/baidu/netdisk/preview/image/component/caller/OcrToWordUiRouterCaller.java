/*
 * Routes two OCR-to-Word screen launches to an OCRToWordUIRouterApiGen implementation fetched from
 * the CommunicationManager proxy at each call. Both methods pass their arguments through unchanged
 * and do nothing when the lookup yields null.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrToWordUiRouterCaller {

    /**
     * The request code is passed through as given, so the caller's result handling must match it.
     * Without an implementation, no result arrives.
     */
    public static void startOCRCropImageToWordActivityForResult(Activity activity, String imagePath, int reqeustCode) {
        OCRToWordUIRouterApiGen ocrToWordUIRouterApiGen = CommunicationManager.getInstance().getProxy().create(
                OCRToWordUIRouterApiGen.class);
        if (ocrToWordUIRouterApiGen != null) {
            ocrToWordUIRouterApiGen.startOCRCropImageToWordActivityForResult(activity, imagePath, reqeustCode);
        }
    }

    public static void startOCRRecognition(Context context, CloudFile cloudFile, String pcsUrl, int entry, int reqCode) {
        OCRToWordUIRouterApiGen ocrToWordUIRouterApiGen = CommunicationManager.getInstance().getProxy().create(
                OCRToWordUIRouterApiGen.class);
        if (ocrToWordUIRouterApiGen != null) {
            ocrToWordUIRouterApiGen.startOCRRecognition(context,cloudFile, pcsUrl, entry,reqCode);
        }
    }
}
