/*
 * Declares one launch call taking an Activity and an int, bound to a provider by the @Caller
 * string.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {
    void startOcrToWordTakePhotoActivity(Activity resId, int resId2);

}
