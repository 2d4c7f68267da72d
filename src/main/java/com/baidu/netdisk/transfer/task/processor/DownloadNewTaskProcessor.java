package com.baidu.netdisk.transfer.task.processor;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.base.DownloadFileInfo;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;

import java.io.File;

/**
 * Puts one file on the account's download list, where the download scheduler takes it up: a file
 * the list already holds waits again (100) unless it is finished with its local file in place; any
 * other is added as a waiting row. The listeners hear the row's id.
 */
public class DownloadNewTaskProcessor extends Processor {

    private static final String TAG = "DownloadNewTaskProcessor";

    private final DownloadFileInfo mInfo;
    private final TransferTask3 mExistTask;
    private final String mMd5;
    private final String mTransmitterType;
    private final String mBduss;
    private final String mUid;

    public DownloadNewTaskProcessor(DownloadFileInfo info, TransferTask3 existTask, String md5, int transmitterType,
            String bduss, String uid) {
        mInfo = info;
        mExistTask = existTask;
        mMd5 = md5;
        mTransmitterType = String.valueOf(transmitterType);
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    public void process() {
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        DownloadTaskProviderHelper helper = new DownloadTaskProviderHelper(mBduss);
        int taskId;
        if (mExistTask != null) {
            taskId = mExistTask.mTaskId;
            if (mExistTask.mState == 110 && new File(mExistTask.mFilePath).exists()) {
                KernelLog.d(TAG, "already downloaded " + mExistTask.mFilePath);
                return;
            }
            helper.updateTaskState(resolver, taskId, 100, 0);
        } else {
            VideoDownloadTask task = new VideoDownloadTask(mInfo.localPath, mInfo.serverPath, mInfo.size, mMd5,
                    mBduss, mUid);
            task.setTransmitterTag(mTransmitterType);
            Uri uri = helper.insertDownloadTask(resolver, task, true, false);
            if (uri == null) {
                return;
            }
            taskId = Integer.parseInt(uri.getLastPathSegment());
        }
        if (processListener != null) {
            processListener.onProgressUpdate(taskId, mInfo);
        }
        if (addTaskListener != null) {
            addTaskListener.onAddTask();
        }
    }
}
