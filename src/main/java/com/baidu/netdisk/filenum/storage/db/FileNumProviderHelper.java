/*
 * Wraps ContentResolver calls to FileNumProvider for one fixed bduss, which each method puts into
 * the URI it builds so the provider can check the session. If the helper was made with an empty or
 * outdated bduss, the provider refuses every call except closeDatabase.
 */
package com.baidu.netdisk.filenum.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.utils.LikeEscapeUtils;

/**
 * 用于操作计算图片数量的数据库操作，必须是登录后才可以使用
 */
public class FileNumProviderHelper {
    private static final String TAG = "FileNumProviderHelper";

    private final String mBduss;

    public FileNumProviderHelper(final String mBduss) {
        this.mBduss = mBduss;
    }

    /**
     * 关闭数据库
     * @param context context
     */
    public void closeDatabase(final Context context) {
        ContentValues cv = new ContentValues();
        // The _id of -1 is never stored, because the provider's close branch does not touch the
        // database, so these values only reach its update notification.
        cv.put(BaseColumns._ID, -1);
        context.getContentResolver().update(FileNumberContract.CloseDatabase.buildUri(mBduss), cv, null, null);
    }

    /**
     * 忽略指定目录引导功能
     * @param context context
     */
    public void ignoreGuideNormalAlbum(final Context context, String guidePath) {
        ContentValues cv = new ContentValues(1);
        cv.put(FileNumberContract.GuidePath.IGNORE_GUIDE_NORMAL_ALBUM, 1);
        // COLLATE NOCASE matches the guide path whatever its letter case, and every matching row
        // gets the flag set to 1; the count of updated rows is dropped.
        context.getContentResolver().update(FileNumberContract.GuidePath.buildUri(mBduss), cv,
                FileNumberContract.GuidePath.GUIDE_PATH + "=? COLLATE NOCASE ", new String[]{guidePath});
    }

    /**
     * 读取某个文件夹下的图片数量和文件总数量
     * @param context context
     * @return 某个文件夹下的图片数量和文件总数量
     */
    public Cursor queryPictureAndFileNumber(final Context context, String path) {
        Logger2.d(TAG, "queryPictureAndFileNumber path:" + path);
        // The two SUM columns fold all matching rows into one result row; when nothing matches,
        // SQL SUM gives NULL in both columns rather than 0.
        String selection = FileNumberContract.FileNumber.FILE_PATH +
                " LIKE " + LikeEscapeUtils.escapeLike(path, "%");
        return context.getContentResolver().query(
                FileNumberContract.FileNumber.buildUri(mBduss),
                new String[]{
                        "SUM(" + FileNumberContract.FileNumber.PICTURE_SUM + ") AS " +
                                FileNumberContract.FileNumber.PICTURE_SUM,
                        "SUM(" + FileNumberContract.FileNumber.TOTAL_SUM + ") AS " +
                                FileNumberContract.FileNumber.TOTAL_SUM,
                }, selection, null, null);
    }
}
