/*
 * Adds seven profile columns (uk, name, nick_name, intro, avatar_url, display_name, remark) to the
 * info table as the upgrade to schema version three.
 */
package com.baidu.netdisk.account.storage;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.IVersion;
import com.baidu.netdisk.kernel.log.Logger2;

class UpgradeToVersionThree implements IVersion {

    private static final String TAG = "Version3";

    @Override
    public void upgrade(SQLiteDatabase database) {
        Logger2.d(TAG, "upgradeToVerThree");
        // All seven statements share one try block, so if one fails the ones after it are skipped.
        // This happens, for example, when SQLite rejects a column that already exists. The error
        // is only logged and is not rethrown, so the upgrade still counts as finished.
        try {
            database.execSQL("ALTER TABLE info ADD COLUMN uk BIGINT");
            database.execSQL("ALTER TABLE info ADD COLUMN name TEXT");
            database.execSQL("ALTER TABLE info ADD COLUMN nick_name TEXT");
            database.execSQL("ALTER TABLE info ADD COLUMN intro TEXT");
            database.execSQL("ALTER TABLE info ADD COLUMN avatar_url TEXT");
            database.execSQL("ALTER TABLE info ADD COLUMN display_name TEXT");
            database.execSQL("ALTER TABLE info ADD COLUMN remark TEXT");
        } catch (Exception e) {
            Logger2.e(TAG, "onUpgrade.newVersion.3:" + e.toString(), e);
        }
    }
}
