/*
 * Declares task calls on a provider named through @Caller, keyed by int task ids: it reads
 * activation state and activity info, updates progress and handles an activity, and also returns
 * two source codes.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {

    int getOnlineTaskFromVipPay();

    void handleActivity(Context context, int taskId, int taskType);

    boolean isTaskActivation(int taskId);

    int getOnlineTaskFromPop();

    void updateProgress(Context mContext, int taskId, int progress);

    OnlineActivityInfo getActivityInfo(int taskId);
}
