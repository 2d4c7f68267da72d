/*
 * Starts OCR-to-text recognition for a cloud file or a local file, and reads one int value, by
 * forwarding to an OCRToWordExtApiGen created through CommunicationManager's proxy. The two
 * recognition calls are void and take no callback, so the caller sees no outcome here, and if
 * create yields null they do nothing.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrToWordApiFacade {

    /**
     * 云端OCR识别
     */
    public static void remoteFileOCRRecognition(Context activity, String cloudIdentity,
                                                String path, int fromPage) {
        // The parameter named activity is typed as Context, so any Context is accepted.
        OCRToWordExtApiGen extApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRToWordExtApiGen.class);
        if (extApiGen != null) {
            extApiGen.remoteFileOCRRecognition(activity, cloudIdentity, path, fromPage);
        }
    }


    /**
     * 本地OCR识别
     */
    public static void localFileOCRRecognition(Context context, String path,
                                               String type, int fromPage) {
        OCRToWordExtApiGen extApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRToWordExtApiGen.class);
        if (extApiGen != null) {
            extApiGen.localFileOCRRecognition(context, path, type, fromPage);
        }
    }

    /**
     * Falls back to -1 when no implementation is available.
     */
    public static int sourceImagePreviewDefine() {
        OCRToWordExtApiGen extApiGen = CommunicationManager.getInstance().getProxy().create
                (OCRToWordExtApiGen.class);
        if (extApiGen != null) {
            return extApiGen.sourceImagePreviewDefine();
        }
        return -1;
    }
}
