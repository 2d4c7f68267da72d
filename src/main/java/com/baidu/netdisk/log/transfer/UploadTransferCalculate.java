/*
 * Adds up the file counts and transfer sizes of an optional primary and secondary upload task into
 * one (count, bytes) pair. Both tasks are set beforehand and read only when calculate runs.
 */
package com.baidu.netdisk.log.transfer;

import android.util.Pair;

import com.baidu.netdisk.transfer.task.TransferTask;

/**
 * 统计上传文件数与传输大小
 */
public class UploadTransferCalculate implements ITransferCalculable {
    private static final String TAG = "UploadTransferCalculate";

    private TransferTask primaryTask;
    private TransferTask secondaryTask;

    public void setPrimaryTask(TransferTask primaryTask) {
        this.primaryTask = primaryTask;
    }

    public void setSecondaryTask(TransferTask secondaryTask) {
        this.secondaryTask = secondaryTask;
    }

    @Override
    public Pair<Integer, Long> calculate() {
        int uploadFileNum = 0;
        long uploadFileSize = 0L;
        // A null task adds nothing, so with both tasks unset the result is (0, 0).
        if (null != primaryTask) {
            uploadFileNum = uploadFileNum + primaryTask.getFileNum();
            uploadFileSize = uploadFileSize + primaryTask.getTransferSize();
        }

        if (null != secondaryTask) {
            uploadFileNum = uploadFileNum + secondaryTask.getFileNum();
            uploadFileSize = uploadFileSize + secondaryTask.getTransferSize();
        }

        return Pair.create(uploadFileNum, uploadFileSize);
    }
}
