/*
 * Forwards media requests to the module behind MMediaOldApiGen, which is fetched from
 * CommunicationManager's proxy on each call. Both methods do nothing when create returns null.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * @feature 媒体接口caller类
 */
public final class MediaOldApiCaller {

    public static void triggerMediaOld() {
        MMediaOldApiGen m = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (m != null) {
            m.triggerMediaOld();
        }
    }

    /**
     * Forwards to queryMediaOldState in the same argument order; without the module the receiver
     * gets nothing.
     */
    public static void runMediaOldWithReceiver(Context context, boolean isUserSelectNeedUpdate, boolean isFromImg, ResultReceiver receiver) {
        MMediaOldApiGen m = CommunicationManager.getInstance().getProxy().create(MMediaOldApiGen.class);
        if (m != null) {
            m.queryMediaOldState(context, isUserSelectNeedUpdate, isFromImg, receiver);
        }
    }

}
