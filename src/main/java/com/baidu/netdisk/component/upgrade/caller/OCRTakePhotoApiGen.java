/*
 * Declares a single call for the provider named in its Caller annotation, taking an Activity and a
 * request code.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {
    void startOcrToWordTakePhotoActivity(Activity activity , int requestCode );

}
