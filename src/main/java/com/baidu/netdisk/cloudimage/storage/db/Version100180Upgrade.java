/*
 * Rebuilds four gallery views, album_all_filter and the local media, image and video filters, by
 * dropping each and recreating it from the SQL in AlbumAllViews, with no table changes. Drop
 * failures are logged and ignored, while create failures reach upgrade, which logs and rethrows
 * them.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

public class Version100180Upgrade implements IVersion {

    private static final String TAG = "Version100180";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            KernelLog.d(TAG,"10180版本，执行数据库升级操作");

            rebuildGalleryViews(db);

            KernelLog.d(TAG,"10180版本，数据库升级操作完成");
        }catch (SQLiteException exception) {
            KernelLog.e(TAG, "Upgrade failed!", exception);
            throw exception;
        }
    }

    /**
     * All four drops run before any create, so each create starts without the old view of that
     * name.
     */
    private void rebuildGalleryViews(SQLiteDatabase db) {
        KernelLog.d(TAG, "重建图库视图");
        execSafely(db, "DROP VIEW album_all_filter");
        execSafely(db, "DROP VIEW album_local_media_filter");
        execSafely(db, "DROP VIEW album_local_image_filter");
        execSafely(db, "DROP VIEW album_local_video_filter");
        db.execSQL(AlbumAllViews.albumAllFilterViewSql);
        db.execSQL(AlbumAllViews.albumLocalMediaFilterViewSql);
        db.execSQL(AlbumAllViews.albumLocalImageFilterViewSql);
        db.execSQL(AlbumAllViews.albumLocalVideoFilterViewSql);
        KernelLog.d(TAG,"重建图库视图完毕");
    }

    /**
     * Lets a failed statement pass with a warning log instead of ending the upgrade.
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException exception) {
            KernelLog.w(TAG, exception.toString(), exception);
        }
    }
}
