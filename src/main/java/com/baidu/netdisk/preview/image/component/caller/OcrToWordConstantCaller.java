/*
 * Reads the crop-image-to-word extra-file key from an OCRToWordConstantApiGen implementation
 * through the CommunicationManager proxy. It returns null when no implementation is available, so
 * callers must handle a null key.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 拍照转文字api调用
 */
public final class OcrToWordConstantCaller {

    public static String getCropImageToWordExtraFileKey() {
        OCRToWordConstantApiGen ocrToWordConstantApiGen = CommunicationManager.getInstance().getProxy().create(
                OCRToWordConstantApiGen.class);
        if (ocrToWordConstantApiGen != null) {
            return ocrToWordConstantApiGen.getCropImageToWordExtraFileKey();
        }
        return null;
    }
}
