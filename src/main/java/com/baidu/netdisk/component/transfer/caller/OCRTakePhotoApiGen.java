/*
 * Declares one call, for the provider named in @Caller, that starts a photo activity with reqCode.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {
    void startOcrToWordTakePhotoActivity(Activity activity, int reqCode);
}
