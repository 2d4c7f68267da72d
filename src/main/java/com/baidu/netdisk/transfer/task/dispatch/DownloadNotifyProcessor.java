/*
 * Refreshes observers after a transfer task changes: for a non-null task, process notifies the
 * download-task content URI through the application's ContentResolver, then reports a status
 * change for the task's mType.
 */
package com.baidu.netdisk.transfer.task.dispatch;

import android.content.ContentResolver;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.status.TransferStatusNotifier;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask;

/**
 * @description: 处理P2P任务失败的情况，通知DownloadTask表更新
 */
class DownloadNotifyProcessor extends Processor {

    private TransferTask transferTask;

    /**
     * 处理P2P任务失败的情况
     *
     * @param task P2P失败的任务
     */
    DownloadNotifyProcessor(TransferTask task) {
        this.transferTask = task;
    }

    @Override
    public void process() {

        // A null task makes process do nothing, so neither the URI notification nor the status
        // change fires.
        if (transferTask == null) {
            return;
        }
        // 通知DownloadTask界面更新列表
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        // The false argument asks that the change not be synced to the network.
        resolver.notifyChange(TransferContract.DownloadTasks.CONTENT_URI, null, false);

        TransferStatusNotifier.notifyStatusChanged(transferTask.mType);
    }
}
