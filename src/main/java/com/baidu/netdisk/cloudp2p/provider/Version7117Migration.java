/*
 * Adds a TEXT upload_id column to the uploads table through TableBuilder.
 */
package com.baidu.netdisk.cloudp2p.provider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

public class Version7117Migration implements IVersion {
    @Override
    public void upgrade(SQLiteDatabase db) {
        addUploadIdColumn(db);
    }

    private void addUploadIdColumn(SQLiteDatabase db) {
        TableBuilder tableBuilder = new TableBuilder("uploads");
        // An SQLiteException from the column addition is logged as a warning and upgrade returns
        // normally; other exceptions still propagate.
        try {
            tableBuilder.addColumn("upload_id", "TEXT").execute(db);
        } catch (SQLiteException e) {
            KernelLog.w(TAG, "升级失败", e);
        }
    }

    private static final String TAG = "Version7117";
}
