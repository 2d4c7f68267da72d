/*
 * Declares a single call to the provider named in @Caller that starts the photo screen with a
 * requestCode, so the result returns to the Activity's onActivityResult.
 */
package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * ocr转文字拍照界面相关
 */
@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {

    void startOcrToWordTakePhotoActivity(Activity activity, int requestCode);

}
