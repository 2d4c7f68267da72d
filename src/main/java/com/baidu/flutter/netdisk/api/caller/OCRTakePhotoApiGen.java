/*
 * Declares one call that starts a photo-taking screen from an Activity, with requestCode for
 * matching its result.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {
    void startOcrToWordTakePhotoActivity(Activity activity, int requestCode);
}
