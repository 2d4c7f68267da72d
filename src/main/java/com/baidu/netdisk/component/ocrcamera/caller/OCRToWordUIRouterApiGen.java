/*
 * Declares two OCR launches. One is recognition with a target directory, a local video path, a
 * page and a type. The other is a crop-image-to-word screen started with a request code.
 */
package com.baidu.netdisk.component.ocrcamera.caller;

import android.app.Activity;
import android.content.Context;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.component.ocr.provider.OCRToWordUIRouterApi")
public interface OCRToWordUIRouterApiGen {

    void startOCRRecognition(Context context, CloudFile dirFile, String videoLocalPath, int pageTo, int type);

    void startOCRCropImageToWordActivityForResult(Activity mActivity, String path, int requestOcrResult);
}
