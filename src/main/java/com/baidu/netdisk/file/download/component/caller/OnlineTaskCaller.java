/*
 * Static wrappers that forward online-task progress, activity lookups and activity handling to the
 * MOnlineTaskApiGen implementation returned by the CommunicationManager proxy. Each method gets
 * the interface at call time and delegates with its arguments unchanged. If the interface is null,
 * void calls do nothing, isTaskActivation returns false, getActivityInfo returns null and both int
 * getters return -1.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class OnlineTaskCaller {

    public static void updateProgress(Context context, int status, int value) {
        MOnlineTaskApiGen mOnlineTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            mOnlineTaskApiGen.updateProgress(context, status, value);
        }
    }

    /**
     * A false from the fallback looks the same as a task that is not active.
     */
    public static boolean isTaskActivation(int type) {
        MOnlineTaskApiGen mOnlineTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.isTaskActivation(type);
        }
        return false;
    }

    /**
     * A null result may mean no provider was found, so callers must null-check before reading the
     * info.
     */
    public static com.baidu.netdisk.onlineactivity.OnlineActivityInfo getActivityInfo(int type) {
        MOnlineTaskApiGen mOnlineTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.getActivityInfo(type);
        }
        return null;
    }

    public static void handleActivity(Context context, int type, int status) {
        MOnlineTaskApiGen mOnlineTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            mOnlineTaskApiGen.handleActivity(context, type, status);
        }
    }

    /**
     * -1 marks that no provider was found. If the implementation could also return -1, callers
     * cannot tell the two cases apart.
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen mOnlineTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.getOnlineTaskFromPop();
        }
        return -1;
    }

    /**
     * Uses the same -1 fallback as getOnlineTaskFromPop.
     */
    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen mOnlineTaskApiGen = CommunicationManager.getInstance().getProxy()
                .create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.getOnlineTaskFromVipPay();
        }
        return -1;
    }
}
