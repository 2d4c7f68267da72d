/*
 * Sets up the cloud album cache: it runs the filter-view SQL from AlbumAllViews, creates the
 * cloud_album_files_cache table, then adds a descending date_taken index on that table. The three
 * statements run in that order inside one try block. The index has to come after the table,
 * because it names the table. Any exception is logged and rethrown wrapped in a RuntimeException,
 * so the caller sees the step as failed.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 创建相册过滤视图，并增加相册缓存表cloud_album_files_cache及其索引
 * 
 */

public class AlbumCacheTableUpgrade implements IVersion {

    private static final String TAG = "Version9650";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            // 创建ALBUM_CLOUD_FILTER view
            db.execSQL(AlbumAllViews.albumAllFilterViewSql); 
            // 新建相册缓存表
            createAlbumCacheTable(db, "cloud_album_files_cache");
            // 新增缓存表的索引
            db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_cache_datetaken_index ON "
                    + "cloud_album_files_cache"
                    + "(date_taken DESC)");

        } catch (Exception e) {
            Logger2.i(TAG, "create view ALBUM_CLOUD_FILTER fail.");
            // The failure is passed on rather than swallowed, so a partly applied step is not
            // treated as done.
            throw new RuntimeException(e);
        }
    }

    private void createAlbumCacheTable(SQLiteDatabase db, String tableName) {
        // The columns are those of cloud_image_search from ImageSearchSchemaUpgrade, plus
        // file_category, duration, image_orientation and face_info. UNIQUE(fs_id) ON CONFLICT
        // REPLACE means inserting an fs_id that is already present deletes the old row and inserts
        // the new one, so the table holds at most one row per fs_id.
        String tableSql = "CREATE TABLE IF NOT EXISTS " + tableName + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "city TEXT,"
                + "country TEXT,"
                + "district TEXT,"
                + "province TEXT,"
                + "street TEXT,"
                + "day INTEGER NOT NULL DEFAULT 0,"
                + "month INTEGER NOT NULL DEFAULT 0,"
                + "year INTEGER NOT NULL DEFAULT 0,"
                + "latitude INTEGER NOT NULL DEFAULT 0,"
                + "longitude INTEGER NOT NULL DEFAULT 0,"
                + "recovery INTEGER NOT NULL DEFAULT 0,"
                + "date_taken INTEGER NOT NULL DEFAULT 0,"
                + "client_ctime INTEGER,"
                + "client_mtime INTEGER,"
                + "file_md5 TEXT,"
                + "state INTEGER NOT NULL DEFAULT 0,"
                + "file_name TEXT,"
                + "server_ctime INTEGER,"
                + "server_mtime INTEGER,"
                + "server_path TEXT,"
                + "file_size INTEGER,"
                + "fs_id TEXT NOT NULL,"
                + "image_width INTEGER,"
                + "image_height INTEGER,"
                + "parent_path TEXT,"
                + "file_category INTEGER,"
                + "duration INTEGER,"
                + "image_orientation TEXT,"
                + "face_info TEXT,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE);";
        db.execSQL(tableSql);
    }
}
