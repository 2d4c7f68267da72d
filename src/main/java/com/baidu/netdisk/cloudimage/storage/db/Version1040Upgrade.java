/*
 * Upgrades the schema by adding clustering columns to the cloud and local media tables, creating
 * two tables for clustering results, and rebuilding the selected views and the image_filter view.
 * Column additions come first because the rebuilt image_filter view selects the new fgid and
 * is_optimal columns. Any SQLiteException outside a view drop is logged and rethrown by upgrade,
 * so the remaining steps do not run.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

public class Version1040Upgrade implements IVersion {

    private static final String TAG = "Version1040";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            KernelLog.d(TAG, "1040版本，执行数据库升级操作");
            addFgidColumns(db);
            addMgidColumns(db);
            createSimilarityTable(db);
            createReadyUploadTable(db);
            rebuildSelectedViews(db);
            rebuildImageView(db);
            KernelLog.d(TAG, "1040版本，数据库升级操作完毕");
        }catch (SQLiteException exception) {
            KernelLog.e(TAG, "Upgrade failed!", exception);
            throw exception;
        }
    }

    /**
     * Adds fgid as nullable text and is_optimal defaulting to 0 to cloud_image_files.
     */
    private void addFgidColumns(SQLiteDatabase db) {
        new TableBuilder("cloud_image_files")
                .addColumn("fgid", "TEXT")
                .addColumn("is_optimal", "BOOLEAN DEFAULT 0")
                .execute(db);
    }

    /**
     * Adds the local counterpart, mgid, together with is_optimal defaulting to 0 to
     * local_media_files.
     */
    private void addMgidColumns(SQLiteDatabase db) {
        new TableBuilder("local_media_files")
                .addColumn("mgid", "TEXT")
                .addColumn("is_optimal", "BOOLEAN DEFAULT 0")
                .execute(db);
    }

    /**
     * Creates local_media_similarity_files, where file_md5 is unique and a new row with an
     * existing file_md5 replaces the old one; IF NOT EXISTS lets the statement succeed when the
     * table is already there.
     */
    private void createSimilarityTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建本地媒体聚类结果表");
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append("local_media_similarity_files").append("(");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("file_md5").append(" TEXT NOT NULL,");
        builder.append("is_optimal").append(" BOOLEAN DEFAULT 0,");
        builder.append("mgid").append(" TEXT NOT NULL,");//mgid 本地媒体聚类ID
        builder.append("UNIQUE").append("(").append("file_md5").append(")").append(" ON CONFLICT REPLACE)");
        db.execSQL(builder.toString());
        KernelLog.d(TAG, "创建本地媒体聚类结果表完毕");
    }

    /**
     * Creates ready_upload_similarity_files with fs_id unique and replace on conflict, so each
     * fs_id keeps only the fgid written last.
     */
    private void createReadyUploadTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建待上报聚类文件表");
        StringBuilder builder = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        builder.append("ready_upload_similarity_files").append("(");
        builder.append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
        builder.append("fs_id").append(" TEXT NOT NULL,");
        builder.append("fgid").append(" TEXT NOT NULL,");
        builder.append("UNIQUE").append("(").append("fs_id").append(")").append(" ON CONFLICT REPLACE)");
        db.execSQL(builder.toString());
        KernelLog.d(TAG, "创建待上报聚类文件表完毕");
    }

    /**
     * Drops the four album_selected views, ignoring failures, then recreates them from
     * AlbumSelectedViews; a failed create ends the upgrade.
     */
    private void rebuildSelectedViews(SQLiteDatabase db) {
        KernelLog.d(TAG, "重建精选视图");
        execSafely(db, "DROP VIEW album_selected_filter");
        execSafely(db, "DROP VIEW album_selected_local_media_filter");
        execSafely(db, "DROP VIEW album_selected_local_image_filter");
        execSafely(db, "DROP VIEW album_selected_local_video_filter");
        db.execSQL(AlbumSelectedViews.createAlbumSelectedFilterSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalMediaFilterSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalImageFilterSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalVideoFilterSql);
        KernelLog.d(TAG,"重建精选视图完毕");
    }

    /**
     * Recreates image_filter over the cloud_image_files rows whose file_category is 3, now
     * including fgid and is_optimal; the literal 0 fills a column slot between state and
     * file_name.
     */
    private void rebuildImageView(SQLiteDatabase db) {
        KernelLog.d(TAG, "重建图片视图");
        execSafely(db, "DROP VIEW image_filter");
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE VIEW IF NOT EXISTS ");
        builder.append("image_filter").append(" AS");
        builder.append(" SELECT _id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,date_taken,client_ctime,client_mtime,file_md5,state,0,file_name,server_ctime,server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path,thumbnail_state,fgid,is_optimal FROM ").append("cloud_image_files");
        builder.append(" WHERE file_category=3");
        db.execSQL(builder.toString());
        KernelLog.d(TAG,"重建图片视图完毕");
    }

    /**
     * Swallows a failed statement with a warning, so a missing view does not stop the upgrade.
     */
    private void execSafely(SQLiteDatabase db, String sql) {
        try {
            db.execSQL(sql);
        } catch (SQLiteException exception) {
            KernelLog.w(TAG, exception.toString(), exception);
        }
    }
}
