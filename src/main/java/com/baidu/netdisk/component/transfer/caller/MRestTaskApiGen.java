package com.baidu.netdisk.component.transfer.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * MRestTaskApi 调用声明文件
 */
@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {

    /** method proxy interface for: com.baidu.netdisk.main.provider.MRestTaskApi#getQueryOfflineTaskProgressErrnoExtra */
    String getQueryOfflineTaskProgressErrnoExtra();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MRestTaskApi#getNewFinishOfflineTaskInfoExtra */
    String getNewFinishOfflineTaskInfoExtra();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MRestTaskApi#getActionFinishRestTaskQuery */
    String getActionFinishRestTaskQuery();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MRestTaskApi#getRestTaskProgressNoError */
    int getRestTaskProgressNoError();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MRestTaskApi#startPolling */
    void startPolling();

    /** method proxy interface for: com.baidu.netdisk.main.provider.MRestTaskApi#setIsOfflineActivityTop */
    void setIsOfflineActivityTop(boolean isActTask);
}
