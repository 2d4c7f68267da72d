/*
 * Declares one call that starts an OCR photo activity from an Activity for a request code. The
 * @Caller value names the provider class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {

    void startOcrToWordTakePhotoActivity(Activity activity, int requestCode);
}
