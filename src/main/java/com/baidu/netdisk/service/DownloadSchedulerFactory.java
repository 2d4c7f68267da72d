/*
 * Turns rows of the download-task table into download tasks for a scheduler. getContentUri,
 * getProjection and getSortOrder define the query. createTask picks a task class from
 * transmitter_type, consulting the smooth-video table for type "3", and readTaskFields copies row
 * state onto a task. All URIs are scoped by mBduss from the constructor, and getFallbackUri points
 * at the deleted-tasks table for the same user. The factory reports a concurrency of 1 and allows
 * pause, resume and retry.
 */
package com.baidu.netdisk.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.cloudp2p.task.CloudP2PDownloadTask;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.log.transfer.ITransferCalculable;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.ApkDownloadSchedulerFactory;
import com.baidu.netdisk.transfer.task.BaseDownloadTask;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.transfer.task.dispatch.transmit.DownloadTransmitTask;
import com.baidu.netdisk.transfer.transmitter.ratelimiter.IRateLimitable;
import com.baidu.netdisk.transfer.helper.TaskFactory;
import com.baidu.netdisk.ui.cloudp2p.task.CloudP2PVideoDownloadTask;
import com.baidu.netdisk.ui.personal.download.PersonalPageDownloadTask;

import java.io.File;

/**
 * 下载调度器工厂，根据数据库中的下载记录创建下载任务
 */
public class DownloadSchedulerFactory extends ApkDownloadSchedulerFactory {

    private static final String TAG = "DownloadSchedulerFactory";

    public DownloadSchedulerFactory(ContentResolver resolver, String bduss, String uid) {
        super(resolver, bduss, uid);
    }

    /**
     * 调度器中关心的参数
     */
    @Override
    public String[] getProjection() {
        // createTask and readTaskFields read columns by name, so every column they use must appear
        // here; a missing one makes getColumnIndex return -1.
        return new String[]{
                "_id",
                "local_url",
                "transmitter_type",
                "state",
                "type",
                "size",
                "offset_size",
                "remote_url",
                "date",
                "priority",
                "file_md5",
                "is_p2p_failed",
                "p2p_fgid",
                "is_p2p_task",
                "is_download_sdk_task",
                };
    }

    /**
     * 获取调度数据库的地址
     */
    @Override
    public Uri getContentUri() {
        return TransferContract.DownloadTasks.getSchedulerUri(mBduss);
    }

    /**
     * 创建传输任务对象
     *
     * @param cursor 查询到的数据库记录
     * @return 下载对象
     */
    @Override
    public TransferTask3 createTask(Context context, Cursor cursor, IRateLimitable ratelimiter, ITransferCalculable calculable) {
        String transmitterType = cursor.getString(cursor.getColumnIndex("transmitter_type"));
        String localUrl = cursor.getString(cursor.getColumnIndex("local_url"));
        // The task directory comes from the local path with a trailing slash added, so configFile
        // is "<dir>/config".
        String taskDir  = TaskFactory.getTaskDir(localUrl) + '/';
        String configFile =  taskDir+ "config";
        boolean isRar = false;
        try {
            // An existing config file sets isRar; if File throws, the error is only logged and
            // isRar stays false, so a type "3" row still takes the video branch.
            isRar = new File(configFile).exists();
        } catch (Exception e) {
            KernelLog.d(TAG, "new file fail " + e);
        }
        // 类型为 3 且任务目录下没有 config 文件时，按视频记录的类型创建任务
        if ("3".equals(transmitterType) && !isRar) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String remoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
            long size = cursor.getLong(cursor.getColumnIndex("size"));
            ContentResolver resolver = contentResolver;
            // Looks for a smooth-video row with the same local_url; its first row, if any, decides
            // which task class is built.
            Cursor videoCursor = resolver.query(TransferContract.DownloadSmoothVideoTasks.getSmoothVideoUri(mBduss), TransferContract.DownloadSmoothVideoTasks.Query.PROJECTION,
                    "local_url=?", new String[]{localUrl}, null);
            // A null cursor falls back to a plain BaseDownloadTask of type 2, the same result as
            // an empty cursor below.
            if (videoCursor == null) {
                BaseDownloadTask task = new BaseDownloadTask(localUrl, remoteUrl, size,
                        2, ratelimiter, mBduss, mUid, calculable);
                task.mTaskId = id;
                return task;
            }
            try {
                // The finally block closes the cursor on every exit, including the returns inside
                // the switch.
                if (videoCursor.moveToFirst()) {
                    // Values here are read by position, so they depend on the column order of
                    // TransferContract.DownloadSmoothVideoTasks.Query.PROJECTION.
                    long totalSize = videoCursor.getLong(4);
                    int videoType =  videoCursor.getInt(0);
                    String videoUrl = videoCursor.getString(3);
                    KernelLog.d("DownloadFactory", "videoType:" + videoType);
                    // Only videoType 2 (BaseDownloadTask plus video parameters) and 4
                    // (CloudP2PVideoDownloadTask plus P2P sizes) produce a task; any other value
                    // makes createTask return null.
                    switch (videoType) {
                        case 2:
                            BaseDownloadTask task = new BaseDownloadTask(localUrl, remoteUrl,
                                    size, videoType, ratelimiter, mBduss, mUid, calculable);
                            task.mTaskId = id;
                            // setParams receives the string at column 2, the total size and the
                            // video URL from the same video row.
                            task.setParams(videoCursor.getString(2), totalSize, videoUrl);
                            return task;
                        case 4:
                            CloudP2PVideoDownloadTask cloudP2PDownloadTask = new CloudP2PVideoDownloadTask(localUrl, remoteUrl,
                                    size, videoType, ratelimiter, mBduss, mUid, calculable);
                            cloudP2PDownloadTask.mTaskId = id;
                            // The P2P sizes, the local-convert flag and fgid come from columns 9
                            // and 11 to 14 of the video row.
                            long totalP2Psize = videoCursor.getLong(11);
                            long downloadP2Psize = videoCursor.getLong(13);
                            long switchP2Psize = videoCursor.getLong(12);
                            int isLocalConvert = videoCursor.getInt(14);
                            String fgid = videoCursor.getString(9);
                            cloudP2PDownloadTask.initP2pParams(totalP2Psize, downloadP2Psize, switchP2Psize, isLocalConvert, fgid, totalSize, videoUrl);
                            return cloudP2PDownloadTask;
                        default:
                            // 未知的视频类型不创建任务
                            return null;
                    }
                }
            } finally {
                videoCursor.close();
            }
            // Reached only when the video cursor has no rows.
            BaseDownloadTask task = new BaseDownloadTask(localUrl, remoteUrl, size,
                    2, ratelimiter, mBduss, mUid, calculable);
            task.mTaskId = id;
            return task;
        }

