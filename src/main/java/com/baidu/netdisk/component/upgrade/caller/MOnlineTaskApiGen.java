/*
 * Declares calls into another module for online task activities. These calls look up an activity's
 * info and whether a task is active by int id, handle an activity given a from code, and update a
 * task's progress. Two getters return int codes named for pop and VIP pay sources.
 */
package com.baidu.netdisk.component.upgrade.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {
    OnlineActivityInfo getActivityInfo(int activityId);
    boolean isTaskActivation(int taskId);
    int getOnlineTaskFromPop();
    void handleActivity(Context context, int activityId, int from);
    void updateProgress(Context context,int taskId,int progress);
    int getOnlineTaskFromVipPay();
}
