/*
 * Handler for task 6, judged only by its stored status: any status other than 0 counts as
 * complete, and progress reports are never recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

/**
 *打开通知任务的处理类，继承自TaskHandler
 *
 */
public class OpenNotificationTask extends TaskHandler {

    private static final String TAG = "OpenNotificationTask";

    public OpenNotificationTask() {
        super(6);
    }

    @Override
    protected boolean recordProgress(int status) {return false;}

    @Override
    protected boolean isCompleted() {
        // Loads task 6 lazily so the check also works before any other call has loaded the model.
        if(taskModel == null) {
            //加载相关的任务信息
            taskModel = OnlineActivityStorage.loadTask(6);
        }

        if(taskModel == null) {
            Logger2.d(TAG, "open notification task is null");
            return false;
        }

        // For example, status 1 counts as complete and status 0 does not.
        return taskModel.getStatus() != 0;
    }
}
