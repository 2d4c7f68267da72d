/*
 * Adds the local_path and file_true_md5 text columns to cachefilelist, logging rather than
 * rethrowing any failure.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

class UpgradeToVersion3 extends DbMigration {

    private static final String TAG = "Version3";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVerThree");

        // Both ALTERs share one try, so if the first fails, for instance because local_path
        // already exists, file_true_md5 is not added.
        try {
            String alterSql = "ALTER TABLE cachefilelist"
                    + " ADD COLUMN local_path TEXT";
            db.execSQL(alterSql);

            alterSql = "ALTER TABLE cachefilelist"
                    + " ADD COLUMN file_true_md5 TEXT";
            db.execSQL(alterSql);
        } catch (Exception e) {
            KernelLog.e(TAG, "onUpgrade.newVersion" + ".3:" + e.toString(), e);
        }
    }
}
