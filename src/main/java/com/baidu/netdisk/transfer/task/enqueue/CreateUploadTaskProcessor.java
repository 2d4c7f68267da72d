/*
 * Creates an upload task from an UploadSourceInfo and stores it. process builds an UploadTask from
 * the source's local and remote paths, conflict strategy and quality, and logs the step to both
 * the kernel log and the upload log. It then passes the task to UploadProcessorHelper.addTask with
 * the overwrite flag and addTaskListener. The helper inserts the row, copies any returned id onto
 * the task and then calls the listener.
 */
package com.baidu.netdisk.transfer.task.enqueue;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.log.transfer.UploadTransferLog;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadSourceInfo;
import com.baidu.netdisk.transfer.task.UploadTask;

/**
 * @description: 创建一个新的任务
 */
class CreateUploadTaskProcessor extends Processor {

    /**
     * Supplies the paths, conflict strategy and quality read in process.
     */
    private final UploadSourceInfo sourceInfo;

    private final boolean overwrite;

    private final String mBduss;

    private final String mUid;

    /**
     * 创建一个新的任务
     *
     * @param uploadInfo 文件信息，根据实际情况从其中挑选需要的字段
     * @param overwrite  是否覆盖旧任务
     * @param bduss      登录bduss
     * @param uid        账号id
     */
    CreateUploadTaskProcessor(UploadSourceInfo uploadInfo, boolean overwrite, String bduss, String uid) {
        this.sourceInfo = uploadInfo;
        this.overwrite = overwrite;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void process() {
        // Here the sixth argument is the conflict strategy, whereas ResumeUploadTaskProcessor and
        // SaveNewTaskProcessor pass the source type in that position.
        UploadTask task = new UploadTask(BaseApplication.getInstance(),
                sourceInfo.getLocalPath(), sourceInfo.getRemotePath(), mBduss, mUid, sourceInfo.getConflictStrategy(),
                sourceInfo.getQuality());
        KernelLog.e("Upload-Module", "【创建传输任务】NewUploadTaskProcessor process");
        UploadTransferLog.saveUploadLog("【创建传输任务】NewUploadTaskProcessor process");

        UploadProcessorHelper helper = new UploadProcessorHelper(mBduss);
        helper.addTask(task, overwrite, addTaskListener);
    }
}
