/*
 * Reads and writes per-video playback records for one account through the ContentResolver, using
 * Uris from VideoContract that carry the bduss passed to the constructor. Inserts save a file
 * name, md5 and position, or a full set of subtitle fields. Updates target a row by file name Uri
 * or, when an md5 is given, by md5 Uri. The add*Operation methods only append
 * ContentProviderOperation entries to the caller's list and leave applying them to the caller.
 * querySubtitleFiles is the one read, and it goes to the cloud file table, not the record table.
 */
package com.baidu.netdisk.preview.video.storage.db;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.storage.db.VideoContract.VideoRecordContract;

import java.util.ArrayList;

/**
 * 操作视频播放记录的类。
 */
public class VideoProviderHelper {
    private static final String TAG = "VideoProviderHelper";

    /**
     * Fixed for the object's lifetime; every Uri built here except the one in querySubtitleFiles
     * carries it as the bduss parameter.
     */
    private final String mBduss;

    public VideoProviderHelper(final String bduss) {
        mBduss = bduss;
    }

    /**
     * 记录视频播放位置
     * @param context
     * @param filename 文件路径
     * @param position 播放位置
     * @return TRUE 录入成功 FALSE  录入失败
     */
    public boolean saveVideoPosition(Context context, String filename, long position) {
        // Passes an empty md5, so the row is keyed on the file name with md5 "".
        return insertVideoRecord(context, filename,"", position);
    }

    /**
     * 插入一条视频播放位置纪录
     * @param context
     * @param filename 文件路径
     * @param  md5 视频md5值
     * @param position 播放位置
     * @return TRUE 录入成功 FALSE  录入失败
     */
    public boolean insertVideoRecord(Context context, String filename,String md5, long position) {
        // A null md5 becomes "" because SQLite treats NULLs as distinct in a UNIQUE constraint;
        // with NULL, a second save of the same file would add a row instead of replacing the
        // first.
        if (md5 == null) {
            md5="";
        }
        ContentValues values = new ContentValues();

        values.put(VideoRecordContract.COLUMN_NAME, filename);
        values.put(VideoRecordContract.COLUMN_MD5, md5);
        values.put(VideoRecordContract.COLUMN_POSITION, position);

        try {
            // The Uri carries no CONFLICT parameter, which VideoRecorderProvider.insert treats as
            // REPLACE, so an existing row with the same name and md5 is deleted and reinserted
            // with a new id.
            Uri insertRow = context.getContentResolver().insert(VideoRecordContract.getBdussUri(mBduss), values);
            // A failed insert yields id -1 in the returned Uri, so checking for a positive id
            // turns it into false; only SQLException is caught here.
            if (insertRow != null && VideoRecordContract.parseId(insertRow) > 0) {
                return true;
            }
        } catch (SQLException e) {
            KernelLog.w(TAG, "写入数据库失败", e);
        }
        return false;
    }

