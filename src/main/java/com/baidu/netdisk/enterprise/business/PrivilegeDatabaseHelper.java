/*
 * Opens one SQLite database per shard id, or a default unsharded one. It creates the privilege
 * table on first open and tries to enable write-ahead logging on every open. An upgrade steps
 * through each version above the old one and runs that version's migration.
 */
package com.baidu.netdisk.enterprise.business;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 管理数据库
 */

final class PrivilegeDatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 2;

    /**
     * Used only to pass to upgrade steps.
     */
    private Context context;

    PrivilegeDatabaseHelper(Context context, String dctid) {
        super(context, dctid + "_enterprise_privilege.db", null, DATABASE_VERSION);
        this.context = context;
    }

    PrivilegeDatabaseHelper(Context context) {
        super(context, "enterprise_privilege.db", null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CertificationUserPrivilegeContract.privilegeTable.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: an upgrade from 1 to 2 runs the loop once with version 2 and constructs
        // PrivilegeDbVersion2 with the stored context and this db.
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            switch (version) {
                case 2:
                    // 升级到版本 2
                    new PrivilegeDbVersion2(context, db);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onOpen(SQLiteDatabase database) {
        super.onOpen(database);
        try {
            database.enableWriteAheadLogging();
        } catch (SQLiteException e) {
            // 开启 WAL 失败时忽略
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int old, int i1) {
    }

}
