/*
 * Starts the image-to-text photo screen through an OCRTakePhotoApiGen proxy from
 * CommunicationManager; requestCode is passed through unchanged, and a null proxy makes the call a
 * no-op.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 图片转文字
 */
public final class OcrCaller {
    public static void startOcrToWordTakePhotoActivity(Activity activity, int requestCode) {
        OCRTakePhotoApiGen proxy = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if (proxy != null) {
            proxy.startOcrToWordTakePhotoActivity(activity, requestCode);
        }
    }
}
