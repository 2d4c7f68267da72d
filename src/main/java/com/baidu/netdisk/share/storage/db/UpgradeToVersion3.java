/*
 * Moves the database to version 3 by adding an fsid TEXT column and then a type INTEGER column to
 * transfer_file_resource. Both steps share one try block, so if adding fsid fails, type is never
 * attempted; the exception is logged and not rethrown.
 */
package com.baidu.netdisk.share.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * 数据库版本3的升级接口实现类
 */
class UpgradeToVersion3 implements IVersion {

    private static final String TAG = "Version3";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            addFsidColumn(db);
            addTypeColumn(db);
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * 添加type类型字段
     */
    private void addTypeColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TableNames.transferFileResourceTable
                + " ADD COLUMN " + "type" + " INTEGER");
        Logger2.d(TAG, "addNewColumns");
    }

    /**
     * 添加fsid字段
     */
    private void addFsidColumn(SQLiteDatabase db) {
        db.execSQL("ALTER TABLE " + TableNames.transferFileResourceTable
                + " ADD COLUMN " + "fsid" + " TEXT");
        Logger2.d(TAG, "addNewColumns");
    }
}
