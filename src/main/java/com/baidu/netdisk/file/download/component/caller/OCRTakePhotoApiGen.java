/*
 * Declares one launch, taking an Activity and an int requestCode, for the class named in its
 * @Caller annotation.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * APT自动生成文件, 请勿编辑, 如需修改请修改 com.baidu.netdisk.main.provider.OCRTakePhotoApi
 */
@Caller("com.baidu.netdisk.main.provider.OCRTakePhotoApi")
public interface OCRTakePhotoApiGen {

    void startOcrToWordTakePhotoActivity(Activity activity, int requestCode);

}
