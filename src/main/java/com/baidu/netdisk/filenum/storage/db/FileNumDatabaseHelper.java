/*
 * Defines the SQLite schema behind FileNumProvider, with one database file per uid string holding
 * four tables: folder picture counts, guide folders, baby file ids and baby album covers. onCreate
 * builds all four tables in one pass. Each table has a UNIQUE key with ON CONFLICT REPLACE, so
 * writing a row whose key already exists replaces the old row instead of failing.
 */
package com.baidu.netdisk.filenum.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;

/**
 * 计算自动备份功能中图片数量的数据库帮助类
 */
public class FileNumDatabaseHelper extends DatabaseOpenHelper {

    private static final String DATABASE_NAME = "file_num.db";// 数据库名称
    /**
     * 当前数据库版本号
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * The constructor is package-private, so only code in this package creates the helper. The uid
     * is put in front of the file name, so uid "123" gives "123file_num.db" and each uid gets its
     * own database file.
     */
    FileNumDatabaseHelper(Context context, String uid) {
        super(context, uid + DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Returns null, so this class supplies no upgrade steps, and with the version fixed at 1 the
     * tables come only from onCreate.
     */
    @Override
    protected IUpgradable getUpgradable() {
        return null;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses CREATE TABLE IF NOT EXISTS, so running them on a database where
        // some tables already exist raises no error.
        createPictureNumberTable(db);
        createGuidePathTable(db);
        createBabyFileTable(db);
        createGuideBabyAlbumTable(db);
    }

    /**
     * 创建计算图片数量的表
     * @param db db
     */
    private void createPictureNumberTable(SQLiteDatabase db) {
        // file_path is the replace key: inserting a path that is already present deletes the old
        // row and inserts the new one, which takes a fresh AUTOINCREMENT _id. The three counters
        // fall back to 0 when a value is left out.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.PICTURE_NUMBER + " (" +

                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +

                // 文件夹
                FileNumberContract.FileNumber.FILE_PATH + " TEXT NOT NULL," +

                // 图片数量
                FileNumberContract.FileNumber.PICTURE_SUM + " INTEGER NOT NULL DEFAULT 0," +

                // 文件总数量
                FileNumberContract.FileNumber.TOTAL_SUM + " INTEGER NOT NULL DEFAULT 0," +

                // 目录数量
                FileNumberContract.FileNumber.DIR_SUM + " INTEGER NOT NULL DEFAULT 0," +

                " UNIQUE(" + FileNumberContract.FileNumber.FILE_PATH + ") ON CONFLICT REPLACE)");

    }

    /**
     * 创建引导目录的表
     * @param db db
     */
    private void createGuidePathTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.GUIDE_PATH + " (" +

                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +

                // 引导目录
                FileNumberContract.GuidePath.GUIDE_PATH + " TEXT NOT NULL," +

                // 是否忽略引导目录下旧版相册
                FileNumberContract.GuidePath.IGNORE_GUIDE_NORMAL_ALBUM + " INTEGER NOT NULL DEFAULT 0," +

                // 是否开始自动备份了
                FileNumberContract.GuidePath.IS_SWITCH_OK + " INTEGER NOT NULL DEFAULT 0," +

                // 引导目录照片数量
                FileNumberContract.GuidePath.PICTURE_NUMBER + " INTEGER NOT NULL DEFAULT 0," +

                // 是否是根目录下的引导目录
                FileNumberContract.GuidePath.IS_ROOT_DIRECT_DIR + " INTEGER NOT NULL DEFAULT 0," +

                " UNIQUE(" + FileNumberContract.GuidePath.GUIDE_PATH + ") ON CONFLICT REPLACE)");

    }

    /**
     * 创建宝宝照片fid表
     * @param db db
     */
    private void createBabyFileTable(SQLiteDatabase db) {
        // The key is the (baby_fid, person_id) pair, so the same fid under two person ids stays as
        // two rows, and file_path may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.BABY_FILE + " (" +

                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +

                // 宝宝文件fid
                FileNumberContract.BabyFile.BABY_FID + " INTEGER NOT NULL DEFAULT 0," +

                // 宝宝id
                FileNumberContract.BabyFile.PERSON_ID + " TEXT NOT NULL," +

                // 文件路径
                FileNumberContract.BabyFile.FILE_PATH + " TEXT," +

                " UNIQUE(" + FileNumberContract.BabyFile.BABY_FID + "," +
                FileNumberContract.BabyFile.PERSON_ID + ") ON CONFLICT REPLACE)");

    }

    /**
     * 创建宝宝相册封面图片
     * @param db db
     */
    private void createGuideBabyAlbumTable(SQLiteDatabase db) {
        // Keeps one cover row per person_id, so a second insert for the same person replaces the
        // first; cover_url may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + Tables.GUIDE_BABY_ALBUM + " (" +

                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +

                // 宝宝id
                FileNumberContract.GuideBabyAlbum.PERSON_ID + " TEXT NOT NULL," +

                // 宝宝相册封面图片
                FileNumberContract.GuideBabyAlbum.COVER_URL + " TEXT," +

                " UNIQUE(" + FileNumberContract.GuideBabyAlbum.PERSON_ID + ") ON CONFLICT REPLACE)");

    }
}