        /**
         * 如果是个人页的视频，则返回个人页的下载对象
         */
        if ("2".equals(transmitterType)) {
            return new PersonalPageDownloadTask(cursor, ratelimiter, mBduss, mUid, calculable);
        }
        
        /**
         * Cloud P2P 任务
         */
        if ("4".equals(transmitterType)) {
            return new CloudP2PDownloadTask(cursor, ratelimiter, mBduss, mUid, calculable);
        }
        
        //分享目录转存任务
        
        if ("5".equals(transmitterType)) {
        	// Types "5" and "6" both build a DownloadTransmitTask from the row.
        	return new DownloadTransmitTask(cursor, ratelimiter, mBduss, mUid, calculable);
        }
        
        //DOWNLOAD CENTER分享目录转存任务
        if ("6".equals(transmitterType)) {
            return new DownloadTransmitTask(cursor, ratelimiter, mBduss, mUid, calculable);
        }

        // Any other transmitter_type, including null and a "3" row whose config file exists,
        // becomes a VideoDownloadTask.
        return new VideoDownloadTask(cursor, ratelimiter, mBduss, mUid, calculable);
    }

    @Override
    public void readTaskFields(TransferTask3 task, Cursor cursor) {
        // State, offset, size and remote URL are copied by name; the cast below requires task to
        // be a VideoDownloadTask or a subclass, and forces its preview flag off.
        task.mState = cursor.getInt(cursor.getColumnIndex("state"));
        task.mOffset = cursor.getLong(cursor.getColumnIndex("offset_size"));
        task.mSize = cursor.getLong(cursor.getColumnIndex("size"));
        task.mRemoteUrl = cursor.getString(cursor.getColumnIndex("remote_url"));
        ((VideoDownloadTask) task).setPreview(false);
        
        int p2pRidIndex = cursor.getColumnIndex("p2p_fgid");
        if (p2pRidIndex > 0) {
            task.p2pFgid = cursor.getString(p2pRidIndex);
        }

        // is_p2p_failed is optional: an absent column leaves isP2pFailed unchanged, a stored 1
        // sets it true and any other value sets it false.
        int p2pFailedIndex = cursor.getColumnIndex("is_p2p_failed");
        if (p2pFailedIndex >= 0) {
            task.isP2pFailed = (1 == cursor.getInt(p2pFailedIndex));
        }

        // transmitter_type must also be in the projection, or getColumnIndex returns -1.
        task.mTransmitterType = cursor.getString(cursor.getColumnIndex("transmitter_type"));
    }

    /**
     * @return 记录下载已提供删除操作的URI
     */
    @Override
    public Uri getFallbackUri() {
        return TransferContract.DeletedTasks.getDeletedUri(mBduss);
    }

    @Override
    public int getConcurrency() {
        // Concurrency 1, where the preview factory returns -1.
        return 1;
    }

    @Override
    public String getSortOrder() {
        // Higher priority first; among priority-1 rows the newer date comes first, while all other
        // priorities compare as 0 and have no date order. Example: rows (1, date 200), (1, date
        // 100) and (0, any date) sort in that order.
        return "priority DESC,CASE WHEN priority=1 THEN date ELSE 0 END DESC";
    }

    @Override
    public boolean isPausable() {
        // Download tasks can be paused, resumed and retried; preview tasks allow only retry.
        return true;
    }

    @Override
    public boolean isResumable() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return true;
    }
}
