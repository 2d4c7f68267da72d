/*
 * Declares one call on the provider named in @Caller, which takes an Activity and an int
 * requestCode.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {
    void startOcrToWordTakePhotoActivity(Activity activity,int requestCode);
}
