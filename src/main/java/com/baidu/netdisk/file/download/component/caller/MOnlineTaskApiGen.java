/*
 * Declares task calls keyed by an int taskId and bound through @Caller. Progress updates and
 * handling take a Context, while the activation check and the info lookup need only the id.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {

    void updateProgress(Context context, int taskId, int progress);

    boolean isTaskActivation(int taskId);

    void handleActivity(Context context, int taskId, int from);

    int getOnlineTaskFromPop();

    int getOnlineTaskFromVipPay();

    OnlineActivityInfo getActivityInfo(int taskId);
}
