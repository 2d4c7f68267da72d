/*
 * Wraps MOnlineTaskApiGen behind static methods, each asking CommunicationManager's proxy for an
 * implementation on every call and forwarding its arguments. When none is returned, void methods
 * do nothing and the others return false, null or -1 instead.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

public final class OnlineTaskCaller {

    /**
     * remainingRounds and source are both ints forwarded in that order without checks.
     */
    public static void updateProgress(final Context context, final int remainingRounds, final int source) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (null != api) {
            api.updateProgress(context, remainingRounds, source);
        }
    }

    /**
     * The false fallback cannot be told apart from a real false answer.
     */
    public static boolean isTaskActivation(final int leftResignType) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (null != api) {
            return api.isTaskActivation(leftResignType);
        }
        return false;
    }

    /**
     * Null on the fallback path, so callers must check before reading the OnlineActivityInfo.
     */
    public static OnlineActivityInfo getActivityInfo(final int leftResignType) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (null != api) {
            return api.getActivityInfo(leftResignType);
        }
        return null;
    }

    public static void handleActivity(final Context context, final int leftResignType, final int source) {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (null != api) {
            api.handleActivity(context, leftResignType, source);
        }
    }

    /**
     * -1 is this class's fallback, and a caller cannot tell it from a -1 the implementation might
     * return.
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (null != api) {
            return api.getOnlineTaskFromPop();
        }
        return -1;
    }

    /**
     * Same -1 fallback as getOnlineTaskFromPop.
     */
    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (null != api) {
            return api.getOnlineTaskFromVipPay();
        }
        return -1;
    }
}
