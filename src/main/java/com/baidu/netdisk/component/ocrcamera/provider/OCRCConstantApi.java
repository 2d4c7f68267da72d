/*
 * Exposes OCR constants to other components: a to-PDF statistics source looked up per key, and the
 * fixed value 3.
 */
package com.baidu.netdisk.component.ocrcamera.provider;

import com.baidu.netdisk.ocr.OcrConstants;

public class OCRCConstantApi {
    public String getToPdfUbcSource(int key){
        return OcrConstants.INSTANCE.getToPdfUbcSource(key);
    }

    public int getFromUpload() {
        return 3;
    }
}
