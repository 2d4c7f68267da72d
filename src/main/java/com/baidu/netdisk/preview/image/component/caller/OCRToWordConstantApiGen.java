/*
 * A one-method interface, bound by @Caller to a provider named as a string, that returns a String
 * key for the caller to use.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.ocr.provider.OCRToWordConstantApi")
public interface OCRToWordConstantApiGen {

    public abstract String getCropImageToWordExtraFileKey();


}
