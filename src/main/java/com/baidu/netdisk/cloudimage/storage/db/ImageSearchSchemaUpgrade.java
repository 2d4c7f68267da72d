/*
 * Extends the cloud image schema for search by people and tags. upgrade first adds parent_path to
 * cloud_image_files and cloud_image_files_cache and fills it for existing image rows. It then
 * creates cloud_image_search, several indexes, and the person, image-person, tag-config and
 * image-tag tables. Last, it adds four triggers on cloud_image_files that keep the person and tag
 * link tables in step with image deletes and updates. Table, index and trigger statements all use
 * IF NOT EXISTS, so each can run again without error.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 添加 前端搜索表 cloud_image_search 添加 4个表格和 4个触发器
 * 1、前端搜索表 cloud_image_search 2、人物头像备份配置表 person_table 3、照片和人物对应关系表 image_person_table 4、tag标签配置表
 * tags_config_table 5、照片和tag标签对应关系表 image_tag_table 6、增加相应的触发器
 * 
 */

public class ImageSearchSchemaUpgrade implements IVersion {

    private static final String TAG = "Version800";
    
    @Override
    public void upgrade(SQLiteDatabase db) {

        // One try covers every step; the first SQLiteException is logged and rethrown, so the
        // upgrade is not treated as done.
        try {            
            // 1、现有表格升级
            upgradeParentPath(db);
            
            //2、新建表格
            createSearchTable(db, "cloud_image_search");
            createIndexes(db);
            createPersonTable(db);
            createImagePersonTable(db);
            createTagsConfigTable(db);
            createImageTagTable(db);

            // 3、创建触发器
            createTriggers(db);
        } catch (SQLiteException e) {
            Logger2.e(TAG, "Upgrade failed!", e);
            throw e;
        }
    }
    
    /**
     * 为图片表和缓存表添加parent_path字段
     */
    private void upgradeParentPath(SQLiteDatabase db) {
        // parent_path is added to both tables, but only cloud_image_files gets the backfill below.
        // Existing cache rows are left without a computed value.
        TableBuilder searchBuilder = new TableBuilder(
                "cloud_image_files");
        searchBuilder.addColumn(
                "parent_path",
                "TEXT")
        .execute(db);

        TableBuilder cacheBuilder = new TableBuilder(
                "cloud_image_files_cache");
        cacheBuilder.addColumn(
                "parent_path",
                "TEXT")
        .execute(db);

        // 计算图片的上一级父路径
        try {
            // Cuts the file name off the end of server_path and keeps the trailing slash. Example:
            // server_path "/photos/2019/a.jpg" has length 18 and file_name "a.jpg" has length 5,
            // so substr takes 13 characters and gives "/photos/2019/". A NULL file_name makes the
            // length NULL, which leaves parent_path NULL. The triggers created later do not exist
            // yet, so this update fires none of them.
            db.execSQL(
                        "UPDATE cloud_image_files"
                                + " SET parent_path="
                                + "substr(server_path,1,"
                                + "(length("
                                + "server_path)-length("
                                + "file_name"
                                + ")))");
        } catch (SQLiteException e) {
            // This failure is only logged and not rethrown. The upgrade goes on to create tables
            // and triggers even when the backfill fails.
            Logger2.e(TAG, "Upgrade failed!", e);
        }

    }

    /**
     * 创建前端搜索表
     */
    private void createSearchTable(SQLiteDatabase db, String tableName) {
        // UNIQUE(fs_id) ON CONFLICT REPLACE means writing an fs_id that is already stored replaces
        // the old row instead of failing, so the table holds at most one row per fs_id.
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
                + "UNIQUE("
                + "fs_id"
                + ") ON CONFLICT REPLACE);";
        db.execSQL(tableSql);
    }

    /**
     * 创建人物头像备份配置表
     */
    private void createPersonTable(SQLiteDatabase db) {
        // Writing an existing person_id replaces the whole row, so any column not given in the new
        // insert falls back to NULL.
        String tableSql = "CREATE TABLE IF NOT EXISTS "
                + "person_table" + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "person_id TEXT NOT NULL,"
                + "person_name TEXT,"
                + "cover_url TEXT,"
                + "relation TEXT,"
                + "phone TEXT,"
                + "uk INTEGER,"
                + "count INTEGER,"
                + "UNIQUE("
                + "person_id"
                + ") ON CONFLICT REPLACE);";
        db.execSQL(tableSql);
    }

