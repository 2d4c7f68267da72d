/*
 * Announces a finished upload. For a non-null task, process notifies observers of the upload-task
 * URI and passes the task id to the upload-complete listener when one is set. It then signals the
 * change through FileNameUtils with the task's mType and sends a HandlerRegistry message carrying
 * the id and the local and remote paths.
 */
package com.baidu.netdisk.transfer.task.enqueue;

import android.content.ContentResolver;
import android.os.Bundle;

import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;

/**
 * @description: 处理上传任务完成的情况
 */
class UploadTaskCompleteProcessor extends Processor {

    private TransferTask transferTask;

    /**
     * 处理上传任务完成的情况
     *
     * @param bduss               登录bduss
     * @param task                上传任务成功的记录
     */
    UploadTaskCompleteProcessor(String bduss, TransferTask task) {
        this.transferTask = task;
    }

    @Override
    public void process() {
        // 任务上传成功
        if (transferTask == null) {
            // With no task, nothing is notified and the listener is not called.
            return;
        }
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        resolver.notifyChange(UploadContract.UploadTasks.CONTENT_URI, null, false);

        // The listener is optional; when it is absent, only the notifications run.
        if (uploadCompleteListener != null) {
            uploadCompleteListener.onUploadComplete(transferTask.taskId);
        }

        FileNameUtils.notifyTaskChanged(transferTask.mType);
        // Uses the same message codes and bundle keys that SaveNewTaskProcessor sends for a newly
        // saved task.
        Bundle bundle = new Bundle(2);
        bundle.putString("local_url", transferTask.mFilePath);
        bundle.putString("remote_url", transferTask.mRemoteUrl);
        HandlerRegistry.sendMessage(102,
                transferTask.taskId, 110, bundle);
    }
}
