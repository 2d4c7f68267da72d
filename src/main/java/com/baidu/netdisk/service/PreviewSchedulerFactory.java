/*
 * Builds preview tasks from the preview-task table, with URIs from PreviewContract scoped by
 * mBduss. createTask picks a task class from transmitter_type and marks every result as a preview,
 * and readTaskFields refreshes only state and offset. Tasks are retryable but neither pausable nor
 * resumable, and concurrency is reported as -1.
 */
package com.baidu.netdisk.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudp2p.task.CloudP2PDownloadTask;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.ApkDownloadSchedulerFactory;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.ui.personal.download.PersonalDlinkDownloadTask;
import com.baidu.netdisk.ui.personal.download.PersonalPageDownloadTask;

public class PreviewSchedulerFactory extends ApkDownloadSchedulerFactory {

    public PreviewSchedulerFactory(ContentResolver resolver, String bduss, String uid) {
        super(resolver, bduss, uid);
    }

    /**
     * 获取调度数据库的地址
     */
    @Override
    public Uri getContentUri() {
        return PreviewContract.PreviewTasks.buildSchedulerUri(mBduss);
    }

    /**
     * @return 记录下载已提供删除操作的URI
     */
    @Override
    public Uri getFallbackUri() {
        return PreviewContract.DeletedTasks.buildDeletedUri(mBduss);
    }

    @Override
    public String[] getProjection() {
        // The download projection without the P2P and SDK columns; this class itself reads only
        // transmitter_type, state and offset_size by name.
        return new String[]{"_id",
                "local_url",
                "transmitter_type",
                "state",
                "type",
                "size",
                "offset_size",
                "remote_url",
                "date",
                "priority",
                "file_md5"};
    }

    @Override
    public TransferTask3 createTask(Context context, Cursor cursor, IRateLimitable ratelimiter, ITransferCalculable calculable) {
        String transimitType = cursor.getString(cursor.getColumnIndex("transmitter_type"));
        // Types "2", "4" and "7" select PersonalPageDownloadTask, CloudP2PDownloadTask and
        // PersonalDlinkDownloadTask; any other value, null included, yields a VideoDownloadTask.
        // Every path calls setPreview(true) before returning.
        if ("2".equals(transimitType)) {
            VideoDownloadTask task = new PersonalPageDownloadTask(cursor, ratelimiter, mBduss, mUid, calculable);
            task.setPreview(true);
            return task;
        }
        else if ("4".equals(transimitType)) {
            VideoDownloadTask task = new CloudP2PDownloadTask(cursor, ratelimiter, mBduss, mUid, calculable);
            task.setPreview(true);
            return task;
        }
        else if ("7".equals(transimitType)) {
            VideoDownloadTask task = new PersonalDlinkDownloadTask(cursor, ratelimiter, mBduss, mUid, calculable);
            task.setPreview(true);
            return task;
        }

        VideoDownloadTask task = new VideoDownloadTask(cursor, ratelimiter, mBduss, mUid, calculable);
        task.setPreview(true);
        return task;
    }

    @Override
    public void readTaskFields(TransferTask3 task, Cursor cursor) {
        // Unlike the download factory, this does not copy size, remote URL or transmitter type.
        task.mState = cursor.getInt(cursor.getColumnIndex("state"));
        task.mOffset = cursor.getLong(cursor.getColumnIndex("offset_size"));
    }

    @Override
    public int getConcurrency() {
        // Returns -1, where the download factory returns 1.
        return -1;
    }

    @Override
    public String getSortOrder() {
        // Same order as downloads: priority descending, with date descending only among priority-1
        // rows.
        return "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC";
    }

    @Override
    public boolean isPausable() {
        // Preview tasks cannot be paused or resumed, only retried.
        return false;
    }

    @Override
    public boolean isResumable() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
