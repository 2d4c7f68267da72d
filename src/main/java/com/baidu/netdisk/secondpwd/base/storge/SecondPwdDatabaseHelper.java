/*
 * Creates the local SQLite schema for the second-password feature: a user_info table, file list
 * and search tables, card list and card type tables, one detail table per card kind, an image
 * table, and indexes on the file list. Every table declares a UNIQUE constraint with ON CONFLICT
 * REPLACE. Inserting a row whose key already exists therefore deletes the old row and stores the
 * new one instead of failing. The schema version is 1 and getUpgradable returns null, so no
 * upgrade steps are defined here.
 */
package com.baidu.netdisk.secondpwd.base.storge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseOpenHelper;
import com.baidu.netdisk.db.IUpgradable;

public class SecondPwdDatabaseHelper extends DatabaseOpenHelper {
    private static final String TAG = "SecondPwdDatabase";

    /**
     * Schema version handed to the superclass constructor; the whole version-1 schema is defined
     * by onCreate.
     */
    private static final int DATABASE_VERSION = 1;

    public SecondPwdDatabaseHelper(Context context) {
        super(context, null, null, DATABASE_VERSION);
    }

    /**
     * Indexes are created last because they reference safe_box_file_list, which must already
     * exist. IF NOT EXISTS on every statement keeps a repeated run from failing on existing
     * objects.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createUserInfoTable(db);
        createSafeBoxFileListTable(db);
        createSafeBoxSearchTable(db);
        createCardPackageListTable(db);
        createCardPackageTypeTable(db);
        // 身份证
        createIdLicenseDetailTable(db);
        // 驾照
        createDriverLicenseDetailTable(db);
        // 行驶证
        createDrivingLicenseDetailTable(db);
        // 社保卡
        createSocialSecurityCardDetailTable(db);
        // 护照
        createPassportDetailTable(db);
        // 港澳通行证
        createHkMacaoPassDetailTable(db);
        // 房产证
        createPropertyOwnershipCertificationDetailTable(db);
        // 不动产证
        createRealEstateCertificationDetailTable(db);
        //卡包图片信息
        createCardPackageImageInfoTable(db);
        //索引
        createIndexes(db);
    }

    /**
     * 用户信息表
     */
    private void createUserInfoTable(SQLiteDatabase db) {
        // Rows are unique per (safe_box_dir, card_package_dir) pair. SQLite treats NULLs as
        // distinct in a UNIQUE constraint, so rows with a NULL card_package_dir never replace each
        // other. Both status columns default to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS user_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,init_status INTEGER NOT NULL DEFAULT 0,safe_box_dir TEXT NOT NULL,card_package_dir TEXT,email TEXT,mobile TEXT,face_id_init_status INTEGER NOT NULL DEFAULT 0,UNIQUE(safe_box_dir,card_package_dir) ON CONFLICT REPLACE)");
    }

    /**
     * 保险箱文件列表
     */
    private void createSafeBoxFileListTable(SQLiteDatabase db) {
        // server_path identifies a file, so re-inserting an entry with the same path replaces it
        // and, unless _id is supplied, gives it a new _id. file_category and file_property default
        // to -1 when no value is given.
        db.execSQL("CREATE TABLE IF NOT EXISTS safe_box_file_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,fid TEXT not null,server_path TEXT not null,file_name TEXT not null,isdir INTEGER NOT NULL DEFAULT 0,state INTEGER NOT NULL DEFAULT 0,file_category INTEGER NOT NULL DEFAULT -1,file_property INTEGER NOT NULL DEFAULT -1,parent_path TEXT,blocklist TEXT,file_md5 TEXT,s3_handle TEXT,file_size INTEGER,server_ctime INTEGER,server_mtime INTEGER,client_ctime INTEGER,client_mtime INTEGER,file_sort_name TEXT,UNIQUE(server_path) ON CONFLICT REPLACE)");
    }

    /**
     * 保险箱搜索列表
     */
    private void createSafeBoxSearchTable(SQLiteDatabase db) {
        // Uses the same columns and server_path replacement rule as safe_box_file_list, except
        // that there is no file_sort_name. Values copied from that table must leave that column
        // out.
        db.execSQL("CREATE TABLE IF NOT EXISTS safe_box_search (_id INTEGER PRIMARY KEY AUTOINCREMENT,fid TEXT not null,server_path TEXT not null,file_name TEXT not null,isdir INTEGER NOT NULL DEFAULT 0,state INTEGER NOT NULL DEFAULT 0,file_category INTEGER NOT NULL DEFAULT -1,file_property INTEGER NOT NULL DEFAULT -1,parent_path TEXT,blocklist TEXT,file_md5 TEXT,s3_handle TEXT,file_size INTEGER,server_ctime INTEGER,server_mtime INTEGER,client_ctime INTEGER,client_mtime INTEGER,UNIQUE(server_path) ON CONFLICT REPLACE)");
    }

