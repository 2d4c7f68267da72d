/*
 * Saves a new upload task and announces it. process builds an UploadTask from the source info,
 * inserts it with insertNewTask and adopts the returned row id. It then signals the change through
 * FileNameUtils and a HandlerRegistry message carrying the local and remote paths. Finally it
 * records the same file in the media table. Unlike CreateUploadTaskProcessor, it does not call
 * addTaskListener.
 */
package com.baidu.netdisk.transfer.task.enqueue;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.netdisk.base.utils.HandlerRegistry;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadSourceInfo;
import com.baidu.netdisk.transfer.storage.TransferStorageOperator;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.UploadTask;
import com.baidu.netdisk.transfer.transmitter.util.FileNameUtils;

/**
 * @description: 保存新的任务
 */
class SaveNewTaskProcessor extends Processor {

    private final UploadSourceInfo sourceInfo;

    private final boolean overwrite;

    private final String mBduss;

    private final String mUid;

    /**
     * 保存新的任务
     *
     * @param uploadInfo 文件信息，根据实际情况从其中挑选需要的字段
     * @param overwrite  是否覆盖旧任务
     * @param bduss      登录bduss
     * @param uid        账号id
     */
    SaveNewTaskProcessor(UploadSourceInfo uploadInfo, boolean overwrite, String bduss, String uid) {
        this.sourceInfo = uploadInfo;
        this.overwrite = overwrite;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void process() {
        TransferTask task = new UploadTask(BaseApplication.getInstance(),
                sourceInfo.getLocalPath(), sourceInfo.getRemotePath(), mBduss, mUid, sourceInfo.getSourceType(),
                sourceInfo.getQuality());
        TransferStorageOperator operator = new TransferStorageOperator(mBduss);
        // Uses insertNewTask, whereas UploadProcessorHelper calls insertTask.
        Uri result = operator.insertNewTask(BaseApplication.getInstance().getContentResolver(), task, overwrite);
        // A null Uri leaves taskId as the UploadTask constructor set it, and the notifications
        // below still run with that value.
        if (result != null) {
            // parseId reads the Uri's last path segment as a long, which is narrowed to int; a Uri
            // ending in /57 gives 57.
            task.taskId = (int) ContentUris.parseId(result);
        }
        FileNameUtils.notifyTaskChanged(0);
        Bundle bundle = new Bundle(2);
        bundle.putString("local_url", task.mFilePath);
        bundle.putString("remote_url", task.mRemoteUrl);
        // The task id travels as the first int argument, so it has to be assigned before this
        // send.
        HandlerRegistry.sendMessage(102,
                task.taskId, 110, bundle);
        // 把该媒体文件插入到媒体新扫描表中
        operator.insertMediaFile(BaseApplication.getInstance().getContentResolver(),
                MediaFileItem.create(sourceInfo.getLocalPath(), sourceInfo.getRemotePath()));
    }
}
