package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

/**
 *分享文件任务的处理类，继承自TaskHandler
 *
 */
public class ShareFileTask extends TaskHandler {

    /**
     * Tag used only for this handler's log lines.
     */
    private static final String TAG = "ShareFileTask";

    /**
     * Handler for task 5, judged only by its stored status: any status other than 0 counts as
     * complete, and progress reports are never recorded.
     */
    public ShareFileTask() {
        super(5);
    }

    @Override
    protected boolean recordProgress(int status) {return false;}

    @Override
    protected boolean isCompleted() {
        // Loads task 5 lazily so the check also works before any other call has loaded the model.
        if(taskModel == null) {
            //加载相关的任务信息
            taskModel = OnlineActivityStorage.loadTask(5);
        }

        if(taskModel == null) {
            Logger2.d(TAG, "share file task is null");
            return false;
        }

        // For example, status 1 counts as complete and status 0 does not.
        return taskModel.getStatus() != 0;
    }
}
