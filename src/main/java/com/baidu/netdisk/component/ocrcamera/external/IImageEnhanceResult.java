/*
 * Receives filter outcomes: OCRExtApi signals a missing source with onResult(null) for shadow
 * filtering and with onFileResult(false) for enhancing.
 */
package com.baidu.netdisk.component.ocrcamera.external;

public interface IImageEnhanceResult {
    public void onResult(byte[] data);

    public void onFileResult(boolean isSuccess);
}
