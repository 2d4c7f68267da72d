/*
 * Finds or creates the TransferTask3 for one CloudFile picked from a share or album. Video
 * downloads (type 2) are looked up by their smooth server path. Otherwise the trimmed download
 * link decides. Without a file list, a task is built straight from that link. With a file list,
 * stored download tasks whose remote_url contains the link are queried first, and TaskFactory
 * builds the task from that cursor. Any input that is not a CloudFile yields null.
 */
package com.baidu.netdisk.ui.personal.download;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.helper.TaskFactory;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;

import java.util.List;

/**
 * create download task
 *
 */
public class PersonalDlinkTaskGenerator implements ITaskGenerator {

    private static final String TAG = "PersonalDlinkTaskGenerator";

    private String mUk;
    private String mShareId;
    private String mAlbumId;
    private int mDownloadType;
    /**
     * Only whether it is null matters in createTask: a non-null list selects the database lookup.
     */
    private List<CloudFile> mCloudFiles;

    public PersonalDlinkTaskGenerator(String uk, String shareId, String albumId, int downloadType) {
        mUk = uk;
        mShareId = shareId;
        mAlbumId = albumId;
        mDownloadType = downloadType;
    }

    public PersonalDlinkTaskGenerator(List<CloudFile> files, String uk, String shareId, String albumId, int downloadType) {
        mUk = uk;
        mShareId = shareId;
        mAlbumId = albumId;
        mDownloadType = downloadType;
        mCloudFiles = files;
    }

    @Override
    public TransferTask3 createTask(IDownloadable downloadable, String bduss, String uid) {
        TransferTask3 downloadTask = null;
        Cursor c = null;
        if (downloadable != null && downloadable instanceof CloudFile) {
            CloudFile file = (CloudFile) downloadable;
            // 视频，按 smooth 路径生成任务
            if (mDownloadType == 2) {
                String suffix = CloudP2PPathUtils.getSmoothType(false);
                // The smooth key is passed empty and the file id is always converted, so a file id
                // of 0 goes in as the text 0.
                downloadTask = TaskFactory.getTaskByServerPath(CloudP2PPathUtils
                                .getSmoothPath(file.getFilePath(), mUk, mShareId, "", mAlbumId,
                                                String.valueOf(file.getFileId()), suffix), bduss,uid);
                return downloadTask;
            }
            // 普通分享下载，按 dlink 生成任务
            if (mCloudFiles == null) {
                downloadTask = TaskFactory.createTaskByUrl(TaskFactory.trimDlink(file.getFileDlink()), bduss,uid);
                return downloadTask;
            }
            // 先从数据库中获取相同记录
            try {
                // The cursor may be null when the link is empty; it is passed on as is. Any
                // exception leaves downloadTask null, and the finally block closes a non-null
                // cursor in every case.
                c = queryTaskCursor(file, bduss);
                // 有记录按记录生成DownloadTask
                downloadTask = TaskFactory.createTaskFromCursor(c,
                        TaskFactory.trimDlink(file.getFileDlink()), bduss,uid);
            } catch (Exception e) {
                Logger2.e(TAG, "getDownloadTaskByServerPath e:" + e);
            } finally {
                if (c != null) {
                    c.close();
                }
            }
            return downloadTask;
        } else {
            Logger2.d(TAG, "task generate downloadable = " + downloadable);
        }
        return null;
    }

    private Cursor queryTaskCursor(CloudFile cloudFile, String bduss) {
        if (cloudFile == null) {
            return null;
        }
        String trimmedDlink = null;
        // Type 2 never searches by link. Otherwise the trimmed link is matched as a substring,
        // e.g. %abc% finds any remote_url containing abc.
        if (mDownloadType != 2 && !TextUtils.isEmpty(cloudFile.dlink)) {
            trimmedDlink = TaskFactory.trimDlink(cloudFile.dlink);
        }
        if (TextUtils.isEmpty(trimmedDlink)) {
            return null;
        }
        return BaseApplication.getInstance().getContentResolver().query(
                TransferContract.DownloadTasks.getTasksUri(bduss),
                TransferContract.DownloadTasks.Query.PROJECTION,
                "remote_url LIKE ?", new String[]{"%" + trimmedDlink + "%"}, null);
    }
}
