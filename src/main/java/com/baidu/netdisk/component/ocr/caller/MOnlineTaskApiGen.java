/*
 * Lets callers read two int source values, check or update a task by its int id, and fetch an
 * OnlineActivityInfo for an int event id, all on the provider named in @Caller.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller(value = "com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {

    int getOnlineTaskFromPop();

    int getOnlineTaskFromVipPay();

    boolean isTaskActivation(int taskID);

    void updateProgress(Context context, int progress, int taskID);

    void handleActivity(Context context, int taskID, int type);

    OnlineActivityInfo getActivityInfo(int mEventId);
}
