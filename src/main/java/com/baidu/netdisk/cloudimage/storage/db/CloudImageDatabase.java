/*
 * Defines and builds the per-user SQLite schema behind the cloud image and album screens. The
 * schema covers cloud file rows, caches and search results, person, tag and POI links, stories,
 * local media, clustering results and recently played video. The helper opens a file named by
 * prefixing the user id to cloud_image.db at version 22, and hands upgrades to the object returned
 * by createUpgrader. onCreate creates tables first, then triggers and views over them, and builds
 * indexes only when a quick-diff check asks for it. dropIndexes and createIndexesTimed remove and
 * rebuild the same ten indexes outside onCreate.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.cloudfile.service.job.quickdiff.DiffTimeUtil;
import com.baidu.netdisk.cloudimage.job.quickdiff.CloudImageQuickDiffer;
import com.baidu.netdisk.common.db.base.AccountManager;
import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.kernel.KernelLog;

class CloudImageDatabase extends DatabaseOpenHelper {
    private static final String TAG = "CloudImageDatabase";
    /**
     * Prefixed with the user id in the constructor, so user "123" gets the file
     * "123cloud_image.db" and accounts never share a database.
     */
    private static final String DATABASE_NAME = "cloud_image.db";

    /**
     * Passed to the base helper as the schema version; raising it affects every existing per-user
     * file, whose upgrade path comes from createUpgrader.
     */
    private static final int DATABASE_VERSION = 22; //数据库版本

    private final Context mContext;

    /**
     * The user id only picks the file name; the null third argument is passed straight to the base
     * helper.
     */
    CloudImageDatabase(Context context, String userId) {
        super(context, userId + DATABASE_NAME, null, DATABASE_VERSION);

        this.mContext = context;
    }

    @Override
    protected IUpgradable createUpgrader() {
        // A new VersionFactory is built on every call, so the helper keeps no upgrader state of
        // its own.
        return new VersionFactory();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once for a brand-new per-user file; the call order matters because triggers and
        // views are created only after the tables they read or change.
        KernelLog.d(TAG, "onCreate");
        createCloudImageFilesTable(db);
        createFileTable(db, "cloud_image_files_cache");
        createFileTable(db, "cloud_image_search");
        createPersonTable(db);
        createImagePersonTable(db);
        createTagsConfigTable(db);
        createImageTagTable(db);

        // The uid comes from AccountManager rather than the constructor's userId, and one
        // shouldDiff answer governs all three index groups below.
        String userId = AccountManager.getInstance().getUid();
        boolean shouldDiff = new CloudImageQuickDiffer(userId).shouldDiff();
        KernelLog.d("CloudImageQuickDiffer", "创建数据时索引：" + shouldDiff);
        // When shouldDiff is false no index is built here at all; createIndexesTimed can build the
        // full set later with the same IF NOT EXISTS statements.
        if (shouldDiff) {
            createImageIndexes(db);
        }
        // Placed after cloud_image_files, image_person_table and image_tag_table exist, since the
        // triggers watch the first and change the other two.
        createImageTriggers(db);
        createImageFilterView(db);
        createStoryTable(db);
        createStoryPhotoTable(db);
        createAlbumAllView(db);
        // Both album cache tables come from one column layout; only the table name differs between
        // this call and the selected-files one below.
        createAlbumFilesCacheTable(db, "cloud_album_files_cache");
        if (shouldDiff) {
            createAlbumCacheIndex(db);
        }
        createVideoRecentTable(db);
        createLocalMediaFilesTable(db);
        // Runs after local_media_files and cloud_album_files_cache exist;
        // cloud_album_selected_files_cache is only created on the next line.
        createCloudAlbumViews(db);
        createAlbumFilesCacheTable(db, "cloud_album_selected_files_cache");
        if (shouldDiff) {
            createAlbumSelectedCacheIndex(db);
        }
        createLocalMediaSimilarityTable(db);  //相册聚类结果表
        createReadyUploadSimilarityTable(db);  //相册待上报聚类文件表
        createImagePoiTable(db);
    }

    /**
     * Main cloud file table: UNIQUE(fs_id) ON CONFLICT REPLACE deletes the existing row and
     * inserts the new one, so re-saving an fs_id gives it a fresh _id instead of failing.
     */
    private void createCloudImageFilesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS cloud_image_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "city TEXT,"
                + "country TEXT,"
                + "district TEXT,"
                + "province TEXT,"
                + "street TEXT,"
                + "formatted_address TEXT,"
                + "day INTEGER NOT NULL DEFAULT 0,"
                + "month INTEGER NOT NULL DEFAULT 0,"
                + "year INTEGER NOT NULL DEFAULT 0,"
                + "action_type TEXT,"
                + "action_year INTEGER NOT NULL DEFAULT 0,"
                + "action_month INTEGER NOT NULL DEFAULT 0,"
                + "action_day INTEGER NOT NULL DEFAULT 0,"
                + "ctimte INTEGER NOT NULL DEFAULT 0,"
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
                + "thumbnail_state INTEGER NOT NULL DEFAULT 0,"
                + "fgid TEXT,"
                + "is_optimal BOOLEAN DEFAULT 0,"
                + "file_sort_name TEXT,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE"
                + ");");
    }

    /**
     * Shared layout for cloud_image_files_cache and cloud_image_search; tableName is concatenated
     * into the SQL unquoted, so it must be a plain identifier.
     */
    private void createFileTable(SQLiteDatabase db, String tableName) {
        // Lacks the action_*, formatted_address, thumbnail_state, fgid, is_optimal and
        // file_sort_name columns of cloud_image_files, so code shared across these tables must not
        // select them.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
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
                + "UNIQUE(fs_id) ON CONFLICT REPLACE"
                + ");");
    }

    private void createPersonTable(SQLiteDatabase db) {
        // One row per person_id; writing an existing person_id replaces the whole row, including
        // count and cover_url.
        db.execSQL("CREATE TABLE IF NOT EXISTS person_table"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "person_id TEXT NOT NULL,"
                + "person_name TEXT,"
                + "cover_url TEXT,"
                + "relation TEXT,"
                + "phone TEXT,"
                + "uk INTEGER,"
                + "count INTEGER,"
                + "UNIQUE(person_id) ON CONFLICT REPLACE"
                + ");");
    }

    private void createImagePersonTable(SQLiteDatabase db) {
        // Links images to people; the composite unique key keeps a single row per fs_id and
        // person_id pair, while parent_path is kept in step by the update trigger.
        db.execSQL("CREATE TABLE IF NOT EXISTS image_person_table"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id INTEGER,"
                + "person_id TEXT NOT NULL,"
                + "parent_path TEXT,"
                + "uk INTEGER,"
                + "UNIQUE(fs_id,person_id) ON CONFLICT REPLACE"
                + ");");
    }

    private void createTagsConfigTable(SQLiteDatabase db) {
        // Per-tag settings keyed by tag_id, with is_show and is_modify stored as integers.
        db.execSQL("CREATE TABLE IF NOT EXISTS tags_config_table"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "tag_id TEXT NOT NULL,"
                + "tag_name TEXT,"
                + "is_show INTEGER,"
                + "is_modify INTEGER,"
                + "UNIQUE(tag_id) ON CONFLICT REPLACE"
                + ");");
    }

    private void createImageTagTable(SQLiteDatabase db) {
        // Image-to-tag links, one row per fs_id and tag_id; date_taken is stored here as well so
        // tag queries can sort without reading cloud_image_files.
        db.execSQL("CREATE TABLE IF NOT EXISTS image_tag_table"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id INTEGER,"
                + "tag_id TEXT NOT NULL,"
                + "date_taken INTEGER,"
                + "parent_path TEXT,"
                + "UNIQUE(fs_id,tag_id) ON CONFLICT REPLACE"
                + ");");
    }

    private void createImagePoiTable(SQLiteDatabase db) {
        // POI data per image; each image holds at most one row per poi_tag, and a repeat write for
        // the same pair replaces it.
        db.execSQL("CREATE TABLE IF NOT EXISTS image_poi"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id INTEGER,"
                + "poi_tag TEXT NOT NULL,"
                + "poi_name TEXT,"
                + "poi_addr TEXT,"
                + "poi_distance TEXT,"
                + "poi_direction TEXT,"
                + "UNIQUE(fs_id,poi_tag) ON CONFLICT REPLACE"
                + ");");
    }

    private void createStoryTable(SQLiteDatabase db) {
        // Stories keyed by story_id; title, cover_url and corver_fid are NOT NULL, so an insert
        // missing any of them fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS story_table"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "story_id TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "date TEXT,"
                + "city TEXT,"
                + "like INTEGER NOT NULL DEFAULT 0,"
                + "strategy INTEGER,"
                + "cover_url TEXT NOT NULL,"
                + "corver_fid TEXT NOT NULL,"
                + "cover_width INTEGER,"
                + "cover_height INTEGER,"
                + "cover_orientation TEXT,"
                + "cover_face_start_x INTEGER,"  //人脸位置横坐标
                + "cover_face_start_y INTEGER,"   //人脸位置纵坐标
                + "cover_face_width INTEGER,"    //人脸宽度
                + "cover_face_height INTEGER,"   //人脸高度
                + "ctime INTEGER NOT NULL DEFAULT 0,"
                + "image_count INTEGER,"
                + "cover_path TEXT,"
                + "UNIQUE(story_id) ON CONFLICT REPLACE"
                + ");");
    }

    /**
     * Local device media keyed by local_url; every numeric column defaults to 0, so partial
     * inserts still satisfy NOT NULL.
     */
    private void createLocalMediaFilesTable(SQLiteDatabase db) {
        KernelLog.d("album_tag", "创建本地媒体表");
        // mgid and is_optimal mirror the columns of local_media_similarity_files, the clustering
        // result table created later in onCreate.
        db.execSQL("CREATE TABLE IF NOT EXISTS local_media_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "local_url TEXT NOT NULL,"
                + "file_category INTEGER NOT NULL DEFAULT 0,"
                + "backup_state INTEGER NOT NULL DEFAULT 0,"
                + "thumbnail_url TEXT,"
                + "file_size INTEGER NOT NULL DEFAULT 0,"
                + "tag_id INTEGER NOT NULL DEFAULT 0,"
                + "suffix_name TEXT,"
                + "image_width INTEGER NOT NULL DEFAULT 0,"
                + "image_height INTEGER NOT NULL DEFAULT 0,"
                + "date_taken INTEGER NOT NULL DEFAULT 0,"
                + "duration INTEGER NOT NULL DEFAULT 0,"
                + "day INTEGER NOT NULL DEFAULT 0,"
                + "month INTEGER NOT NULL DEFAULT 0,"
                + "year INTEGER NOT NULL DEFAULT 0,"
                + "client_ctime INTEGER,"
                + "file_name TEXT,"
                + "mgid TEXT,"
                + "is_optimal BOOLEAN DEFAULT 0,"
                + "UNIQUE(local_url) ON CONFLICT REPLACE"
                + ");");
        KernelLog.d("album_tag", "创建本地媒体表完毕");
    }

    /**
     * Merges cloud and local columns in one row: local_url is NOT NULL here even though uniqueness
     * is still by fs_id.
     */
    private void createAlbumFilesCacheTable(SQLiteDatabase db, String tableName) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "city TEXT,"
                + "country TEXT,"
                + "district TEXT,"
                + "province TEXT,"
                + "street TEXT,"
                + "day INTEGER NOT NULL DEFAULT 0,"
                + "month INTEGER NOT NULL DEFAULT 0,"
                + "year INTEGER NOT NULL DEFAULT 0,"
                + "action_type TEXT,"
                + "action_year INTEGER NOT NULL DEFAULT 0,"
                + "action_month INTEGER NOT NULL DEFAULT 0,"
                + "action_day INTEGER NOT NULL DEFAULT 0,"
                + "ctimte INTEGER NOT NULL DEFAULT 0,"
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
                + "local_url TEXT NOT NULL,"
                + "backup_state INTEGER,"
                + "thumbnail_url TEXT,"
                + "suffix_name TEXT,"
                + "tag_id INTEGER,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE"
                + ");");
    }

    private void createAlbumAllView(SQLiteDatabase db) {
        // The SQL text lives in AlbumAllViews; this view is created before local_media_files
        // exists in the onCreate order.
        db.execSQL(AlbumAllViews.albumAllFilterViewSql);
    }

    private void createCloudAlbumViews(SQLiteDatabase db) {
        // Creates seven views in a fixed order; the AlbumSelectedViews statements come from a
        // separate holder class.
        KernelLog.d("album_tag", "创建云图相关的视图");
        db.execSQL(AlbumAllViews.albumLocalMediaFilterViewSql);
        db.execSQL(AlbumAllViews.albumLocalImageFilterViewSql);
        db.execSQL(AlbumAllViews.albumLocalVideoFilterViewSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedFilterSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalMediaFilterSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalImageFilterSql);
        db.execSQL(AlbumSelectedViews.createAlbumSelectedLocalVideoFilterSql);
        KernelLog.d("album_tag", "创建云图相关的视图完毕");
    }

    private void createStoryPhotoTable(SQLiteDatabase db) {
        // Story membership, one row per story_id and photo_id pair; repeats replace rather than
        // duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS story_photo_table"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "story_id TEXT NOT NULL,"
                + "photo_id TEXT NOT NULL,"
                + "UNIQUE(story_id,photo_id) ON CONFLICT REPLACE"
                + ");");
    }

    /**
     * Every statement uses IF NOT EXISTS, so repeat calls add only missing indexes;
     * cloud_image_files_cache and image_tag_table must already exist.
     */
    void createImageIndexes(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_datetaken_index"
                + " ON cloud_image_files(date_taken DESC)");
        // Column order year, month, day descending matches the grouping sort used for date
        // sections.
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_yearmonthday_index"
                + " ON cloud_image_files(year DESC,"
                + "month DESC,day DESC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_cache_datetaken_index"
                + " ON cloud_image_files_cache"
                + "(date_taken DESC)");
        //给path做个index
        db.execSQL("CREATE INDEX IF NOT EXISTS server_path"
                + " ON cloud_image_files(server_path)");
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudimage_fs_id_index" + " ON cloud_image_files"
                + "(fs_id DESC)");
        db.execSQL("CREATE INDEX IF NOT EXISTS tag_id_index"
                + " ON image_tag_table(tag_id)");
        db.execSQL("CREATE INDEX IF NOT EXISTS file_name_index"
                + " ON cloud_image_files(file_name)");
        db.execSQL("CREATE INDEX IF NOT EXISTS file_sort_name_index"
                + " ON cloud_image_files(file_sort_name)");
    }

    /**
     * Needs cloud_album_files_cache to exist; the sole index on that table.
     */
    void createAlbumCacheIndex(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_cache_datetaken_index"
                + " ON cloud_album_files_cache"
                + "(date_taken DESC)");
    }

    /**
     * Needs cloud_album_selected_files_cache to exist; the sole index on that table.
     */
    void createAlbumSelectedCacheIndex(SQLiteDatabase db) {
        db.execSQL("CREATE INDEX IF NOT EXISTS cloudalbum_selected_cache_datetaken_index"
                + " ON cloud_album_selected_files_cache"
                + "(date_taken DESC)");
    }


    /**
     * Keeps image_person_table and image_tag_table tied to cloud_image_files by fs_id, so callers
     * only delete or update the main table.
     */
    void createImageTriggers(SQLiteDatabase db) {
        //图片删除时同时删除人物关联记录
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_delete "
                + "AFTER DELETE ON cloud_image_files"
                + " FOR EACH ROW "
                + "BEGIN "
                + "DELETE FROM image_person_table"
                + " WHERE " + "old.fs_id"
                + "=" + "image_person_table.fs_id" + ";"
                + "END;");

        //图片删除时同时删除tag关联记录
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_delete "
                + "AFTER DELETE ON cloud_image_files"
                + " FOR EACH ROW "
                + "BEGIN "
                + "DELETE FROM image_tag_table"
                + " WHERE " + "old.fs_id"
                + "=" + "image_tag_table.fs_id" + ";"
                + "END;");

        // 图片更新时同步人物关联表的 parentPath
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_face_parentpath_update "
                + "AFTER UPDATE ON cloud_image_files"
                + " FOR EACH ROW "
                + "BEGIN "
                + "UPDATE image_person_table"
                + " SET parent_path" + "=" + "new.parent_path"
                + " WHERE image_person_table.fs_id"
                + "=" + "old.fs_id" + ";"
                + "END;");

        // 图片更新时同步tag关联表的 parentPath
        db.execSQL("CREATE TRIGGER IF NOT EXISTS image_tag_parentpath_update "
                + "AFTER UPDATE ON cloud_image_files"
                + " FOR EACH ROW "
                + "BEGIN "
                + "UPDATE image_tag_table"
                + " SET parent_path" + "=" + "new.parent_path"
                + " WHERE image_tag_table.fs_id"
                + "=" + "old.fs_id" + ";"
                + "END;");
    }

    private void createVideoRecentTable(SQLiteDatabase db) {
        // LONG is not a built-in SQLite type name; by SQLite affinity rules these columns get
        // NUMERIC affinity.
        db.execSQL("CREATE TABLE IF NOT EXISTS cloud_image_video_recent_table" + " ("
                + "_id"
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id LONG NOT NULL,"
                + "record LONG NOT NULL DEFAULT 0,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE"
                + ")");
    }

    /**
     * Clustering results keyed by file_md5; mgid is NOT NULL, so every stored file must carry a
     * group id.
     */
    private void createLocalMediaSimilarityTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建本地媒体聚类结果表");
        db.execSQL("CREATE TABLE IF NOT EXISTS local_media_similarity_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "file_md5 TEXT NOT NULL,"
                + "is_optimal BOOLEAN DEFAULT 0,"
                + "mgid TEXT NOT NULL,"
                + "UNIQUE(file_md5) ON CONFLICT REPLACE"
                + ")");
        KernelLog.d(TAG, "创建本地媒体聚类结果表完毕");
    }

    /**
     * Pending clustering uploads, one per fs_id; a second entry for the same fs_id replaces the
     * first.
     */
    private void createReadyUploadSimilarityTable(SQLiteDatabase db) {
        KernelLog.d(TAG, "创建待上报聚类文件表");
        db.execSQL("CREATE TABLE IF NOT EXISTS ready_upload_similarity_files"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "fs_id TEXT NOT NULL,"
                + "fgid TEXT NOT NULL,"
                + "UNIQUE(fs_id) ON CONFLICT REPLACE"
                + ")");
        KernelLog.d(TAG, "创建待上报聚类文件表完毕");
    }

    /**
     * Read-only view of cloud_image_files restricted to rows with file_category 3; a constant 0
     * sits between state and file_name in its column list.
     */
    private void createImageFilterView(SQLiteDatabase db) {
        // Columns are listed by position, so readers using indexes rather than names depend on
        // this exact order.
        db.execSQL("CREATE VIEW IF NOT EXISTS image_filter"
                + " AS SELECT _id,"
                + "city,country,district,"
                + "province,street,day,"
                + "month,year,latitude,"
                + "longitude,recovery,date_taken,"
                + "client_ctime,client_mtime,file_md5,"
                + "state,0,file_name,"
                + "server_ctime,server_mtime,server_path,"
                + "file_size,fs_id,image_width,"
                + "image_height,parent_path,thumbnail_state"
                + ",fgid,is_optimal"
                + " FROM cloud_image_files"
                + " WHERE file_category=3");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    /**
     * Builds all ten indexes whatever shouldDiff said at creation, and logs how long the three
     * calls took.
     */
    void createIndexesTimed(SQLiteDatabase db) {
        KernelLog.d("CloudImageQuickDiffer", "开始创建索引");
        long start = System.currentTimeMillis();
        createImageIndexes(db);
        createAlbumCacheIndex(db);
        createAlbumSelectedCacheIndex(db);
        KernelLog.d("CloudImageQuickDiffer", "创建索引结束，耗时:"
                + DiffTimeUtil.formatTime(System.currentTimeMillis() - start));
    }

    /**
     * Drops the same ten index names created by the three create methods; IF EXISTS means no error
     * when they were never built, as after onCreate with shouldDiff false.
     */
    void dropIndexes(SQLiteDatabase db) {
        db.execSQL("DROP INDEX IF EXISTS cloudimage_datetaken_index");
        db.execSQL("DROP INDEX IF EXISTS cloudimage_yearmonthday_index");
        db.execSQL("DROP INDEX IF EXISTS cloudimage_cache_datetaken_index");
        db.execSQL("DROP INDEX IF EXISTS cloudalbum_cache_datetaken_index");
        db.execSQL("DROP INDEX IF EXISTS cloudalbum_selected_cache_datetaken_index");
        db.execSQL("DROP INDEX IF EXISTS server_path");
        db.execSQL("DROP INDEX IF EXISTS cloudimage_fs_id_index");
        db.execSQL("DROP INDEX IF EXISTS tag_id_index");
        db.execSQL("DROP INDEX IF EXISTS file_name_index");
        db.execSQL("DROP INDEX IF EXISTS file_sort_name_index");
    }

}
