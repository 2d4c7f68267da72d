/*
 * Enhancement results arrive either as raw bytes through onResult or as a success flag through
 * onFileResult.
 */
package com.baidu.netdisk.component.external.api;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 用于回调的协议
 */
@CallbackParam("com.baidu.netdisk.component.ocrcamera.external.IImageEnhanceResult")
public interface IImageEnhanceResult {
    void onResult(byte[] data);

    void onFileResult(boolean succ);
}
