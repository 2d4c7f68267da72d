package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 第三方离线任务拉起类，预留Api
 */
@Caller("com.baidu.netdisk.main.provider.MRestTaskApi")
public interface MRestTaskApiGen {
    /**
     * 开始轮询
     */
    void startPolling();

    /**
     * 获取离线任务列表的返回值字段errno的Key
     */
    String getQueryOfflineTaskProgressErrnoExtra();

    /**
     * 离线任务流程返回Errno的无异常返回
     */
    int getRestTaskProgressNoError();

    /**
     * 新完成的离线任务信息的Extra参数key
     */
    String getNewFinishOfflineTaskInfoExtra();

    /**
     * 离线任务查询完成的Action
     */
    String getActionFinishRestTaskQuery();

    /**
     * 设置离线弹窗弹出标记
     */
    void setIsOfflineActivityTop(boolean isOfflineActivityTop);
}
