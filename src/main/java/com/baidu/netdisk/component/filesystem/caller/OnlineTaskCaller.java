/*
 * Routes online-task progress updates and queries to an MOnlineTaskApiGen from the
 * CommunicationManager proxy, looking it up on every call. When the lookup yields null, the void
 * methods do nothing and the queries fall back to defaults: false for isTaskActivation, null for
 * getActivityInfo and -1 for both getOnlineTaskFrom methods.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

public final class OnlineTaskCaller {

    public static void updateProgress(Context context, int state, int progress) {
        MOnlineTaskApiGen caller = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (caller != null) {
            caller.updateProgress(context, state, progress);
        }
    }

    public static boolean isTaskActivation(int type) {
        MOnlineTaskApiGen caller = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (caller != null) {
            return caller.isTaskActivation(type);
        }
        return false;
    }

    /**
     * A failed lookup produces null, so callers must check the OnlineActivityInfo before reading
     * it.
     */
    public static OnlineActivityInfo getActivityInfo(int type) {
        MOnlineTaskApiGen caller = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (caller != null) {
            return caller.getActivityInfo(type);
        }
        return null;
    }

    public static void handleActivity(Context context, int currentValue, int type) {
        MOnlineTaskApiGen caller = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (caller != null) {
            caller.handleActivity(context, currentValue, type);
        }
    }

    /**
     * -1 marks the missing-implementation case here and in getOnlineTaskFromVipPay. Code reading
     * these values should treat a negative result as "no task".
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen caller = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (caller != null) {
            return caller.getOnlineTaskFromPop();
        }
        return -1;
    }

    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen caller = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (caller != null) {
            return caller.getOnlineTaskFromVipPay();
        }
        return -1;
    }
}
