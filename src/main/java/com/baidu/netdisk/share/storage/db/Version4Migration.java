/*
 * Upgrades the share database to version 4 by dropping three tables and one trigger. IF EXISTS
 * lets it run on databases that never had them, and any SQL failure is logged, not thrown.
 */
package com.baidu.netdisk.share.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

/**
 * DB Version4
 */
class Version4Migration implements IVersion {

    private static final String TAG = "Version4";

    @Override
    public void upgrade(SQLiteDatabase db) {
        try {
            db.execSQL("DROP TABLE IF EXISTS favorite_resource");
            db.execSQL("DROP TABLE IF EXISTS category_resource");
            db.execSQL("DROP TABLE IF EXISTS carousel_figure");
            db.execSQL("DROP TRIGGER IF EXISTS position_add");
        } catch (Exception e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
    }
}
