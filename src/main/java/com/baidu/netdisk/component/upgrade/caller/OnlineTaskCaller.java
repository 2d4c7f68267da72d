/*
 * Routes online-activity queries and actions, each keyed by an int splendor, to the
 * MOnlineTaskApiGen service from the CommunicationManager proxy. Every method performs a fresh
 * lookup and delegates only when the result is non-null. When it is null, progress updates and
 * jumps are skipped and the activation check returns false. getActivityInfo then returns null and
 * the two jump-source getters return -1. Nothing is cached between calls.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

/**
 * 在线活动服务相关接口调用集合
 */
public final class OnlineTaskCaller {

    /**
     * 更新活动进度
     */
    public static void updateProgress(final Context context, final int splendor, int progress) {
        MOnlineTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (service != null) {
            // progress is passed as given, and no bounds are checked here.
            service.updateProgress(context, splendor, progress);
        }
    }

    /**
     * 根据活动splendor查询是否在线活动激活状态
     */
    public static boolean isTaskActivation(int splendor) {
        MOnlineTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (service != null) {
            return service.isTaskActivation(splendor);
        }
        // If the service is unavailable, every splendor is reported as not activated.
        return false;
    }

    /**
     * 根据活动splendor查询活动信息
     */
    public static OnlineActivityInfo getActivityInfo(int splendor) {
        MOnlineTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (service != null) {
            return service.getActivityInfo(splendor);
        }
        // A null result covers both an unavailable service and whatever null the service itself
        // returns, so callers check before reading the info.
        return null;
    }

    /**
     * 根据在线活动记录表操作在线活动跳转
     *
     * @param jumpType 位置类型
     */
    public static void handleActivity(Context activity, int splendor, int jumpType) {
        MOnlineTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (service != null) {
            service.handleActivity(activity, splendor, jumpType);
        }
    }

    /**
     * 从文件管理的浮层点击跳转
     */
    public static int getOnlineTaskFromPop() {
        MOnlineTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (service != null) {
            return service.getOnlineTaskFromPop();
        }
        // Returns -1 when the lookup fails, the same fallback used by getOnlineTaskFromVipPay.
        return -1;
    }

    /**
     * 从支付结果弹框点击跳转
     */
    public static int getOnlineTaskFromVipPay() {
        MOnlineTaskApiGen service = CommunicationManager.getInstance().getProxy().create(MOnlineTaskApiGen.class);
        if (service != null) {
            return service.getOnlineTaskFromVipPay();
        }
        return -1;
    }
}