    /**
     * 创建照片和人物对应关系表
     */
    private void createImagePersonTable(SQLiteDatabase db) {
        // There is one row per (fs_id, person_id) pair, so a photo with two people has two rows.
        // parent_path here is a copy that the image_face_parentpath_update trigger keeps current.
        String tableSql = "CREATE TABLE IF NOT EXISTS "
                + "image_person_table" + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id INTEGER,"
                + "person_id TEXT NOT NULL,"
                + "parent_path TEXT,"
                + "uk INTEGER,"
                + "UNIQUE("
                + "fs_id"
                + "," + "person_id"
                + ") ON CONFLICT REPLACE);";
        db.execSQL(tableSql);
    }

    /**
     * 创建tag标签配置表
     */
    private void createTagsConfigTable(SQLiteDatabase db) {
        // tag_id is unique, and a repeated tag_id replaces the earlier row.
        String tableSql = "CREATE TABLE IF NOT EXISTS "
                + "tags_config_table" + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "tag_id TEXT NOT NULL,"
                + "tag_name TEXT,"
                + "is_show INTEGER,"
                + "UNIQUE("
                + "tag_id"
                + ") ON CONFLICT REPLACE);";
        db.execSQL(tableSql);
    }

    /**
     * 创建照片和tag标签对应关系表
     */
    private void createImageTagTable(SQLiteDatabase db) {
        // There is one row per (fs_id, tag_id) pair. date_taken and parent_path are stored here
        // next to the link; parent_path is kept current by the image_tag_parentpath_update
        // trigger.
        String tableSql = "CREATE TABLE IF NOT EXISTS "
                + "image_tag_table" + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id INTEGER,"
                + "tag_id TEXT NOT NULL,"
                + "date_taken INTEGER,"
                + "parent_path TEXT,"
                + "UNIQUE("
                + "fs_id"
                + "," + "tag_id"
                + ") ON CONFLICT REPLACE);";
        db.execSQL(tableSql);
    }

    /**
     * 创建表格的相应索引
     */
    void createIndexes(SQLiteDatabase db) {
        // 为表格创建若干索引
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_datetaken_index ON "
                + "cloud_image_files"
                + "(date_taken DESC)");
        // This index matches ordering by year, month and day, newest first, as a single composite
        // key.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_yearmonthday_index ON "
                + "cloud_image_files"
                + "(year DESC,month DESC,day DESC)");

        // 给缓存表创建索引
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_cache_datetaken_index ON "
                + "cloud_image_files_cache"
                + "(date_taken DESC)");

        db.execSQL("CREATE INDEX IF NOT EXISTS server_path ON "
                + "cloud_image_files"
                + "(server_path)");

        // 为fs_id创建索引
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_fs_id_index ON "
                + "cloud_image_files"
                + "(fs_id DESC)");
    }

    /**
     * 创建对应的4个触发器
     */
    void createTriggers(SQLiteDatabase db) {
        // 创建触发器
        String createFaceTriggersSql = "CREATE TRIGGER IF NOT EXISTS image_face_delete AFTER DELETE"
                + " ON cloud_image_files"
                + " FOR EACH ROW BEGIN"
                + " DELETE FROM image_person_table WHERE old.fs_id=image_person_table.fs_id;"
                + "END;";
        // After each deleted cloud_image_files row, every image_person_table row with the same
        // fs_id is removed, so a person link is not left pointing at a photo that is gone.
        db.execSQL(createFaceTriggersSql);

        // Does the same as the trigger above for image_tag_table: deleting a photo removes all of
        // its tag links.
        String createTagTriggersSql = "CREATE TRIGGER IF NOT EXISTS image_tag_delete AFTER DELETE"
                + " ON cloud_image_files"
                + " FOR EACH ROW BEGIN"
                + " DELETE FROM image_tag_table WHERE old.fs_id=image_tag_table.fs_id;"
                + "END;";
        db.execSQL(createTagTriggersSql);

        // Fires after any update of a cloud_image_files row, not only a change to parent_path. It
        // copies new.parent_path into every person link for the old fs_id. An update that changes
        // fs_id therefore touches the links of the old id.
        String createFaceParentPathSql = "CREATE TRIGGER IF NOT EXISTS image_face_parentpath_update AFTER UPDATE"
                + " ON cloud_image_files"
                + " FOR EACH ROW BEGIN"
                + " UPDATE image_person_table"
                + " SET parent_path=new.parent_path"
                + " WHERE image_person_table.fs_id=old.fs_id;"
                + "END;";
        db.execSQL(createFaceParentPathSql);
        
        // This is the tag-table twin of the trigger above, with the same firing rule on every row
        // update.
        String createTagParentPathSql = "CREATE TRIGGER IF NOT EXISTS image_tag_parentpath_update AFTER UPDATE"
                + " ON cloud_image_files"
                + " FOR EACH ROW BEGIN"
                + " UPDATE image_tag_table"
                + " SET parent_path=new.parent_path"
                + " WHERE image_tag_table.fs_id=old.fs_id;"
                + "END;";
        db.execSQL(createTagParentPathSql);
    }
}