    public boolean insertSubtitleInfo(Context context, String filename, String subtitleId, String subtitleFilePath, int adjustment, String subtitleName,String subtitleDisplayName,String subtitleLocalFilePath, String md5,String callback) {
        ContentValues values = new ContentValues();
        values.put(VideoRecordContract.COLUMN_NAME, filename);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_ID, subtitleId);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_FILEPATH, subtitleFilePath);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_ADJUST, adjustment);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_NAME, subtitleName);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME, subtitleDisplayName);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH, subtitleLocalFilePath);
        values.put(VideoRecordContract.COLUMN_MD5, md5);
        // video_position is NOT NULL, so 0 is supplied; with REPLACE on a matching name and md5,
        // any position saved in the replaced row is lost.
        values.put(VideoRecordContract.COLUMN_POSITION, 0);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_CALLBACK, callback);
        // Unlike insertVideoRecord, no exception is caught here, so an SQLException reaches the
        // caller.
        Uri insertRow = context.getContentResolver().insert(VideoRecordContract.getBdussUri(mBduss), values);
        return  insertRow !=null &&  VideoRecordContract.parseId(insertRow) >0;
    }

    public boolean updateSubtitleInfo(Context context, String filename, String subtitleId, String subtitleFilePath, int adjustment, String subtitleName,String subtitleDisplayName,String subtitleLocalFilePath, String md5,String callback) {
        ContentValues values = new ContentValues();
        values.put(VideoRecordContract.COLUMN_SUBTITLE_ID, subtitleId);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_FILEPATH, subtitleFilePath);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_ADJUST, adjustment);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_NAME, subtitleName);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_DISPLAYNAME, subtitleDisplayName);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_LOCAL_FILEPATH, subtitleLocalFilePath);
        values.put(VideoRecordContract.COLUMN_MD5, md5);
        values.put(VideoRecordContract.COLUMN_SUBTITLE_CALLBACK, callback);
        // Targets the row through the filename Uri; the position and the name itself are left
        // unchanged, and the result is false when no row was updated.
        int updateCount = context.getContentResolver().update(VideoRecordContract.getFileNameUri(mBduss, filename), values, null, null);
        return updateCount >0 ;
    }

    /**
     * 查询字幕文件信息
     *
     * @param context
     * @param fileNameOfVideo
     *            视频的名字
     */
    public Cursor querySubtitleFiles(Context context, String fileNameOfVideo) {
        String filePath = null;
        // Takes the directory part including the trailing slash, so /movies/a.mp4 gives /movies/;
        // a name with no slash leaves filePath null.
        if (!TextUtils.isEmpty(fileNameOfVideo) && fileNameOfVideo.lastIndexOf("/") > -1) {
            filePath = fileNameOfVideo.substring(0, fileNameOfVideo.lastIndexOf("/") + 1);
        }
        String selection = "file_name" + " LIKE  '%" + ".srt" + "' OR "
                + "file_name" + " LIKE  '%" + ".ass" + "'";
        String[] selectionArgs = null;
        // Without a directory the parent_path filter is dropped, so every .srt and .ass file of
        // the account matches.
        if (!TextUtils.isEmpty(filePath)) {
            selection = "(" + selection + ")" + " AND " +
                    "(" + "parent_path" + " = ?)";
            selectionArgs = new String[]{filePath};
        }
        // Uses the account's current bduss from AccountUtils, not mBduss.
        Uri uri = CloudFileContract.CloudFileUris.getUriWithBduss(AccountUtils.getInstance().getBduss());
        String[] projection = new String[]{
                "_id",
                "fid",
                "file_name",
                "server_path",
                "file_size",
                "file_md5",};
        // The newest files by server_mtime come first.
        String sortOrder = "server_mtime" + " "
                + "DESC";
        KernelLog.d("xxxxjjjj", "查字幕的条件：" + selection);
        return context.getContentResolver().query(uri, projection, selection,
                selectionArgs, sortOrder);
    }

    /**
     * 根据文件名更新视频位置
     * @param context
     * @param filename 要更新的文件
     * @param seekPos 要更新的播放记录
     * @return true 成功 false 失败
     */
    public boolean updateVideoPositionByName(Context context, String filename, long seekPos) {
        return  updateVideoPositionByMd5OrName(context,filename,"",seekPos);
    }

    public boolean updateVideoPositionByMd5OrName(Context context, String filename, String md5, long seekPos) {
        ContentValues values = new ContentValues();
        values.put(VideoRecordContract.COLUMN_POSITION, seekPos);
        int updateCount = 0;
        Uri nameUri = VideoRecordContract.getFileNameUri(mBduss, filename);
        Uri targetUri = null;
        // A null or empty md5 falls back to the file name Uri; otherwise the md5 Uri is used and
        // the file name is not sent.
        if (md5 == null || TextUtils.isEmpty(md5)) {
            targetUri = nameUri;
        } else  {
            targetUri = VideoRecordContract.getMd5Uri(mBduss,md5);
        }
        updateCount = context.getContentResolver().update(targetUri, values, null, null);
        return updateCount > 0;
    }

    public void addInsertOperation(String filename, long position, ArrayList<ContentProviderOperation> operations) {
        addInsertOperationWithMd5(filename,"", position,operations);
    }

    public void addInsertOperationWithMd5(String filename,String md5, long position, ArrayList<ContentProviderOperation> operations) {
        ContentProviderOperation.Builder builder;
        // The Uri names the file, but the row's columns come only from the values set below.
        builder = ContentProviderOperation.newInsert(VideoRecordContract.getFileNameUri(mBduss, filename));
        builder.withValue(VideoRecordContract.COLUMN_NAME, filename);
        builder.withValue(VideoRecordContract.COLUMN_MD5, md5);
        builder.withValue(VideoRecordContract.COLUMN_POSITION, position);
        operations.add(builder.build());
    }

    public void addUpdateOperation(String filename, long position, ArrayList<ContentProviderOperation> operations) {
        addUpdateOperationWithMd5(filename,"", position, operations);
    }

    public void addUpdateOperationWithMd5(String filename,String md5, long position, ArrayList<ContentProviderOperation> operations) {
        ContentProviderOperation.Builder builder;
        builder = ContentProviderOperation.newUpdate(VideoRecordContract.getFileNameUri(mBduss, filename));
        // With no md5 the update is restricted to rows whose video_name equals filename; with an
        // md5 it selects on video_md5, while the Uri still names the file.
        if (md5 == null || TextUtils.isEmpty(md5)) {
            builder.withValue(VideoRecordContract.COLUMN_POSITION, position).withSelection(VideoRecordContract.COLUMN_NAME + "=?", new String[]{filename});
        } else  {
            builder.withValue(VideoRecordContract.COLUMN_POSITION, position).withSelection(VideoRecordContract.COLUMN_MD5 + "=?", new String[]{md5});
        }
        operations.add(builder.build());
    }
}
