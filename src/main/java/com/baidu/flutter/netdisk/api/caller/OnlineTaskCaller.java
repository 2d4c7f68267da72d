/*
 * Forwards online-task progress updates, lookups and activity handling to the MOnlineTaskApiGen
 * implementation from the communication proxy. Every method repeats the lookup on each call. When
 * the lookup gives null, it skips the call and returns a fixed fallback: nothing for void methods,
 * false, null or -1.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

/**
 * Holds no fields; each method stands alone.
 */
public final class OnlineTaskCaller {

    public static void updateProgress(Context context, int activityId, int progress) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (api != null) {
            api.updateProgress(context, activityId, progress);
        }
    }

    /**
     * Answers false when no implementation is found, which looks the same as an inactive task.
     */
    public static boolean isTaskActivation(int activityId) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (api != null) {
            return api.isTaskActivation(activityId);
        }
        return false;
    }

    /**
     * Returns null when the lookup fails, so callers must null-check the info before reading it.
     */
    public static OnlineActivityInfo getActivityInfo(int activityId) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (api != null) {
            return api.getActivityInfo(activityId);
        }
        return null;

    }

    /**
     * Both ids are forwarded unchanged; this method does not validate them.
     */
    public static void handleActivity(Context context, int activityId, int networkID) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (api != null) {
            api.handleActivity(context, activityId, networkID);
        }
    }

    /**
     * Returns -1 when no implementation is found; no exception signals the absence.
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (api != null) {
            return api.getOnlineTaskFromPop();
        }
        return -1;
    }


    /**
     * Same -1 fallback as the method above.
     */
    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (api != null) {
            return api.getOnlineTaskFromVipPay();
        }
        return -1;
    }

}
