/*
 * Static forwarders to the MOnlineTaskApiGen object created through the CommunicationManager
 * proxy, which is requested again on every call. Void methods do nothing when create yields null,
 * while lookups fall back to false, null or -1.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

import java.util.Optional;

public final class OnlineTaskApiCaller {

    public static void updateProgress (Context applicationContext, int nType, int nProgress) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class))
          .ifPresent(it -> it.updateProgress(applicationContext, nType, nProgress));
    }

    /**
     * Returns false when create yields null, so an absent implementation reports the task as not
     * active.
     */
    public static boolean isTaskActivation (int nTask) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class))
          .map(it -> it.isTaskActivation(nTask)).orElse(false);
    }

    /**
     * Null can mean either an absent implementation or a null result from it; Optional.map does
     * not separate the two cases.
     */
    public static OnlineActivityInfo getActivityInfo (int nTask) {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class))
          .map(it -> it.getActivityInfo(nTask)).orElse(null);
    }

    public static void handleActivity (Context applicationContext, int currentTask, int nProgress) {
        Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class))
          .ifPresent(it -> it.handleActivity(applicationContext, currentTask, nProgress));
    }

    /**
     * -1 is the fallback when create yields null, so a caller cannot tell it apart from an
     * implementation that itself returns -1.
     */
    public static int getOnlineTaskFromPop () {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class))
          .map(it -> it.getOnlineTaskFromPop()).orElse(-1);
    }

    /**
     * Uses the same -1 fallback as getOnlineTaskFromPop.
     */
    public static int getOnlineTaskFromVipPay () {
        return Optional.ofNullable(CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class))
          .map(it -> it.getOnlineTaskFromVipPay()).orElse(-1);
    }
}
