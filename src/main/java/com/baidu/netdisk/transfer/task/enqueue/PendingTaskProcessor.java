/*
 * Moves one stored transfer task back to the waiting state by creating a TransferTaskManager for
 * the given bduss and uid and calling resumeToPending with the task's id.
 */
package com.baidu.netdisk.transfer.task.enqueue;

import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.TransferTaskManager;

/**
 * @description: 进行某种操作后，需把正在运行或者全部暂停的任务恢复为等待中
 */
class PendingTaskProcessor extends Processor {

    private TransferTask transferTask;

    private final String mBduss;

    private final String mUid;

    /**
     * 进行某种操作后，需把正在运行或者全部暂停的任务恢复为等待中
     *
     * @param task                需恢复为等待中的任务
     * @param bduss               登录bduss
     * @param uid                 账号id
     */
    PendingTaskProcessor(TransferTask task, String bduss, String uid) {
        this.transferTask = task;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void process() {
        TransferTaskManager manager = new TransferTaskManager(mBduss, mUid);
        // Only the task id is used, and the task must be non-null here because, unlike the notify
        // processors, there is no null check.
        manager.resumeToPending(transferTask.taskId);
    }
}
