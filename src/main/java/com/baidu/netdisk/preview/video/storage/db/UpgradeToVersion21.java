/*
 * Migration step for version 21 that adds the subtitle callback column to the record table; a
 * failing ALTER, for example when the column already exists, is logged and ignored.
 */
package com.baidu.netdisk.preview.video.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.storage.db.VideoContract.VideoRecordContract;

class UpgradeToVersion21 extends DbMigration {

    private static final String TAG = "Version13";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVer 21");

        try {
            db.execSQL(" ALTER "
                    + " TABLE " + RecorderTableNames.TABLE_NAME
                    + " ADD " + VideoRecordContract.COLUMN_SUBTITLE_CALLBACK + " TEXT");
        } catch (Exception e) {
            KernelLog.e(TAG, "upgradeToVer 21", e);
        }
    }

}
