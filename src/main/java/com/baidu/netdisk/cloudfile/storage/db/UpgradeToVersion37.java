/*
 * Adds the file_is_collection column to cachefilelist and then an index on it.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DbMigration;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.kernel.KernelLog;

class UpgradeToVersion37 extends DbMigration {

    private static final String TAG = "Version37";

    @Override
    public void doUpgrade(SQLiteDatabase db) {
        createCollectionColumn(db);
        createCollectionIndex(db);
    }

    private void createCollectionColumn(SQLiteDatabase db) {
        TableBuilder builder = new TableBuilder("cachefilelist");
        // Any exception from TableBuilder is not caught here and leaves doUpgrade before the index
        // step.
        builder.addColumn("file_is_collection", "BOOLEAN").apply(db);
    }

    private void createCollectionIndex(SQLiteDatabase db) {
        // An index failure is only logged as a warning; IF NOT EXISTS lets the statement run again
        // on a database that already has the index.
        try {
            String statement = "CREATE INDEX IF NOT EXISTS FILE_IS_COLLECTION ON cachefilelist(file_is_collection)";
            db.execSQL(statement);
        } catch (Exception e) {
            KernelLog.w(TAG, e.getMessage(), e);
        }
    }
}