    /**
     * 卡包列表
     */
    private void createCardPackageListTable(SQLiteDatabase db) {
        // A card is identified by its type together with card_id, so the same card_id may appear
        // under different types.
        db.execSQL("CREATE TABLE IF NOT EXISTS card_package_list (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT not null,type INTEGER NOT NULL,card_id INTEGER NOT NULL,number TEXT,verify INTEGER,UNIQUE(type,card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 卡包类型
     */
    private void createCardPackageTypeTable(SQLiteDatabase db) {
        // Holds one row per type; inserting a type again overwrites its name, counts and flags.
        db.execSQL("CREATE TABLE IF NOT EXISTS card_package_type (_id INTEGER PRIMARY KEY AUTOINCREMENT,name TEXT not null,type INTEGER NOT NULL,count INTEGER NOT NULL,addable INTEGER NOT NULL,max_count INTEGER NOT NULL,classification INTEGER NOT NULL,UNIQUE(type) ON CONFLICT REPLACE)");
    }

    /**
     * 身份证
     */
    private void createIdLicenseDetailTable(SQLiteDatabase db) {
        // Detail tables key only on card_id, so each holds at most one row per card_id. The
        // remaining detail tables follow the same pattern with their own text columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS id_license_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,exp_date TEXT,address TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 驾照
     */
    private void createDriverLicenseDetailTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS driver_license_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,class_type TEXT,valid_from TEXT,valid_for TEXT,file_number TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 行驶证
     */
    private void createDrivingLicenseDetailTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS driving_license_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,engine_number TEXT,model TEXT,register_date TEXT,issue_date TEXT,vin TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 社保卡
     */
    private void createSocialSecurityCardDetailTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS social_security_card_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,social_number TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 护照
     */
    private void createPassportDetailTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS passport_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,issue_date TEXT,exp_date TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 港澳通行证
     */
    private void createHkMacaoPassDetailTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS HK_Macao_pass_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,issue_date TEXT,exp_date TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 房产证
     */
    private void createPropertyOwnershipCertificationDetailTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS property_ownership_certification_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,address TEXT,issue_date TEXT,area TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    /**
     * 不动产证
     */
    private void createRealEstateCertificationDetailTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS real_estate_certification_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,name TEXT,full_number TEXT,location TEXT,unit_number TEXT,issue_date TEXT,UNIQUE(card_id) ON CONFLICT REPLACE)");
    }

    private void createCardPackageImageInfoTable(SQLiteDatabase db) {
        // Images are unique per type, card_id, path_from and order_index. A NULL path_from never
        // conflicts, so such rows accumulate instead of replacing each other.
        db.execSQL("CREATE TABLE IF NOT EXISTS card_package_image_info (_id INTEGER PRIMARY KEY AUTOINCREMENT,card_id INTEGER NOT NULL,type INTEGER NOT NULL,order_index INTEGER NOT NULL,path_from TEXT,fs_id TEXT,path TEXT,size INTEGER,md5 TEXT,url TEXT,UNIQUE(type,card_id,path_from,order_index) ON CONFLICT REPLACE)");
    }

    /**
     * 创建索引
     */
    private void createIndexes(SQLiteDatabase db) {
        // Index names are plain identifiers in the database's shared namespace, so they must stay
        // distinct from every other index or table name.
        db.execSQL("CREATE INDEX IF NOT EXISTS " + SafeBoxFileIndexNames.PARENT_PATH + " ON safe_box_file_list(parent_path)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + SafeBoxFileIndexNames.FILE_ID + " ON safe_box_file_list(fid)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + SafeBoxFileIndexNames.FILE_SERVER_PATH + " ON safe_box_file_list(server_path)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + SafeBoxFileIndexNames.FILE_NAME + " ON safe_box_file_list(file_name)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + SafeBoxFileIndexNames.FILE_SERVER_MTIME + " ON safe_box_file_list(server_mtime)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + SafeBoxFileIndexNames.FILE_SORT_NAME + " ON safe_box_file_list(file_sort_name)");
    }

    interface SafeBoxFileIndexNames {
        String PARENT_PATH = "PARENT_PATH";
        String FILE_ID = "FILE_ID";
        String FILE_SERVER_PATH = "FILE_SERVER_PATH";
        String FILE_NAME = "FILE_NAME";
        String FILE_SERVER_MTIME = "FILE_SERVER_MTIME";
        String FILE_SORT_NAME = "FILE_SORT_NAME";
    }

    @Override
    protected IUpgradable getUpgradable() {
        // No IUpgradable is supplied, which matches the single schema version.
        return null;
    }
}
