/*
 * Reads and writes download-task data through a ContentResolver: task rows, per-directory download
 * records, video and share extras, and finished-file records, with every contract URI built from
 * the account token held since construction. Task rows move through integer state codes:
 * insertDownloadTask starts them at 100, insertFinishedTask and updateTaskProgress set 110, the
 * pause methods move 100 and 104 to 105, and the resume methods move 105 or 104 back to 100.
 * Updates by id funnel into updateTaskValuesAt, which falls back to the processing URI. The later
 * query and delete methods fetch their own resolver from the application context instead of taking
 * one.
 */
package com.baidu.netdisk.transfer.storage;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.DownloadPathConfig;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract;
import com.baidu.netdisk.transfer.task.BaseDownloadTask;
import com.baidu.netdisk.transfer.task.DownloadTask;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.VideoDownloadTask;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.IoUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskProviderHelper {
    private static final String TAG = "DownloadTaskProviderHelper";
    /**
     * Account token handed to every contract URI builder here; no method reassigns it.
     */
    private String mBduss;

    public DownloadTaskProviderHelper(String bduss) {
        mBduss = bduss;
    }


    /**
     * Writes the video extras row first, then the task row at state 100 stamped with the current
     * time. priority is set only when positive, so 0 or a negative value leaves the column to the
     * provider. Preview tasks go to the preview table without is_tkbind; other tasks always get
     * is_tkbind as 1 or 0 and go to the processing URI built with isSilently. Returns the URI the
     * provider gives back for the new row.
     */
    public Uri insertDownloadTask(ContentResolver resolver, DownloadTask task, boolean isSilently, boolean isPreView) {
        insertVideoExtras(resolver, task);
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("state", 100);
        values.put("local_url", task.mFilePath);
        values.put("remote_url", task.mRemoteUrl);
        values.put("size", task.mSize);
        values.put("transmitter_type", task.mTransmitterType);
        values.put("date", System.currentTimeMillis());
        values.put("file_md5", task.mFileMd5);
        if (task.mPriority > 0) {
            values.put("priority", task.mPriority);
        }

        Uri uri;
        if (isPreView) {
            uri = resolver.insert(PreviewContract.PreviewTasks.buildTasksUri(mBduss), values);
        } else {
            //添加是否tkbind任务标志
            if (task.mIsTkbind) {
                values.put("is_tkbind", 1);
            } else {
                values.put("is_tkbind", 0);
            }
            uri = resolver.insert(TransferContract.DownloadTasks.getProcessingUriWithNotify(mBduss, isSilently), values);
        }

        return uri;
    }

    /**
     * 校验全路径指定目录是否已经下载
     */
    private boolean isDirDownloaded(ContentResolver resolver, String dirFullPath) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(TransferContract.DownloadDirs.buildDirsUri(mBduss),
                    new String[]{
                            "source_dir_path"
                    },
                    "source_dir_path=? AND source_dir_path=remote_url AND state=110",
                    new String[]{
                            dirFullPath
                    },
                    null
            );
            if (cursor != null) {
                Logger2.d(TAG, "查询到的数据个数：" + cursor.getCount());
                return cursor.getCount() > 0;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeIO(cursor);
        }
        return false;
    }

    /**
     * 拆分出从 dir 开始直到 dirFullPath 所在目录为止的各级目录路径
     */
    public List<String> splitDirPaths(String dir, String dirFullPath) {
        String path = dirFullPath.substring(dir.length());
        String[] arry = path.split(FileUtils2.PATH_CONNECTOR);
        List<String> dirs = new ArrayList<>();
        dirs.add(dir);
        dir += FileUtils2.PATH_CONNECTOR;
        // Last index visited; stopping one short of the final piece keeps the file name out, and
        // at this index no trailing separator is appended.
        final int length = arry.length - 2;
        for (int i = 0; i <= length; i++) {
            if (arry[i].equals("")) {
                continue;
            }
            dir += arry[i];
            Logger2.d(TAG, "dir = " + dir);
            dirs.add(dir);
            if (i != length) {
                dir += FileUtils2.PATH_CONNECTOR;
            }
        }
        return dirs;
    }

    /**
     * 插入目录结构类用来记录文件下载的结构状态
     */
    public void insertDirectories(final ContentResolver resolver, TransferTask3 task, List<String> dirList, int state) {
        Logger2.d(TAG, "List<dir> = " + dirList);
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(dirList.size());
        Uri uri = TransferContract.DownloadDirs.buildDirsUri(mBduss);
        long date = System.currentTimeMillis();
        String defaultSaveDir = DownloadPathConfig.getDefaultDirectory(BaseApplication.mContext);
        for (String dir : dirList) {
            ContentValues values = new ContentValues();
            values.put("remote_url", dir);
            values.put("local_url", defaultSaveDir + dir);
            values.put("source_dir_path", task.getSourceDirPath());
            // Parent is the prefix through the last separator, e.g. "/a/b/c" gives "/a/b/" with
            // "/" as the separator; a path with no separator gets an empty parent because
            // lastIndexOf returns -1.
            values.put("parent_path", dir.substring(0, dir.lastIndexOf(FileUtils2.PATH_CONNECTOR) + 1));
            values.put("state", state);
            values.put("date", date);
            Logger2.d(TAG, "values = " + values);
            operations.add(ContentProviderOperation.newInsert(uri).withValues(values).build());
        }
        try {
            resolver.applyBatch(BaseContract.CONTENT_AUTHORITY, operations);
            Logger2.d(TAG, "插入文件夹结构:defaultSaveDir = " + defaultSaveDir + ",dirsUri=" + uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only tasks that are BaseDownloadTask instances get a row; any other task returns without
     * writing. local_url and old_local_path both take mFilePath, the same value the callers then
     * write as the task row's local_url, so the two rows share that path.
     */
    private void insertVideoExtras(ContentResolver resolver, DownloadTask task) {
        if (!(task instanceof BaseDownloadTask)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("local_url", task.mFilePath);
        BaseDownloadTask base = (BaseDownloadTask) task;
        values.put("video_type", base.getVideoType());
        values.put("old_local_path", task.mFilePath);
        values.put("pcs_path", base.getPcsPath());
        values.put("origin_size", base.getOriginSize());
        values.put("origin_path", base.getOriginPath());
        values.put("share_fid", base.getShareFid());
        values.put("share_id", base.getShareId());
        values.put("share_path", base.getSharePath());
        values.put("share_uk", base.getShareUk());
        values.put("during", base.getDuration());
        // group chat params
        values.put("from_uk", base.getFromUk());
        values.put("message_id", base.getMsgId());
        values.put("group_id_conversation_uk", base.getGroupIdConversationUk());
        values.put("message_type", base.getMsgType());
        Logger2.d(TAG, "SmoothVideoDownloadTask==values = " + values.toString());
        Logger2.d(TAG, "SmoothVideoDownloadTask getVideoType:" + base.getVideoType() + " ,getOrignSize:" + base.getOriginSize());
        resolver.insert(TransferContract.DownloadSmoothVideoTasks.getSmoothVideoUri(mBduss), values);
    }


    /**
     * Inserts a task that is already complete: state 110 and offset_size equal to size. Unlike
     * insertDownloadTask it sets no date and no is_tkbind, and it writes to the finished URI built
     * with isSilently; video extras are still written first.
     */
    public Uri insertFinishedTask(ContentResolver resolver, VideoDownloadTask task, boolean isSilently) {
        insertVideoExtras(resolver, task);
        ContentValues values = new ContentValues();
        values.put("type", 1);
        values.put("state", 110);
        values.put("local_url", task.mFilePath);
        values.put("remote_url", task.mRemoteUrl);
        values.put("offset_size", task.mSize);
        values.put("size", task.mSize);
        values.put("transmitter_type", task.mTransmitterType);
        values.put("file_md5", task.mFileMd5);
        if (task.mPriority > 0) {
            values.put("priority", task.mPriority);
        }
        return resolver.insert(TransferContract.DownloadTasks.getFinishedUri(mBduss, isSilently), values);
    }

    /**
     * Marks the task complete by setting state 110 and offset_size to the full size, on the
     * processing URI. Unlike updateTaskStateWithInfo it leaves rate and date unchanged.
     */
    public void updateTaskProgress(ContentResolver resolver, VideoDownloadTask task) {
        ContentValues values = new ContentValues();
        values.put("state", 110);
        values.put("offset_size", task.mSize);
        if (task.mPriority > 0) {
            values.put("priority", task.mPriority);
        }
        updateTaskValues(resolver, task.mTaskId, values);
    }

    public void deleteTasks(ContentResolver resolver, boolean isSilently, List<Integer> ids) {
        deleteTasksForType(resolver, isSilently, ids, false);
    }

    /**
     * Picks the preview or regular delete URI, both built with isSilently, deletes the given ids
     * and logs the elapsed milliseconds.
     */
    public void deleteTasksForType(ContentResolver resolver, boolean isSilently, List<Integer> ids, boolean isPreview) {
        long start = System.currentTimeMillis();
        Uri uri;
        if (isPreview) {
            uri = PreviewContract.PreviewTasks.buildDeleteFileUri(mBduss, isSilently);
        } else {
            uri = TransferContract.DownloadTasks.getDeleteTasksUri(mBduss, isSilently);
        }
        deleteTasksByIds(resolver, uri, ids);
        Logger2.d(TAG, "耗时:" + (System.currentTimeMillis() - start));
    }

    /**
     * Ids are joined into a literal list instead of bound arguments, which is why whereArgs is
     * null: [3, 7] gives the selection "_id IN (3,7)".
     */
    private void deleteTasksByIds(ContentResolver resolver, Uri uri, List<Integer> ids) {
        String ids1 = TextUtils.join(",", ids);
        String condition = "_id IN (" + ids1 + ")";
        resolver.delete(uri, condition, null);
    }

    /**
     * Returns the number of processing rows whose remote_url changed, 0 if the id matches none.
     */
    public int updateRemoteUrl(ContentResolver resolver, long id, String url) {
        ContentValues values = new ContentValues();
        values.put("remote_url", url);
        return updateTaskValues(resolver, id, values);
    }

    /**
     * Passes a null URI, which updateTaskValuesAt replaces with the processing URI.
     */
    public int updateTaskState(ContentResolver resolver, long id, int state, int extraInfoNum) {
        return updateTaskStateAt(resolver, null, id, state, extraInfoNum);
    }

    /**
     * @param resolver      ContentResolver
     * @param processingUri 基于此参数,可以将state状态改变写入其他数据库
     * @param id            DownloadTasks.ID
     * @param state         目标state
     * @param extraInfoNum  目标extra_info_num
     * @return int
     */
    public int updateTaskStateAt(ContentResolver resolver, Uri processingUri, long id, int state, int extraInfoNum) {
        return updateTaskStateWithInfo(resolver, processingUri, id, state, extraInfoNum, null, 0);
    }

    /**
     * @param resolver           ContentResolver
     * @param processingUri      基于此参数,可以将state状态改变写入其他数据库
     * @param id                 DownloadTasks.ID
     * @param state              目标state
     * @param extraInfoNum       目标extra_info_num
     * @param extraInfo          目标extra_info
     * @param extraInfoOriginNum 记录 起初 extraInfoNum
     * @return int
     */
    public int updateTaskStateWithInfo(ContentResolver resolver, Uri processingUri, long id, int state, int extraInfoNum, String extraInfo, int extraInfoOriginNum) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        if (extraInfoNum != 0) {
            values.put("extra_info_num", extraInfoNum);
            values.put("extra_info", extraInfo);
        }
        if (0 != extraInfoOriginNum) {
            values.put("extra_info_original_num", extraInfoOriginNum);
        }
        switch (state) {
            case 100:
                values.put("rate", 0);
                break;
            case 110:
            case 105:
            case 106:
                values.put("rate", 0);
                values.put("date", System.currentTimeMillis());
                break;
            default:
                break;

        }
        return updateTaskValuesAt(resolver, processingUri, id, values);
    }

    /**
     * Always targets the processing URI; use updateTaskValuesAt for another table.
     */
    public int updateTaskValues(ContentResolver resolver, long id, ContentValues values) {
        return updateTaskValuesAt(resolver, TransferContract.DownloadTasks.getProcessingUri(mBduss), id, values);
    }

    /**
     * @param resolver ContentResolver
     * @param uri      实际数据操作url
     * @param id       DownloadTasks.ID
     * @param values   ContentValues
     * @return int
     */
    public int updateTaskValuesAt(ContentResolver resolver, Uri uri, long id, ContentValues values) {
        if (uri == null) {
            uri = TransferContract.DownloadTasks.getProcessingUri(mBduss);
        }
        Logger2.w(TAG, "uri=》" + uri);
        return resolver.update(uri, values, "_id=?", new String[]{
                String.valueOf(id)
        });
    }

    /**
     * Moves every task at state 104 or 100 to 105 and zeroes rate on the processing URI, returning
     * the count.
     */
    public int pauseActiveTasks(ContentResolver resolver) {
        ContentValues values = new ContentValues(2);
        values.put("state", 105);
        values.put("rate", 0);
        return resolver.update(TransferContract.DownloadTasks.getProcessingUri(mBduss), values,
                "state=" + String.valueOf(104) + " OR "
                        + "state=" + String.valueOf(100),
                null);
    }

    /**
     * Same change as pauseActiveTasks, but sent to the scheduler URI with the OR clause in
     * parentheses.
     */
    public int pauseAllActiveTasks(ContentResolver resolver) {
        ContentValues values = new ContentValues(2);
        values.put("state", 105);
        values.put("rate", 0);
        return resolver.update(TransferContract.DownloadTasks.getSchedulerUri(mBduss), values,
                "(" + "state=" + String.valueOf(104) + " OR "
                        + "state=" + String.valueOf(100) + ")",
                null);
    }

    /**
     * Moves state 105 back to 100 on the processing URI; rate is not touched and the row count is
     * discarded.
     */
    public void resumePausedTasks(ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put("state", 100);
        resolver.update(TransferContract.DownloadTasks.getProcessingUri(mBduss), values, "state=?",
                new String[]{
                        String.valueOf(105)
                });
    }

    /**
     * Moves state 104 to 100 on the processing URI; rows at 105 are left alone.
     */
    public void resumeDownloadingTasks(ContentResolver resolver) {
        ContentValues values = new ContentValues();
        values.put("state", 100);
        resolver.update(TransferContract.DownloadTasks.getProcessingUri(mBduss), values, "state=?",
                new String[]{
                        String.valueOf(104)
                });
    }

    /**
     * The caller supplies the target URI, so unlike most methods here this one does not scope the
     * insert by the account token.
     */
    public Uri insertTaskFile(Uri uri, ContentResolver resolver, String serverPath, String fileTrueMd5, String localPath,
                              long lastModifyTime) {
        ContentValues values = new ContentValues();
        values.put("server_path", serverPath);
        values.put("file_true_md5", fileTrueMd5);
        values.put("local_path", localPath);
        values.put("local_last_modify_time", lastModifyTime);

        return resolver.insert(uri, values);
    }

    /**
     * Case-insensitive exact match on server_path via COLLATE NOCASE; the caller owns and must
     * close the returned cursor.
     */
    public Cursor queryTaskFilesByServerPath(ContentResolver resolver, String serverPath) {
        return resolver.query(TransferContract.DownloadTaskFiles.getFinishedFilesUri(mBduss),
                TransferContract.DownloadTaskFiles.Query.PROJECTION,
                "server_path=? COLLATE NOCASE", new String[]{
                        serverPath
                }, null);
    }

    /**
     * Same NOCASE exact match on remote_url, against the finished URI built with false; the caller
     * closes the cursor.
     */
    public Cursor queryFinishedTaskByRemoteUrl(ContentResolver resolver, String remoteUrl) {
        return resolver.query(TransferContract.DownloadTasks.getFinishedUri(mBduss, false),
                TransferContract.DownloadTasks.FinishedQuery.PROJECTION, "remote_url"
                        + "=? COLLATE NOCASE", new String[]{
                        remoteUrl
                }, null);
    }

    /**
     * Substring match: each path is wrapped in % wildcards and a row matching either one is
     * returned. The caller closes the cursor.
     */
    public Cursor queryFinishedTasksByLocalPath(ContentResolver resolver, String localPath, String localPathVideo) {
        return resolver.query(TransferContract.DownloadTasks.getFinishedUri(mBduss, false),
                TransferContract.DownloadTasks.FinishedQuery.PROJECTION,
                "local_url LIKE ? OR local_url LIKE ?",
                new String[]{
                        "%" + localPath + "%", "%" + localPathVideo + "%"
                }, null);
    }

    /**
     * 返回是否有任务下载此文件。
     */
    public boolean hasTaskWithLocalUrl(ContentResolver resolver, String localPath) {
        Cursor cursor = resolver.query(TransferContract.DownloadTasks.getProcessingUri(mBduss),
                TransferContract.Tasks.CommonQuery.PROJECTION,
                "local_url=? COLLATE NOCASE", new String[]{
                        localPath
                }, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
            return false;
        } finally {
            cursor.close();
        }

    }

    /***
     * 查询预览任务是否有下载
     */
    public boolean hasPreviewTaskWithLocalUrl(ContentResolver resolver, String localPath) {
        Cursor cursor = resolver.query(TransferContract.DownloadTasks.getFinishedUri(mBduss, true),
                TransferContract.Tasks.CommonQuery.PROJECTION,
                "local_url=? COLLATE NOCASE", new String[]{
                        localPath
                }, null);
        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
            return false;
        } finally {
            cursor.close();
        }

    }

    /**
     * Builds a literal IN list of server paths instead of bound arguments: empty paths are skipped
     * and each single quote is doubled, so it's becomes 'it''s'. A comma goes in only once the
     * builder is longer than " IN(", i.e. after the first path. If every path is empty the
     * selection ends as "server_path IN() COLLATE NOCASE".
     */
    public Cursor queryTaskFilesByPaths(ContentResolver resolver, ArrayList<CloudFile> fileList) {
        StringBuilder whereCondition = new StringBuilder(" IN(");

        int count = fileList.size();
        for (int i = 0; i < count; i++) {
            CloudFile file = fileList.get(i);
            String filePath = file.getFilePath();
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            if (whereCondition.length() > " IN(".length()) {
                whereCondition.append(",");
            }
            whereCondition.append("'" + filePath.replaceAll("'", "''") + "'");
        }
        whereCondition.append(")");
        return resolver.query(TransferContract.DownloadTaskFiles.getFinishedFilesUri(mBduss),
                TransferContract.DownloadTaskFiles.Query.PROJECTION,
                "server_path" + whereCondition.toString() + " COLLATE NOCASE",
                null, null);
    }

    /**
     * 根据fgid查询p2p文件是否已经下载
     */
    public boolean hasTaskWithP2pFgid(ContentResolver resolver, Uri uri, String fgid) {
        if (TextUtils.isEmpty(fgid)) {
            return false;
        }
        Cursor cursor = resolver.query(uri,
                new String[]{"_id"},
                "p2p_fgid=?",
                new String[]{
                        String.valueOf(fgid)
                },
                null);

        if (cursor == null) {
            return false;
        }
        try {
            if (cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger2.e(TAG, "", e);
            return false;
        } finally {
            cursor.close();
        }
    }

    /**
     * 获取正在下载的任务
     */
    public Cursor getDownloadingTaskNum() {
        final Context mContext = BaseApplication.getContext();
        final ContentResolver mResolver = mContext.getContentResolver();

        return mResolver.query(TransferContract.DownloadTasks.getProcessingUri(mBduss), null,
                "state = 104 OR state = 100", null, null);
    }

    /**
     * 获取暂停的任务
     */
    public Cursor getPausingTaskNum() {
        final Context mContext = BaseApplication.getContext();
        final ContentResolver mResolver = mContext.getContentResolver();
        return mResolver.query(TransferContract.DownloadTasks.getProcessingUri(mBduss), null,
                "state = 105", null, null);
    }

    /*
     * 删除数据表中的已完成任务
     */
    public void deleteFinishedTasks() {
        final Context mContext = BaseApplication.getContext();
        final ContentResolver mResolver = mContext.getContentResolver();
        mResolver.delete(TransferContract.DownloadTasks.getDeleteTasksUri(mBduss, false),
                "state = ?",
                new String[]{
                        String.valueOf(110)
                });
    }

    /*
     * 查询所有完成的任务
     * @return Cursor
     */
    public Cursor queryFinishedTasks(boolean includeLocalDeleted) {
        String where;
        String[] whereArgs;
        final Context mContext = BaseApplication.getContext();
        final ContentResolver mResolver = mContext.getContentResolver();
        if (includeLocalDeleted) {
            where = "state = ?";
            whereArgs = new String[]{String.valueOf(110)};
        } else {
            where = "state = ? AND is_local_delete <> ?";
            whereArgs = new String[]{String.valueOf(110), String.valueOf(1)};
        }
        return mResolver.query(TransferContract.DownloadTasks.getTasksUri(mBduss),
                null,
                where,
                whereArgs,
                null);
    }

    /*
     * 批量更新完成的任务为本地已删除
     */
    public void updateFinishedTaskAsDeleted(ArrayList<ContentProviderOperation> operations) {
        final Context mContext = BaseApplication.getContext();
        final ContentResolver mResolver = mContext.getContentResolver();
        try {
            mResolver.applyBatch(BaseContract.CONTENT_AUTHORITY, operations);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }
}
