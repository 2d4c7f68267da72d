/*
 * Supplies a table's create step and its migration step per version.
 */
package com.baidu.netdisk.db;

import android.database.sqlite.SQLiteDatabase;

public interface IDatabaseOpenable {

    DbMigration getUpgradeStep(int newVersion);

    void   onCreate(SQLiteDatabase db);
}
