/*
 * Declares online-task calls bound by @Caller to a class named only as a string, most of them
 * keyed by an int taskId.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {

    int getOnlineTaskFromPop();

    boolean isTaskActivation(int taskId);
    /**
     * activitiesId comes before taskId, and both are ints.
     */
    void handleActivity(Context context, int activitiesId, int taskId);
    void updateProgress(Context applicationContext, int taskId, int total);
    OnlineActivityInfo getActivityInfo(int taskId);
    int getOnlineTaskFromVipPay();
}
