package com.baidu.netdisk.recent.main.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * {@link OCRTakePhotoApi}
 */
@Caller(value = "com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {
    /**
     * {@link OCRTakePhotoApi#startOcrToWordTakePhotoActivity(Activity, int)}
     */
    void startOcrToWordTakePhotoActivity(Activity activity, int takePhotoFromPc);
}
