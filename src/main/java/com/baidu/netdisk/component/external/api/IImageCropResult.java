/*
 * One-method callback handing back a single path string as the crop result.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 用于回调的协议
 */
@CallbackParam("com.baidu.netdisk.component.ocrcamera.external.IImageCropResult")
public interface IImageCropResult {
    void onResult(String path);
}
