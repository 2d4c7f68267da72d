/*
 * Writes and reads one account's upload task rows through a ContentResolver, and records files the
 * server reports as uploaded into the cloud file table. Every URI is built from the bduss given to
 * the constructor, so one instance serves one account. Task rows move through integer states: new
 * tasks go in at 100, pauseActiveTasks turns 100 and 104 into 105, resumePausingTasks turns 105
 * back into 100, and updateTaskState sets any state by row id. Upload results flow from
 * insertCacheFileList's JSON into insertUploadSuccess, which filters the path, builds one insert
 * operation and hands it to flushBatch.
 */
package com.baidu.netdisk.transfer.storage;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.localfile.model.UploadSuccessModel;
import com.baidu.netdisk.log.transfer.UploadTransferLog;
import com.baidu.netdisk.transfer.storage.db.UploadContract;
import com.baidu.netdisk.transfer.task.TransferTask3;
import com.baidu.netdisk.transfer.task.TransferTask4;
import com.baidu.netdisk.upload.base.R;
import com.baidu.netdisk.utils.PathUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferStorageOperator {

    /**
     * Matched with contains, so insertUploadSuccess leaves out any uploaded path that has this
     * string anywhere in it, not only at the start.
     */
    private static final String DEFAULT_SAFE_BOX_PATH = "/_pcs_.safebox";

    /* 企业网盘分享目录路径 */
    private static final String ENT_SHARE_DIR_PATH = "/_pcs_.appdata/ent/sharedir";

    /**
     * Same text as the literal tag several log calls below use; only the exception logs in
     * updateTaskState and flushBatch go through this constant.
     */
    private static final String TAG = "UploadTaskProviderHelper";

    /**
     * Also matched with contains, so a workspace folder at any depth keeps the file out of the
     * cloud file table.
     */
    private static final String WORKSPACE_PATH = "/_pcs_.workspace";
    
    /**
     * Account key put into every content URI this class builds; only the constructor sets it, so
     * all rows one instance touches belong to one account.
     */
    private String mBduss;
    
    public TransferStorageOperator(String bduss) {
        mBduss = bduss;
    }

    /**
     * Inserts a row with state 100, the value TransferContract.Tasks names STATE_PENDING, and the
     * current time as date, and returns the URI the provider gives back. TransferTask4 tasks also
     * carry need_override from mConflictStrategy and quality. transmitter_type is written only
     * when non-empty, so a null or empty value leaves that column unset. The values are logged
     * both to logcat and to the upload log before the insert.
     */
    public Uri addUploadingTask(ContentResolver resolver, TransferTask3 uploadTask, boolean isNotNotify) {
        ContentValues values = new ContentValues();
        values.put("type", uploadTask.mType);
        values.put("state", 100);
        values.put("local_url", uploadTask.mFilePath);
        values.put("remote_url", uploadTask.mRemoteUrl);
        values.put("size", uploadTask.mSize);
        if (uploadTask instanceof TransferTask4) {
            TransferTask4 tempTask = (TransferTask4) uploadTask;
            values.put("need_override", tempTask.mConflictStrategy);
            values.put("quality", tempTask.mQuality);
        }

        if (!TextUtils.isEmpty(uploadTask.mTransmitterType)) {
            values.put("transmitter_type", uploadTask.mTransmitterType);
        }
        values.put("date", System.currentTimeMillis());

        Logger2.e("Upload-Module", "【创建传输任务】UploadTaskProviderHelper addUploadingTask values " + values);
        UploadTransferLog.saveUploadLog("【创建传输任务】UploadTaskProviderHelper addUploadingTask values " + values);
        return resolver.insert(UploadContract.UploadTasks.processingUri(mBduss, isNotNotify), values);
    }

    /**
     * Stores a new task in the processing list; with overwrite, the unfinished tasks of the same
     * local file and cloud path are deleted first.
     */
    public Uri insertTask(ContentResolver resolver, TransferTask3 task, boolean overwrite) {
        // Rows already in state 110, the state addPausedTask writes, survive this delete; every
        // other row with the same local and remote path goes, for example a paused duplicate in
        // state 105.
        if (overwrite) {
            resolver.delete(UploadContract.UploadTasks.uriForDeleteFile(mBduss, false),
                "local_url=? AND remote_url=? AND state<>?",
                new String[]{task.mFilePath, task.mRemoteUrl, String.valueOf(110)});
        }
        // The new row is inserted with isNotNotify true whether or not the delete ran.
        return addUploadingTask(resolver, task, true);
    }

    /**
     * 把任务插入到已完成列表
     *
     * @param resolver
     * @param uploadTask
     * @param isNotNotify
     * @return
     */
    public Uri addPausedTask(ContentResolver resolver, TransferTask3 uploadTask, boolean isNotNotify) {
        // Despite the method name, the row goes to the finished URI in state 110 with offset_size
        // set to the full size, so transferred bytes equal the total; unlike addUploadingTask, no
        // date is written here.
        ContentValues values = new ContentValues();
        values.put("type", uploadTask.mType);
        values.put("state", 110);
        values.put("local_url", uploadTask.mFilePath);
        values.put("remote_url", uploadTask.mRemoteUrl);
        values.put("size", uploadTask.mSize);
        values.put("offset_size", uploadTask.mSize);

        if (!TextUtils.isEmpty(uploadTask.mTransmitterType)) {
            values.put("transmitter_type", uploadTask.mTransmitterType);
        }

        /*把数据插入到已完成列表*/
        Uri uri = resolver.insert(UploadContract.UploadTasks.finishedUri(mBduss, isNotNotify), values);
        return uri;
    }

    /**
     * ids are joined with commas straight into the selection, not bound as arguments: [3, 8] gives
     * "_id IN (3,8)". Returns the number of rows the provider reports deleted.
     */
    public int deleteTasksByIds(ContentResolver resolver, boolean isNotNotify, List<Integer> ids) {
        return resolver.delete(UploadContract.UploadTasks.uriForDeleteFile(mBduss, isNotNotify),
            "_id IN (" + TextUtils.join(",", ids) + ")", null);
    }

    /**
     * 更新任务状态
     *
     * @param state         状态
     * @param extraInfoNum  额外信息
     * @param currentTaskId task ID
     * @return
     */
    public int updateTaskState(ContentResolver resolver, long currentTaskId, int state, int extraInfoNum) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        // 0 means leave extra_info_num as it is, so this method cannot store 0 in that column.
        if (extraInfoNum != 0) {
            values.put("extra_info_num", extraInfoNum);
        }
        // Entering 100, 110, 105 or 106 also zeroes rate; other states, such as 104, keep the last
        // rate. For example state 105 with extraInfoNum 3 writes state=105, extra_info_num=3 and
        // rate=0.
        if (state == 100 ||
            state == 110 ||
            state == 105 ||
            state == 106) {
            values.put("rate", 0);
        }
        // Only IllegalStateException is turned into -1; other provider errors still propagate. On
        // success the result is the updated row count, 0 when no row has currentTaskId.
        try {
            return updateTask(resolver, UploadContract.UploadTasks.processingUri(mBduss), currentTaskId,
                values);
        } catch (IllegalStateException e) {
            Logger2.e(TAG, "ignore", e);
            return -1;
        }
    }

    /**
     * Updates the single row whose _id equals currentTaskId at the given uri and returns the row
     * count the provider reports.
     */
    public int updateTask(ContentResolver resolver, Uri uri, long currentTaskId, ContentValues values) {
        return resolver.update(uri, values, "_id=?", new String[]{
                String.valueOf(currentTaskId)
        });
    }

    /**
     * 恢复处于暂停状态的任务
     */
    public void resumePausingTasks(ContentResolver resolver) {
        // Moves every 105 row back to 100 without touching rate, which pauseActiveTasks already
        // zeroed. Because pausing also takes 104 rows to 105, a task that was running comes back
        // as 100, not 104.
        ContentValues values = new ContentValues(1);
        values.put("state", 100);
        resolver.update(UploadContract.UploadTasks.processingUri(mBduss), values, "state=?",
            new String[]{String.valueOf(105)});
    }

    /**
     * Puts both 104 and 100 rows into 105 with rate 0 and returns how many changed, so
     * resumePausingTasks can later bring them all back.
     */
    public int pauseActiveTasks(ContentResolver resolver) {
        ContentValues values = new ContentValues(2);
        values.put("state", 105);
        values.put("rate", 0);
        return resolver.update(UploadContract.UploadTasks.processingUri(mBduss), values, "(state=? OR state=?)",
            new String[]{
                String.valueOf(104),
                String.valueOf(100)
            });
    }

    /**
     * 把MediaFileItem插入相册上传表中
     *
     * @param resolver      ContentResolver
     * @param mediaFileItem MediaFileItem
     * @return
     */
    public Uri insertMediaFileItem(ContentResolver resolver, MediaFileItem mediaFileItem) {
        // Four album-upload columns; date is the file's last modified time, not the insert time
        // used in addUploadingTask.
        ContentValues values = new ContentValues(4);
        values.put("local_url", mediaFileItem.getFilePath());
        values.put("remote_url", mediaFileItem.getRemoteUrl());
        values.put("size", mediaFileItem.getFileSize());
        values.put("date", mediaFileItem.getFileLastModifiedTime());
        return resolver.insert(UploadContract.AlbumUploadUris.uriForBduss(mBduss), values);
    }
    
        
    /**
     * 解析json内容，把上传成功的文件信息插入数据库
     *
     * @param cacheContent
     */
    public void insertCacheFileList(ContentResolver resolver, String cacheContent) {
        try {
            Logger2.d("UploadTaskProviderHelper", "insertCacheFileList---content-->" + cacheContent);
            // When the JSON has a non-empty info field, that field's text is what Gson reads;
            // otherwise the whole content is read as an UploadSuccessModel. Malformed input throws
            // here and is only logged by the catch below, so nothing is inserted.
            String info = new JSONObject(cacheContent).optString("info");
            if (!TextUtils.isEmpty(info)) {
                cacheContent = info;
            }
            UploadSuccessModel uploadSuccessModel = new Gson().fromJson(cacheContent, UploadSuccessModel.class);
            UploadSuccessModel file = uploadSuccessModel;
            insertUploadSuccess(file, resolver);
            Logger2.d("UploadTaskProviderHelper", "insertCacheFileList--->success");
        } catch (Exception exception) {
            Logger2.e("UploadTaskProviderHelper", "insertCacheFileList is exception", exception);
        }
    }

    /**
     * 上传完成后，把返回的文件信息插入云端文件表
     */
    public void insertUploadSuccess(UploadSuccessModel uploadSuccessModel, ContentResolver resolver) {
        // Each early return below drops the record without an error: null model, fs_id of 0 or
        // less, empty path, a path inside the safe box or workspace, or, in an enterprise space, a
        // path under the enterprise share directory.
        if (uploadSuccessModel == null) {
            return;
        }

        String path = uploadSuccessModel.getPath();
        long fsId = uploadSuccessModel.getFs_id();
        if (fsId <= 0) {
            Logger2.d("UploadTaskProviderHelper", "uploadSuccessModel---insert-- file.fs_id -->" + fsId);
            return;
        }
        if (TextUtils.isEmpty(path)) return;
        Logger2.d("UploadTaskProviderHelper", "uploadSuccessModel---insert-- file.path -->" + path);

        /**
         * 保险柜中的文件不存数据库。
         */
        if (path.contains(DEFAULT_SAFE_BOX_PATH)) {
            return;
        }

        /*workspace文件不存库*/
        if (path.contains(WORKSPACE_PATH)) {
            return;
        }

        /*企业网盘分享文件夹不存库*/
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            // Unlike the two contains checks above, this one matches only paths that begin with
            // the share directory.
            if (path.startsWith(ENT_SHARE_DIR_PATH)) {
                return;
            }
        }

        CloudFileProviderHelper helper = new CloudFileProviderHelper(mBduss);
        /**
         * 把信息insert数据库 sliptLastName 方法，保证文件名必须从“/”之后开始算起。
         */
        String fileName = sliptLastName(path);

        if (TextUtils.isEmpty(fileName)) {
            // Taken when sliptLastName returns null or empty, for instance for the root path "/".
            fileName = BaseApplication.mContext.getResources().getString(R.string.get_file_name_errro);
        }
        Logger2.d("UploadTaskProviderHelper", "uploadSuccessModel---insert-- file is -->" + uploadSuccessModel.toString());
        ArrayList<ContentProviderOperation> contentProviderOperationList = new ArrayList<ContentProviderOperation>();
        // ctime and mtime are each passed twice and the parent path is derived from path; the
        // operation inserts into this account's cloud file URI.
        contentProviderOperationList.add(helper.fillFileValues(
            path,
            fileName,
            CloudFileContract.isDirectory(uploadSuccessModel.getIsdir()),
            uploadSuccessModel.getCategory(),
            0,
            String.valueOf(fsId),
            uploadSuccessModel.getCtime(),
            uploadSuccessModel.getMtime(),
            uploadSuccessModel.getCtime(),
            uploadSuccessModel.getMtime(),
            uploadSuccessModel.getMd5(),
            uploadSuccessModel.getSize(),
            PathUtils.getParentPath(path),
            0L,
            0L, 0, 0, "",
            0,
            ContentProviderOperation.newInsert(CloudFileContract.CloudFileUris.getUriWithBduss(mBduss))));
        Logger2.d("UploadTaskProviderHelper", "uploadSuccessModel---insert-->");
        flushBatch(contentProviderOperationList, resolver);
    }

    private void flushBatch(ArrayList<ContentProviderOperation> contentProviderOperationList, ContentResolver resolver) {
        // An empty list does nothing, and the list is cleared only after applyBatch succeeds.
        // RemoteException and OperationApplicationException are logged rather than thrown, so the
        // caller returns normally either way.
        if (contentProviderOperationList.isEmpty()) {
            return;
        }
        try {
            resolver.applyBatch(CloudFileContract.CONTENT_AUTHORITY, contentProviderOperationList);
            contentProviderOperationList.clear();
        } catch (RemoteException e) {
            Logger2.e(TAG, "flush", e);
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
        }
    }

    /**
     * 取路径的最后一段作为文件名
     */
    private String sliptLastName(String path) {
        // Returns null for the root "/" so the caller can substitute its error file name. One
        // trailing connector is dropped before the last segment is taken: with a "/" connector,
        // "/apps/a/" becomes "/apps/a" and then "a"; a path with no connector comes back
        // unchanged.
        if (TextUtils.equals(path, "/")) {
            return null;
        }
        String fileName = path;
        if (path.endsWith(PathUtils.PATH_CONNECTOR)) {
            fileName = path.substring(0, path.length() - 1);
        }
        int pos = fileName.lastIndexOf(PathUtils.PATH_CONNECTOR);
        if (pos != -1) {
            fileName = fileName.substring(pos + 1);
        }
        return fileName;
    }

    /*查询正在上传和等待中的任务*/
    public Cursor queryActiveTasks() {
        // Rows in state 104 or 100, queried through the application context's resolver; the caller
        // owns the cursor and must close it, and ContentResolver.query may return null.
        Cursor cursor = BaseApplication.getContext().getContentResolver().query(
                UploadContract.UploadTasks.processingUri(mBduss),
                null,
                "state = 104 OR state = 100",
                null,
                null);
        return cursor;
    }

    // The name the home screen's transfer badge counts the active uploads by.
    public Cursor getRunningTaskNum() {
        // Returns the cursor itself, not a count; the caller reads the count and closes the
        // cursor.
        return queryActiveTasks();
    }


    /**
     * 获取所有状态是暂停的上传任务
     *
     * @return
     */
    public Cursor getPausingTaskNum() {
        // A cursor over rows in state 105 rather than a number; the caller counts the rows and
        // closes it.
        Cursor c = BaseApplication.getContext().getContentResolver().query(UploadContract.UploadTasks.processingUri(mBduss), null,
            "state = 105", null, null);
        return c;
    }

    /**
     * 删除状态为110的任务
     */
    public void clearFailedTasks() {
        // Deletes every row in state 110, the state addPausedTask writes and insertTask keeps;
        // rows in 106 stay.
        BaseApplication.getContext().getContentResolver().delete(UploadContract.UploadTasks.uriForDeleteFile(mBduss, false),
            "state = ?", new String[]{String.valueOf(110)});
    }
}
