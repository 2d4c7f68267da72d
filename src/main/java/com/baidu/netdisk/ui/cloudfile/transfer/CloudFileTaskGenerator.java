/*
 * Creates download transfer tasks for cloud files. It first looks up any existing rows for the
 * file in the user's download task table, then hands that cursor to TaskFactory. The lookup also
 * decides the task kind. When the generator was built with download type 2 and the file is a
 * video, the lookup marks the file with download type 11 and a computed smooth path. createTask
 * then builds a video task from that path instead of a normal task from the file path.
 */
package com.baidu.netdisk.ui.cloudfile.transfer;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCache;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.transfer.base.ITaskGenerator;
import com.baidu.netdisk.transfer.compress.CloudP2PPathUtils;
import com.baidu.netdisk.transfer.compress.TaskFactory;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;

import java.util.List;

/**
 * 类功能： 网盘文件的下载任务工厂类，具体的实现由TaskFactory来实现。
 */
public class CloudFileTaskGenerator implements ITaskGenerator {
    private static final String TAG = "NetdiskTaskGenerator";
    /**
     * Download type fixed at construction; only the value 2 switches video files to type 11 in the
     * lookup.
     */
    private int downloadType;
    private List<CloudFile> cloudFiles;

    public CloudFileTaskGenerator(List<CloudFile> cloudFiles, int downloadType) {
        this.downloadType = downloadType;
        this.cloudFiles = cloudFiles;
    }

    @Override
    public TransferTask3 createTask(IDownloadable downloadable, String userIdentity, String saveDir) {
        VideoDownloadTask task = null;
        if (downloadable == null || !(downloadable instanceof CloudFile)) {
            KernelLog.d(TAG, "task generate downloadable = " + downloadable);
            return null;
        }
        CloudFile cloudFile = (CloudFile)downloadable;
        Cursor cursor = null;
        try {
            // Must run before the type check below, because the lookup is what sets type 11 and
            // the smooth path on the file.
            cursor = queryDownloadTaskCursor(cloudFile,userIdentity);
            // 下载类型11为边下边播的视频任务
            if (cloudFile.getDownloadType() == 11) {
                task = TaskFactory.createVideoTask(cursor,cloudFile.getSmoothPath(),userIdentity,saveDir);
            } else {
                task = TaskFactory.createNormalTask(cursor,cloudFile.getFilePath(),userIdentity,saveDir);
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; the method then returns null, since the task
            // was never assigned.
            KernelLog.e(TAG, "generator exception:" + e);
        } finally {
            // The cursor is closed here, so TaskFactory must have finished reading it before
            // returning. The cursor can be null when the file path is empty.
            if (cursor != null) {
                cursor.close();
            }
        }
        return task;
    }

    private Cursor queryDownloadTaskCursor (final CloudFile cloudFile,String userIdentity) {
        if (cloudFile == null) {
            return null;
        }
        if (TextUtils.isEmpty(cloudFile.getFilePath())) {
            return null;
        }
        // Doubles single quotes so the path fits inside a quoted SQL literal; for example,
        // /a'b.txt becomes /a''b.txt.
        String filePath = cloudFile.getFilePath().replaceAll("'", "''");
        String selection = "remote_url='" + filePath + "'";
        if (2 == downloadType &&
                FileType.getType(cloudFile.getFileName(), false).equals(FileType.VIDEO)) {
            KernelLog.d(TAG, "mDownloadType = " + downloadType);
            cloudFile.setDownloadType(11);
            String localDirectory = CloudP2PPathUtils
                    .getSmoothDirectory(false);
            SecondPwdInfoCache cache = new SecondPwdInfoCache();
            boolean safePwdSwitch = cache.isSafeBoxPath(cloudFile
                    .getFilePath());
            String smoothPath = CloudP2PPathUtils.buildSmoothPath(
                    cloudFile.getFilePath(),
                    String.valueOf(cloudFile.getFileId()), localDirectory,
                    safePwdSwitch);
            cloudFile.setSmoothPath(smoothPath);
            // The video lookup matches by substring on the URI-encoded path and restricts rows to
            // transmitter_type 3. For example, /v/a b.mp4 is searched as %2Fv%2Fa%20b.mp4.
            selection = "remote_url LIKE '%" + Uri.encode(filePath) + "%' AND transmitter_type=3";
        }

        // The path is embedded directly in the selection string with no selection arguments, so
        // the quote doubling above is what keeps it inside its literal.
        return BaseApplication
                .getContext()
                .getContentResolver()
                .query(TransferContract.DownloadTasks.getTasksUri(userIdentity),
                        new String[]{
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
                                "file_md5"}, selection,
                        null, null);
    }


}
