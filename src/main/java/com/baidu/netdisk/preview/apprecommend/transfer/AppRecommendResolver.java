/*
 * Plugs the recommended-app download queue into the shared download scheduler. It reads rows from
 * the scheduler URI with a fixed column list and runs one transfer at a time. Each row becomes an
 * AppRecommendTask, and each task's state and byte offset are refreshed from its row. Retrying is
 * turned off, resuming is allowed, and no fallback URI or grouping is used.
 */
package com.baidu.netdisk.preview.apprecommend.transfer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.transfer.task.ApkDownloadSchedulerFactory;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;

public class AppRecommendResolver extends ApkDownloadSchedulerFactory {

    /**
     * Constructor
     *
     * @param resolver Android应用程序开发框架Application之间的数据交换，它是通过contentResolver 来实现的
     */
    public AppRecommendResolver(ContentResolver resolver) {
        // Only the resolver is passed on; the other two base-class arguments are left null.
        super(resolver, null, null);
    }

    @Override
    public Uri getContentUri() {
        return AppRecommendContract.Downloads.schedulerUri;
    }

    @Override
    public String[] getProjection() {
        // readTaskFields looks up "state" and "offset_size" by name, so both must stay in this
        // list; otherwise getColumnIndex returns -1 and the read fails.
        return new String[]{"_id",
            "local_url",
            "state",
            "size",
            "offset_size",
            "remote_url",
            "date",};
    }

    @Override
    public int getConcurrency() {
        // Only one recommended-app download is handled at a time.
        return 1;
    }

    @Override
    public TransferTask3 createTask(Context context, Cursor cursor, IRateLimitable iRateLimitable, ITransferCalculable transferLog) {
        // The context, rate limiter and transfer log are not used; the task is built from the
        // cursor row alone.
        return new AppRecommendTask(cursor);
    }

    @Override
    public String getGroupBy() {
        return null;
    }

    @Override
    public boolean isRetryable() {
        // This matches the setRetryable(false) that AppRecommendTask puts in its transmitter
        // config.
        return false;
    }

    @Override
    public void readTaskFields(TransferTask3 newTask, Cursor cursor) {
        // Copies the row's stored state and byte offset onto an existing task object.
        newTask.mState = cursor.getInt(cursor.getColumnIndex("state"));
        newTask.mOffset = cursor.getLong(cursor.getColumnIndex("offset_size"));
    }

    @Override
    public boolean isResumable() {
        return true;
    }

    @Override
    public Uri getFallbackUri() {
        return null;
    }

    @Override
    public boolean isSilent() {
        return false;
    }
}
