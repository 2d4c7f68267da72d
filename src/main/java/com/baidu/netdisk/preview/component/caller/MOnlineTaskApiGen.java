/*
 * Declares calls to the online task provider named in @Caller, mostly keyed by an int taskId:
 * fetching its OnlineActivityInfo, checking activation, acting on it and updating progress, plus
 * two no-argument int getters.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {

    OnlineActivityInfo getActivityInfo(int taskId);

    boolean isTaskActivation(int taskId);

    /**
     * Both From getters return an int from the provider with no input.
     */
    int getOnlineTaskFromPop();

    int getOnlineTaskFromVipPay();

    void handleActivity(Context context, int taskId, int action);

    void updateProgress(Context context, int taskId, int progress);
}
