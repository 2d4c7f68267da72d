/*
 * Brings an existing info table up to the schema that holds personal-page data by adding ten
 * columns with ALTER TABLE ADD COLUMN. Count and flag columns get NOT NULL DEFAULT 0, and the
 * others are nullable TEXT.
 */
package com.baidu.netdisk.account.storage;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.account.storage.AccountContract.AccountColumns;
import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.KernelLog;

class Version2Upgrade implements IVersion {

    private static final String TAG = "Version2";

    @Override
    public void upgrade(SQLiteDatabase db) {
        KernelLog.d(TAG, "upgradeToVerTwo");
        try {
            // SQLite accepts a NOT NULL column in ADD COLUMN only when it has a non-null default,
            // which is why each NOT NULL column carries DEFAULT 0. Existing rows read 0 in these
            // columns.
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_FOLLOW_COUNT+ " INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_ALBUM_COUNT+ " INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_FANS_COUNT + " INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_PUBSHARE_COUNT + " INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_AVATAR_URL + " TEXT");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_INTRO + " TEXT");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_USERNAME + " TEXT");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_UK + " TEXT");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_ISVIP + " INTEGER NOT NULL DEFAULT 0");
            db.execSQL("ALTER TABLE " + InfoTable.INFO + " ADD COLUMN " + AccountColumns.PERSONAL_PAGE_USER_TYPE + " INTEGER NOT NULL DEFAULT 0");
        } catch (Exception e) {
            // All ten statements share one try block. The first failure, for example a column that
            // already exists, skips the remaining statements and is only logged, not rethrown.
            KernelLog.e(TAG, "onUpgrade.newVersion." + 2 + ":" + e.toString(), e);
        }
    }

}
