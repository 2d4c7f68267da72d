/*
 * Handler for task 8, judged only by its stored status: any status other than 0 counts as
 * complete, and progress reports are never recorded.
 */
package com.baidu.netdisk.onlineactivity.task;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;

/**
 *邀请好友任务的处理类，继承自TaskHandler
 *
 */
public class InviteFriendsTask extends TaskHandler {

    private static final String TAG = "InviteFriendsTask";

    public InviteFriendsTask() {
        super(8);
    }

    @Override
    protected boolean recordProgress(int status) {
        // Always false, so a progress update for this task changes nothing and saves nothing.
        return false;
    }

    @Override
    protected boolean isCompleted() {

        // Loads task 8 lazily so the check also works when this handler has not yet loaded its
        // model.
        if(taskModel == null) {
            taskModel = OnlineActivityStorage.loadTask(8);
        }

        //判断任务是否为空，是则返回false 不完成任务
        if(taskModel == null) {
            Logger2.d(TAG, "invite 10 friends task is null");
            return false;
        }

        // For example, status 1 counts as complete and status 0 does not.
        return taskModel.getStatus() != 0;
    }
}
