package com.baidu.netdisk.transfer.transmitter.statuscallback.impl;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.baidu.netdisk.transfer.storage.DownloadTaskProviderHelper;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.transmitter.Transmitter;
import com.baidu.netdisk.transfer.transmitter.statuscallback.IStatusCallback;

/**
 * Writes a download's progress and end into its task row: the download list's row, or the
 * preview task's row for a preview download. A failed row carries why in extra_info_num (1: the
 * server no longer has the file).
 */
public class StatusCallback implements IStatusCallback {

    private final ContentResolver mResolver;

    private final DownloadTaskProviderHelper mStorage;

    private final int mTaskId;

    /** The rows the task is in; null for the download list's processing rows. */
    private final Uri mUri;

    public StatusCallback(ContentResolver resolver, String bduss, int taskId) {
        this(resolver, bduss, taskId, false);
    }

    public StatusCallback(ContentResolver resolver, String bduss, int taskId, boolean preview) {
        mResolver = resolver;
        mStorage = new DownloadTaskProviderHelper(bduss);
        mTaskId = taskId;
        mUri = preview ? PreviewContract.PreviewTasks.buildTasksUri(bduss) : null;
    }

    @Override
    public int onProgress(long transferSize, long speed) {
        ContentValues values = new ContentValues();
        values.put("offset_size", transferSize);
        values.put("rate", speed);
        return mStorage.updateTaskValuesAt(mResolver, mUri, mTaskId, values);
    }

    @Override
    public void onSuccess(String srcMd5) {
        mStorage.updateTaskStateAt(mResolver, mUri, mTaskId, 110, 0);
    }

    @Override
    public void onFailed(int transferType, int failCode, String error) {
        int reason = failCode == Transmitter.ERROR_FILE_NOT_EXIST ? 1 : 0;
        mStorage.updateTaskStateAt(mResolver, mUri, mTaskId, 106, reason);
    }
}
