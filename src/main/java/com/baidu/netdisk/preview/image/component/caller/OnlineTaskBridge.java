/*
 * Forwards online-task and activity calls to the MOnlineTaskApiGen proxy obtained from the
 * CommunicationManager factory on each call. No state is shared between methods; each one fetches
 * its own proxy and falls back to a fixed default when none exists.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

public final class OnlineTaskBridge {

    public static void updateProgress(Context context, int progress, int total) {
        MOnlineTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (proxy != null) proxy.updateProgress(context, progress, total);
    }

    public static boolean isTaskActivation(int taskId) {
        MOnlineTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // The && short-circuits, so the proxy is never touched when it is null and the answer is
        // false.
        return proxy != null && proxy.isTaskActivation(taskId);
    }

    public static OnlineActivityInfo getActivityInfo(int activityId) {
        MOnlineTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // Returns null both when no proxy exists and when the proxy itself has no info for
        // activityId.
        return proxy != null ? proxy.getActivityInfo(activityId) : null;
    }

    public static void handleActivity(Context context, int from, int activityId) {
        MOnlineTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (proxy != null) proxy.handleActivity(context, from, activityId);
    }

    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // The -1 fallback cannot be told apart from the proxy returning -1 itself.
        return proxy != null ? proxy.getOnlineTaskFromPop() : -1;
    }

    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen proxy =
            CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        return proxy != null ? proxy.getOnlineTaskFromVipPay() : -1;
    }
}
