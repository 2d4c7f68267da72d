/*
 * Online task calls for the provider named in @Caller: two entry-source getters, handling and
 * lookup of an activity by id, an activation check, and a progress update.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

/**
 * 任务中心/成员
 */
@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {
    // 会员开通页入口
    int getOnlineTaskFromVipPay();

    // 首页弹窗入口
    int getOnlineTaskFromPop();

    void handleActivity(Context context, int activityId, int toast);

    OnlineActivityInfo getActivityInfo(int activityId);

    boolean isTaskActivation(int activationId);

    void updateProgress(Context context, int progress, int type);
}
