/*
 * Re-queues an upload by replacing its stored record. process deletes the old row by
 * taskRecord.taskId, then builds a new UploadTask from the source info. It inserts that task
 * through UploadProcessorHelper, which sets the returned id and calls addTaskListener.
 */
package com.baidu.netdisk.transfer.task.enqueue;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.base.UploadSourceInfo;
import com.baidu.netdisk.transfer.task.TransferTask;
import com.baidu.netdisk.transfer.task.UploadTask;

/**
 * @description: 暂停所有任务后，暂停的任务重新加入到队列
 */
class ResumeUploadTaskProcessor extends Processor {

    private final UploadSourceInfo sourceInfo;

    /**
     * Only its taskId is read, to find the row to delete.
     */
    private TransferTask taskRecord;

    private final boolean overwrite;

    private final String mBduss;

    private final String mUid;

    /**
     * 暂停所有任务后，暂停的任务重新加入到队列
     *
     * @param uploadInfo     文件信息，根据实际情况从其中挑选需要的字段
     * @param taskRecord     任务保存到数据库的记录
     * @param overwrite      是否覆盖旧任务
     * @param bduss          登录bduss
     * @param uid            账号id
     */
    ResumeUploadTaskProcessor(UploadSourceInfo uploadInfo, TransferTask taskRecord, boolean overwrite, String bduss, String uid) {
        this.sourceInfo = uploadInfo;
        this.taskRecord = taskRecord;
        this.overwrite = overwrite;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void process() {
        UploadProcessorHelper helper = new UploadProcessorHelper(mBduss);
        // Deletion runs before the insert, so the old record is gone when the new task is added;
        // the new task takes whatever id the insert returns rather than taskRecord.taskId.
        helper.removeTaskById(taskRecord.taskId);

        // Paths, source type and quality come from sourceInfo, not from taskRecord.
        UploadTask uploadTask = new UploadTask(BaseApplication.getInstance(),
                sourceInfo.getLocalPath(), sourceInfo.getRemotePath(), mBduss, mUid, sourceInfo.getSourceType(),
                sourceInfo.getQuality());

        helper.addTask(uploadTask, overwrite, addTaskListener);
    }
}
