package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.onlineactivity.OnlineActivityInfo;

/**
 * MOnlineTaskApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOnlineTaskApi#getActivityInfo */
    OnlineActivityInfo getActivityInfo(int online_type);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOnlineTaskApi#updateProgress */
    void updateProgress(Context context, int progress, int online_type);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOnlineTaskApi#isTaskActivation */
    boolean isTaskActivation(int onlineActivityType);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOnlineTaskApi#handleActivity */
    void handleActivity(Context context, int type, int from);

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOnlineTaskApi#getOnlineTaskFromVipPay */
    int getOnlineTaskFromVipPay();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MOnlineTaskApi#getOnlineTaskFromPop */
    int getOnlineTaskFromPop();
}
