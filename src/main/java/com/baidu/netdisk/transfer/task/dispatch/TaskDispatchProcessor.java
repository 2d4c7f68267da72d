/*
 * Turns a dispatched DownloadFileInfo into a transmit task and hands it to a TaskStarter built
 * from the same bduss and uid. The from value picks the kind: exactly 20 builds a
 * DownloadTransmitTask tagged "6", and any other value builds an UploadTransmitTask tagged "5".
 * Both branches pass a null notify URL, the overwrite flag and addTaskListener. A status change
 * with type 1 is reported afterwards.
 */
package com.baidu.netdisk.transfer.task.dispatch;

import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.status.TransferStatusNotifier;
import com.baidu.netdisk.transfer.task.processor.transmit.TaskStarter;
import com.baidu.netdisk.transfer.task.dispatch.transmit.DownloadTransmitTask;

/**
 * @description: 处理基础层（文件传输层）分发的新任务（上传、下载）
 */
class TaskDispatchProcessor extends Processor {

    /**
     * Supplies localPath, serverPath and size for the new task, and must be non-null when process
     * runs because its fields are read without a check.
     */
    private DownloadFileInfo downloadEntry;

    private final boolean overwrite;

    private String mBduss;

    private final String mUid;

    private int mFrom;

    /**
     * 处理基础层（文件传输层）分发的任务
     *
     * @param downloadEntry 分发任务封装模型
     * @param overwrite     是否覆盖旧任务
     * @param bduss         登录bduss
     * @param uid           账号id
     * @param from          任务来源，20时创建下载任务
     */
    TaskDispatchProcessor(DownloadFileInfo downloadEntry, boolean overwrite, String bduss, String uid, int from) {
        this.downloadEntry = downloadEntry;
        this.overwrite = overwrite;
        this.mBduss = bduss;
        this.mUid = uid;
        this.mFrom = from;
    }

    @Override
    public void process() {
        // Only the exact value 20 takes the download branch; a from of 21 or 0, for example,
        // starts an upload instead.
        if (mFrom == 20) {
            DownloadTransmitTask task = new DownloadTransmitTask(downloadEntry.localPath,
                    downloadEntry.serverPath, downloadEntry.size, null, mBduss, mUid);
            task.setFrom("6");
            TaskStarter taskStarter =
                    new TaskStarter(mBduss, mUid);
            taskStarter.startTask(task, overwrite, addTaskListener);
        } else {
            UploadTransmitTask task = new UploadTransmitTask(downloadEntry.localPath, downloadEntry.serverPath,
                    downloadEntry.size, null, mBduss, mUid);
            task.setFrom("5");
            TaskStarter taskStarter =
                    new TaskStarter(mBduss, mUid);
            taskStarter.startTask(task, overwrite, addTaskListener);
        }
        // Runs after both branches, with type 1 whichever kind of task was started.
        TransferStatusNotifier.notifyStatusChanged(1);
    }
}
