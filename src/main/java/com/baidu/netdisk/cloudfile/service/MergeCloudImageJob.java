/*
 * Copies cloud image and video rows that are missing from the cloud image table into it, then
 * records in AppConfig4 that the merge has run. performExecute reads the merge type from the
 * intent and collects the fs ids already stored through queryExistIds. It then loads the remaining
 * image, video or media rows through queryCloudFiles and feeds them to processInsertImageFiles in
 * batches of BATCH_SIZE. mType is set at the start of performExecute and read by queryCloudFiles
 * and saveMergeConfig, so it must be set before either runs. Any exception ends the run before the
 * flags are saved, though batches already applied stay in place.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.baidu.netdisk.base.storage.config.CloudImageConfig;
import com.baidu.netdisk.cloudfile.base.CloudFileConfig3;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MergeCloudImageJob extends BaseReportJob {
    private static final String TAG = "MergeCloudImageJob";

    @Override
    protected void performExecute() throws Exception {
        try {
            // The type decides both which rows are read and which flags are saved; a missing extra
            // means TYPE_IMAGE.
            mType = mIntent.getIntExtra("extra_cloud_image_merge_type", TYPE_IMAGE);
            ArrayList<String> imageFileList = new ArrayList<>();
            queryExistIds(imageFileList);
            ArrayList<CloudFile> sourceList = new ArrayList<>();
            queryCloudFiles(imageFileList, sourceList);
            List<CloudFile> list = new LinkedList<>();
            int sourceSize = sourceList.size();
            for (int i = 0; i < sourceSize; i++) {
                CloudFile cloudFile = sourceList.get(i);
                list.add(cloudFile);
                // The shared list is flushed at every BATCH_SIZE-th item; processInsertImageFiles
                // clears it after applying a batch, so the next batch starts from an empty list.
                if ((i + 1) % BATCH_SIZE == 0) {
                    processInsertImageFiles(list);
                }
            }
            // Flushes the remainder: with 1000 files, batches go out at the 400th and 800th item
            // and this call inserts the last 200; an empty list returns at once.
            processInsertImageFiles(list);
        } catch (Exception e) {
            Logger2.e(TAG, "MG DBG MergeCloudImageJob", e);
            // Returning here skips saveMergeConfig, so no flag is set and the merge is not marked
            // done.
            return;
        }
        saveMergeConfig();
    }

    /**
     * Number of files turned into operations per applyBatch call.
     */
    private static final int BATCH_SIZE = 400;
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_ALL = 2;
    private final Context mContext;
    private final String mBduss;
    private final Intent mIntent;
    /**
     * Set by performExecute from the intent; an unknown value still queries the image category but
     * saves no flag.
     */
    private int mType;

    public MergeCloudImageJob(Context context, Intent intent, String bduss) {
        super(TAG);
        mContext = context;
        mBduss = bduss;
        mIntent = intent;
    }

    /**
     * Fills imageFileList with column 0 of FsidQuery.PROJECTION for every row of the user's cloud
     * image table; the cursor is closed in finally even if reading fails.
     */
    private void queryExistIds(ArrayList<String> imageFileList) {
        Logger2.d(TAG, "MG DBG queryExistIds");
        Cursor imageCursor = null;
        try {
            ContentResolver contentResolver = mContext.getContentResolver();
            imageCursor = contentResolver.query(BaseCloudImageContract.BaseCloudImageFileTable.buildCloudImageFilesUri(mBduss),
                    BaseCloudImageContract.FsidQuery.PROJECTION, null, null, null);
            if (imageCursor != null && imageCursor.moveToFirst()) {
                Logger2.d(TAG, "MG DBG image cursor count = " + imageCursor.getCount());
                do {
                    imageFileList.add(imageCursor.getString(0));
                } while (imageCursor.moveToNext());
            }
        } finally {
            CursorUtils.closeCursor(imageCursor);
        }
    }

    private void queryCloudFiles(ArrayList<String> imageFileList, ArrayList<CloudFile> sourceList) {
        Logger2.d(TAG, "MG DBG queryCloudFiles");
        Cursor fileCursor = null;
        // The existing ids are joined unquoted into a NOT IN list, so rows already merged are not
        // read again.
        String filterSelection = "fid NOT IN (" + TextUtils.join(",", imageFileList) + ")";
        // skip files under /apps
        filterSelection = filterSelection + " AND server_path NOT LIKE " +
                DatabaseUtils.sqlEscapeString("/apps" + FileUtils2.PATH_CONNECTOR + "%");
        try {
            Uri uri;
            // TYPE_IMAGE reads category 3, TYPE_VIDEO category 1 and TYPE_ALL the media-files URI;
            // any other value falls back to category 3.
            switch (mType) {
                case TYPE_IMAGE:
                    uri = CloudFileContract.CloudFileUris.getCategoryUri(3, mBduss);
                    break;
                case TYPE_VIDEO:
                    uri = CloudFileContract.CloudFileUris.getCategoryUri(1, mBduss);
                    break;
                case TYPE_ALL:
                    uri = CloudFileContract.CloudFileUris.getMediaFilesUri(mBduss);
                    break;
                default:
                    uri = CloudFileContract.CloudFileUris.getCategoryUri(3, mBduss);
            }
            ContentResolver contentResolver = mContext.getContentResolver();
            fileCursor = contentResolver.query(uri, CloudFileContract.Query.PROJECTION, filterSelection, null, null);
            Logger2.d(TAG, "MG DBG fileCursor == null ? " + (fileCursor == null));
            if (fileCursor != null && fileCursor.moveToFirst()) {
                Logger2.d(TAG, "MG DBG file cursor count = " + fileCursor.getCount());
                do {
                    // Every matching row is turned into a CloudFile and held in memory before any
                    // insert begins.
                    CloudFile cloudFile = new CloudFile().createFormCursor(fileCursor);
                    sourceList.add(cloudFile);
                } while (fileCursor.moveToNext());
            }
        } finally {
            CursorUtils.closeCursor(fileCursor);
        }
    }

    /**
     * Turns one batch into insert operations against the cloud image table and applies them in a
     * single applyBatch call.
     */
    private void processInsertImageFiles(List<CloudFile> list) throws RemoteException, OperationApplicationException {
        Logger2.d(TAG, "MG DBG processInsertImageFiles");
        int size = list.size();
        if (size == 0) {
            Logger2.d(TAG, "MG DBG processInsertImageFiles size = 0, return");
            return;
        }

        ContentValues values = new ContentValues();
        Uri uri = BaseCloudImageContract.BaseCloudImageFileTable.buildCloudImageFilesUri(mBduss).buildUpon()
                .appendQueryParameter("on_conflict_ignore", "1").build();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        CloudImageConfig cloudImageConfig = CloudFileConfig3.getInstance().getCloudImageConfig();
        for (CloudFile cloudFile : list) {
            // Category 3 files at or above the configured sizeThreshold are left out; files of
            // other categories are inserted whatever their size.
            if ((cloudFile.category == 3) && (cloudFile.size >= cloudImageConfig.sizeThreshold)) {
                continue;
            }
            // All eleven columns are rewritten on every pass, so the shared ContentValues never
            // keeps a value from the previous file.
            values.put("fs_id", cloudFile.id);
            values.put("client_ctime", cloudFile.localCTime);
            values.put("client_mtime", cloudFile.localMTime);
            values.put("file_md5", cloudFile.md5);
            values.put("file_name", cloudFile.filename);
            values.put("server_ctime", cloudFile.serverCTime);
            values.put("server_mtime", cloudFile.serverMTime);
            values.put("server_path", cloudFile.path);
            values.put("file_size", cloudFile.size);
            values.put("parent_path", FileUtils2.getParentPath(cloudFile.path));
            values.put("file_category", cloudFile.category);
            operations.add(ContentProviderOperation.newInsert(uri).withValues(values).build());
        }

        // When every file in the batch was skipped, the method returns before clearing list, so
        // those items stay in it for the next call.
        if (operations.isEmpty()) {
            return;
        }
        // A failure here throws out of performExecute's try block, ending the whole merge without
        // saving the flags.
        mContext.getContentResolver().applyBatch(BaseCloudImageContract.CONTENT_AUTHORITY, operations);
        operations.clear();
        list.clear();
    }

    /**
     * TYPE_ALL sets both flags; the flags are written only after every batch succeeded, and commit
     * runs even when the type matched no case.
     */
    private void saveMergeConfig() {
        Logger2.d(TAG, "MG DBG merge cloud image success, save config");
        switch (mType) {
            case TYPE_IMAGE:
                AppConfig4.getInstance().putBoolean("has_merged_to_cloud_image", true);
                break;
            case TYPE_VIDEO:
                AppConfig4.getInstance().putBoolean("has_merged_video_to_cloud_image", true);
                break;
            case TYPE_ALL:
                AppConfig4.getInstance().putBoolean("has_merged_to_cloud_image", true);
                AppConfig4.getInstance().putBoolean("has_merged_video_to_cloud_image", true);
                break;
            default:
                break;
        }
        AppConfig4.getInstance().commit();
    }
}
