/*
 * Exposes, through one getter, the extra key under which the crop-image-to-word flow passes its
 * file.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.ocr.provider.OCRToWordConstantApi")
public interface OCRToWordConstantApiGen {
    String getCropImageToWordExtraFileKey();
}
