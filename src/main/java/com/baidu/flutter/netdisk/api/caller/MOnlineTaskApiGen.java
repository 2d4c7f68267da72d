/*
 * Declares task and activity calls keyed by int ids: handle or update a task, test whether one is
 * active, fetch activity info by type, and read two source codes.
 */
package com.baidu.flutter.netdisk.api.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {
    void handleActivity(Context context, int taskCode, int taskType);
    boolean isTaskActivation(int taskId);
    int getOnlineTaskFromPop();
    void updateProgress(Context context, int taskId, int progress);
    OnlineActivityInfo getActivityInfo(int activityType);

    int getOnlineTaskFromVipPay();
}
