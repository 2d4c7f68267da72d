/*
 * Declares online task calls keyed by an int pictureId. They cover an activation check, progress
 * and activity handling for a task step, two int source getters and an OnlineActivityInfo lookup.
 */
package com.baidu.netdisk.recent.main.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller(value = "com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {
    boolean isTaskActivation(int pictureId);

    /**
     * updateProgress and handleActivity take identical arguments, so only the method name decides
     * which behaviour a call gets.
     */
    void updateProgress(Context context, int pictureId, int taskStep);

    void handleActivity(Context context, int pictureId, int taskStep);

    int getOnlineTaskFromPop();

    int getOnlineTaskFromVipPay();

    OnlineActivityInfo getActivityInfo(int pictureId);
}
