/*
 * Asks the OCRTakePhotoApiGen proxy to open the OCR-to-word photo screen; with no proxy nothing
 * launches, so no result ever comes back for requestCode.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 通过通信代理调用 OCRTakePhotoApiGen，代理不存在时不执行
 */
public final class OcrTakePhotoCaller {

    public static void startOcrToWordTakePhotoActivity(Activity activity, int requestCode) {
        OCRTakePhotoApiGen proxy = CommunicationManager.getInstance().getProxy().create(OCRTakePhotoApiGen.class);
        if (proxy != null) {
            proxy.startOcrToWordTakePhotoActivity(activity, requestCode);
        }
    }
}
