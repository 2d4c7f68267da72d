/*
 * Drops and recreates the directories_delete trigger on cachefilelist with the same LIKE-based
 * definition as the version 4 step; errors are logged and swallowed.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;

class UpgradeToVersion5 extends DbMigration {

    private static final String TAG = "Version5";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVerFive");

        try {

            // 先删除触发器
            db.execSQL("DROP TRIGGER IF EXISTS directories_delete");
            // 创建新的删除目录触发器
            createDirectoryTrigger(db);

        } catch (Exception e) {
            KernelLog.e(TAG, "onUpgrade.newVersion" + ".5:" + e.getMessage(), e);
        }

    }

    /**
     * 创建删除目录下所有文件的触发器
     */
    private void createDirectoryTrigger(SQLiteDatabase db) {
        // CREATE TRIGGER has no IF NOT EXISTS, so it succeeds only after the drop in doUpgrade has
        // removed the old trigger.
        db.execSQL("CREATE TRIGGER directories_delete"
                + " AFTER DELETE ON cachefilelist FOR EACH ROW BEGIN "
                + "DELETE FROM cachefilelist WHERE old."
                + "isdir=1 AND parent_path LIKE old."
                + "server_path||'/%'; END;");
    }
}
