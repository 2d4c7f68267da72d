/*
 * Upgrades the share database to version 5 by adding a text column, seckey, to
 * transfer_file_resource. If the column already exists, the ALTER TABLE fails and the error is
 * only logged.
 */
package com.baidu.netdisk.share.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * DB Version 5
 */
class Version5Migration implements IVersion {

    private static final String TAG = "Version5";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            db.execSQL("ALTER TABLE transfer_file_resource ADD COLUMN seckey TEXT");
            Logger2.d(TAG, "addNewColumns seckey");
        } catch (Exception e) {
            // 虽然不抛出异常了，但是还是打印
            Logger2.e(TAG, e.getMessage(), e);
        }
    }
}
