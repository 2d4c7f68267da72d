/*
 * SQLite helper for one account's shared-album database. The file name is the owner token with
 * share_cloud_image.db appended, so each account gets its own file. onCreate builds the full
 * current schema on a fresh install (image files, differences, tag config, people, the two link
 * tables, indexes and triggers), while getUpgrader hands existing databases to
 * ShareImageUpgradeFactory. The person and image-person DDL and their triggers are duplicated in
 * PersonTableUpgrade, so a schema change must be made in both places or fresh and upgraded
 * databases will differ.
 */
package com.baidu.netdisk.sharecloudimage.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;

/**
 * 分享相册 database
 */
class ShareCloudImageDatabase extends DatabaseOpenHelper {
    private static final String TAG = "ShareCloudImageDatabase";
    private static final String DATABASE_NAME = "share_cloud_image.db";

    /**
     * ShareImageUpgradeFactory returns a step only for old version 2; raising this number needs a
     * matching case there.
     */
    private static final int databaseVersion = 2;

    private final Context mContext;

    /**
     * The name is plain concatenation: ownerBduss "abc" gives "abcshare_cloud_image.db", and a
     * null token gives "nullshare_cloud_image.db".
     */
    ShareCloudImageDatabase(Context context, String ownerBduss) {
        super(context, ownerBduss + DATABASE_NAME, null, databaseVersion);
        mContext = context;
    }

    @Override
    protected IUpgradable getUpgrader() {
        // A new, stateless factory each call.
        return new ShareImageUpgradeFactory();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        KernelLog.d(TAG, "onCreate");
        // Created first because the indexes and all four triggers are declared on this table.
        createCloudImageFilesTable(db, Tables.cloudImageFilesTable);
        // 增量表
        createDifferencesTable(db);
        // Indexes come after the table they cover.
        createIndexes(db);
        createTagConfigTable(db);
        createPersonTable(db);
        createImagePersonTable(db);
        createImageTagTable(db);
        // Triggers go last, once every table they read from or write to exists.
        createTriggers(db);
    }

    private void createDifferencesTable(final SQLiteDatabase db) {
        // One cursor per server_path; writing a path again overwrites its cursor through ON
        // CONFLICT REPLACE.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.differencesTable + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "cursor TEXT NOT NULL,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE" + ")");
    }

    private void createCloudImageFilesTable(SQLiteDatabase db, final String tableName) {
        // server_path is the row key (REPLACE on conflict) and the column the triggers match on.
        // Date and location numbers default to 0, so a row with no date info sorts as year 0,
        // month 0, day 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "("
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
                + "server_path TEXT NOT NULL,"
                + "file_size INTEGER,"
                + "fs_id TEXT NOT NULL,"
                + "image_width INTEGER,"
                + "image_height INTEGER,"
                + "parent_path TEXT,"
                + "UNIQUE(server_path) ON CONFLICT REPLACE" + ");");
    }

    private void createTagConfigTable(SQLiteDatabase db) {
        // One row per tag_id; a re-sent tag replaces its previous name and is_show flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + Tables.tagsConfigTable
                + "("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "tag_id"
                + " TEXT NOT NULL,"
                + "tag_name"
                + " TEXT,"
                + "is_show"
                + " INTEGER,"
                + "UNIQUE("
                + "tag_id"
                + ") ON CONFLICT REPLACE" + ");");
    }

    private void createImageTagTable(SQLiteDatabase db) {
        // One row per image per tag; parent_path here is kept in step with cloud_image_files by
        // the image_tag_parentpath_update trigger.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + Tables.imageTagTable
                + "("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path"
                + " TEXT NOT NULL,"
                + "tag_id"
                + " TEXT NOT NULL,"
                + "date_taken"
                + " INTEGER,"
                + "parent_path"
                + " TEXT,"
                + "UNIQUE("
                + "server_path"
                + ","
                + "tag_id"
                + ") ON CONFLICT REPLACE" + ");");
    }

    private void createIndexes(final SQLiteDatabase db) {
        // Serves newest-first listings ordered by date_taken.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_datetaken_index ON "
                + Tables.cloudImageFilesTable + "("
                + "date_taken DESC" + ")");

        // Composite index matching year, then month, then day, all descending, for the day, month
        // and year summaries.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_yearmonthday_index ON "
                + Tables.cloudImageFilesTable + "("
                + "year DESC,"
                + "month DESC,"
                + "day DESC"
                + ")");
    }

    /**
     * Two triggers per link table: a delete on cloud_image_files removes the links with the old
     * server_path, and an update copies the new parent_path onto links with the old server_path.
     */
    private void createTriggers(final SQLiteDatabase db) {

        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_delete AFTER DELETE ON "
                + Tables.cloudImageFilesTable + " FOR EACH ROW BEGIN "
                + "DELETE FROM " + Tables.imageTagTable + " WHERE "
                + "old.server_path="
                + Tables.imageTagTable + ".server_path"
                + ";"
                + "END;");

        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_parentpath_update AFTER UPDATE ON "
                + Tables.cloudImageFilesTable + " FOR EACH ROW BEGIN "
                + "UPDATE " + Tables.imageTagTable
                + " SET parent_path=new.parent_path"
                + " WHERE " + Tables.imageTagTable + ".server_path"
                + "=" + "old.server_path"
                + ";"
                + "END;");

        // Names match those in PersonTableUpgrade, so IF NOT EXISTS stops an upgraded database
        // from creating them twice.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_delete AFTER DELETE ON "
                + Tables.cloudImageFilesTable + " FOR EACH ROW BEGIN "
                + "DELETE FROM " + Tables.imagePersonTable + " WHERE "
                + "old.server_path="
                + Tables.imagePersonTable + ".server_path"
                + ";"
                + "END;");

        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_parentpath_update AFTER UPDATE ON "
                + Tables.cloudImageFilesTable + " FOR EACH ROW BEGIN "
                + "UPDATE " + Tables.imagePersonTable
                + " SET parent_path=new.parent_path"
                + " WHERE " + Tables.imagePersonTable + ".server_path"
                + "=" + "old.server_path"
                + ";"
                + "END;");
    }

    /**
     * Same DDL as PersonTableUpgrade; edit both together.
     */
    private void createPersonTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.personTable + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "person_id TEXT NOT NULL,"
                + "owner_uk BIGINT NOT NULL,"
                + "person_name TEXT,"
                + "cover_url TEXT,"
                + "relation TEXT,"
                + "phone TEXT,"
                + "uk BIGINT,"
                + "count INTEGER,"
                + "UNIQUE(owner_uk,person_id) ON CONFLICT REPLACE" + ");");
    }

    /**
     * Same DDL as PersonTableUpgrade; edit both together.
     */
    private void createImagePersonTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.imagePersonTable + "("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "fs_id BIGINT NOT NULL,"
                + "person_id TEXT NOT NULL,"
                + "owner_uk BIGINT NOT NULL,"
                + "parent_path TEXT,"
                + "uk BIGINT,"
                + "UNIQUE(server_path,person_id) ON CONFLICT REPLACE" + ");");
    }
}
