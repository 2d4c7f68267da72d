/*
 * Static entry points that forward online-task and activity queries to an MOnlineTaskApiGen
 * implementation, obtained from the CommunicationManager proxy on every call. No state is kept.
 * When the proxy yields null, the void calls do nothing, isTaskActivation returns false,
 * getActivityInfo returns null and the two source getters return -1.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

/**
 * 在线任务相关模块调用入口
 */
public final class OnlineTaskCaller {

    /**
     * Forwards softId and total to the implementation's updateProgress; nothing happens when no
     * implementation is available.
     */
    public static void updateProgress(Context context, int softId, int total) {
        MOnlineTaskApiGen mOnlineTaskApiGen =
                CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            mOnlineTaskApiGen.updateProgress(context, softId, total);
        }

    }

    /**
     * 判断活动今日领取任务数已满是否允许弹窗出现
     *
     * @return false:不弹出 true:弹出
     */
    public static boolean isTaskActivation(int softId) {
        MOnlineTaskApiGen mOnlineTaskApiGen =
                CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.isTaskActivation(softId);
        }
        // With no implementation the result is false, meaning no popup, the same as a negative
        // answer from the implementation.
        return false;
    }

    /**
     * Returns the activity info for softId from the implementation; callers get null when no
     * implementation exists, so the result must be null-checked.
     */
    public static OnlineActivityInfo getActivityInfo(int softId) {
        MOnlineTaskApiGen mOnlineTaskApiGen =
                CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.getActivityInfo(softId);
        }
        return null;
    }

    /**
     * 处理活动
     *
     * @param context
     */
    public static void handleActivity(Context context, int what, int count) {
        MOnlineTaskApiGen mOnlineTaskApiGen =
                CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        // what and count are forwarded as given; their meaning is decided by the implementation.
        if (mOnlineTaskApiGen != null) {
            mOnlineTaskApiGen.handleActivity(context, what, count);
        }
    }


    /**
     * 获取弹窗来源的在线任务
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen mOnlineTaskApiGen =
                CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.getOnlineTaskFromPop();
        }
        // -1 is returned when no implementation exists, so callers should check for it before
        // using the value as a task source.
        return -1;
    }

    /**
     * 获取vip专区来源的在线任务
     */
    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen mOnlineTaskApiGen =
                CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (mOnlineTaskApiGen != null) {
            return mOnlineTaskApiGen.getOnlineTaskFromVipPay();
        }
        // Same fallback as getOnlineTaskFromPop: -1 when no implementation is available.
        return -1;
    }
}
