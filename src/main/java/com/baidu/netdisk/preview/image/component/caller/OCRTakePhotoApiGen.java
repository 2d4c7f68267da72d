/*
 * A single-method interface, bound by @Caller to a provider named as a string, that takes a host
 * Activity and an int request code.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {

    public abstract void startOcrToWordTakePhotoActivity(Activity activity, int requestCode);


}
