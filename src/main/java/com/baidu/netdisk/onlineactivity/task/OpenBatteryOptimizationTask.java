/*
 * Handler for task 7, judged only by its stored status: any status other than 0 counts as
 * complete, and progress reports are never recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

/**
 *打开设置电池优化任务的处理类，继承自TaskHandler
 *
 */
public class OpenBatteryOptimizationTask extends TaskHandler {

    private static final String TAG = "OpenBatteryOptimizationTask";

    public OpenBatteryOptimizationTask() {
        super(7);
    }

    @Override
    protected boolean recordProgress(int status) {return false;}

    @Override
    protected boolean isCompleted() {
        // Loads task 7 lazily so the check also works before any other call has loaded the model.
        if(taskModel == null) {
            //加载相关的任务信息
            taskModel = OnlineActivityStorage.loadTask(7);
        }

        if(taskModel == null) {
            Logger2.d(TAG, "open battery optimization task is null");
            return false;
        }

        // For example, status 1 counts as complete and status 0 does not.
        return taskModel.getStatus() != 0;
    }
}
