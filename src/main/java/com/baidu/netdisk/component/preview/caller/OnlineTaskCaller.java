/*
 * Forwards online-task progress and activity queries to the MOnlineTaskApiGen implementation that
 * the CommunicationManager proxy supplies. Each method looks it up afresh and passes its arguments
 * through unchanged. When the lookup returns null, void methods do nothing, the boolean method
 * returns false, getActivityInfo returns null and the int getters return -1.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

public final class OnlineTaskCaller {

    public static void updateProgress(Context context, int mFlow, int zipType) {
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if(gen!=null) {
            gen.updateProgress(context,mFlow,zipType);
        }
    }

    public static boolean isTaskActivation(int taskId) {
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if(gen!=null) {
           return gen.isTaskActivation(taskId);
        }
        return false;
    }

    /**
     * A null result can mean either that no implementation resolved or that the implementation
     * itself returned null.
     */
    public static OnlineActivityInfo getActivityInfo(int zipType) {
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if(gen!=null) {
            return gen.getActivityInfo(zipType);
        }
        return null;
    }

    public static void handleActivity(Context context, int gaSourceType, int zipType) {
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if(gen!=null) {
            gen.handleActivity(context, gaSourceType,zipType);
        }
    }

    /**
     * -1 is the fallback when nothing resolves. A caller can only treat -1 as "unavailable" if the
     * implementation never returns -1 itself.
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if(gen!=null) {
            return gen.getOnlineTaskFromPop();
        }
        return -1;
    }

    /**
     * Uses the same -1 fallback as getOnlineTaskFromPop.
     */
    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if(gen!=null) {
            return gen.getOnlineTaskFromVipPay();
        }
        return -1;
    }
}
