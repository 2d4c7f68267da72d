/*
 * Returns one fixed key string, the same on every call, for other OCR modules to look up.
 */
package com.baidu.netdisk.component.ocr.provider;

/**
 * OCR模块内部的所有常量标识。内部模块之间，如果有想进行通信获取需要的常量信息，
 * 则设置获知的方法。
 */
public class OCRToWordConstantApi {
    public String getCropImageToWordExtraFileKey() {
        return "extra_file";
    }
}
