/*
 * Starts OCR recognition of a local or a remote file given path, srcFsId and type; neither method
 * returns a result or takes a callback.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.ocr.external.OCRToWordExtApi")
public interface OCRToWordExtApiGen {
    void localFileOCRRecognition(Context context, String path, String srcFsId, int type);
    void remoteFileOCRRecognition(Context context, String path, String srcFsId, int type);
    int sourceImagePreviewDefine();
}
