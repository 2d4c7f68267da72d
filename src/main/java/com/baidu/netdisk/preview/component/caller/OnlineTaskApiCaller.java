/*
 * Static forwarders for online-task operations. Each one obtains an MOnlineTaskApiGen from the
 * CommunicationManager proxy on every call and hands over its arguments unchanged. If the proxy
 * cannot be created, void calls return without effect, isTaskActivation gives false,
 * getActivityInfo gives null and both int getters give -1.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

public final class OnlineTaskApiCaller {

    /**
     * progress is not range-checked here.
     */
    public static void updateProgress(Context context, int task_id, int progress) {
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (proxy == null) return;
        proxy.updateProgress(context, task_id, progress);
    }

    public static boolean isTaskActivation(int task_id) {
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (proxy == null) return false;
        return proxy.isTaskActivation(task_id);
    }

    /**
     * Returns null when no proxy exists, so callers must null-check before reading the info.
     */
    public static OnlineActivityInfo getActivityInfo(int task_id) {
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (proxy == null) return null;
        return proxy.getActivityInfo(task_id);
    }

    public static void handleActivity(Context context, int task_id, int process_code) {
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (proxy == null) return;
        proxy.handleActivity(context, task_id, process_code);
    }

    /**
     * -1 is the fallback when no proxy exists; a proxy that itself returns -1 looks the same to
     * the caller.
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (proxy == null) return -1;
        return proxy.getOnlineTaskFromPop();
    }

    /**
     * Uses the same -1 fallback as getOnlineTaskFromPop.
     */
    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (proxy == null) return -1;
        return proxy.getOnlineTaskFromVipPay();
    }

}
