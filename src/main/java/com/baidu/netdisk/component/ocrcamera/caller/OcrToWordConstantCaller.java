/*
 * Fetches the OCR-to-word constants interface from the CommunicationManager proxy and returns its
 * crop-image extra key, or null when no implementation is available.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OcrToWordConstantCaller {

    public static String getCropImageToWordExtraFileKey() {
        OCRToWordConstantApiGen api = CommunicationManager.getInstance().getProxy()
                .create(OCRToWordConstantApiGen.class);
        return api == null ? null : api.getCropImageToWordExtraFileKey();
    }
}
